/*
 * Shows one sound entry as a name label plus icon, styled by whether the entry is selected. Every
 * bindHolder call sets the text color and typeface for both branches, so a reused holder does not
 * keep the previous row's styling. Icons for unselected entries are read from the app's assets by
 * the item's image URL.
 */
package com.dalrera.quyin.ui.view.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.ImageUtil;

public class SoundItemViewHolder extends SoundBaseViewHolder< SoundAdapterItem > {
	private String TAG = "SoundItemViewHolder";
	
	public ImageView soundImage; 
	public TextView soundName;
	
	private String imageUrl;
	private Context mContext;
	
	public SoundItemViewHolder( Context context, View itemView ){
		super( context,itemView );
		soundImage = (ImageView) itemView.findViewById( R.id.iv_item_sound );
		soundName = (TextView) itemView.findViewById( R.id.tv_sound_name );
		mContext = context;
	}

	@Override
	public void bindHolder( SoundAdapterItem soundType ){
	
		// The URL is kept in a field as well as used below; each bind overwrites it with the
		// current item's value.
		imageUrl = soundType.getImageUrl();
		soundName.setText( soundType.getName() );
		// Selected rows get the theme color and bold text; the selection drawable replaces the
		// icon only when ImageUtil reports the image at imageUrl as present locally, otherwise the
		// ImageView is left unchanged.
		if( soundType.isSelected() ){
			soundName.setTextColor(ContextCompat.getColor(mContext,R.color.app_theme));
			soundName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
			if( ImageUtil.isLocalImageExist(imageUrl) ){
				soundImage.setImageResource( R.drawable.home_select );
			}
		}else{
			soundName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
			soundName.getPaint().setTypeface(Typeface.DEFAULT);
			// Unselected rows load the icon from assets using the item's image URL and tag the
			// ImageView with the same URL; the tag is set only in this branch.
			soundImage.setImageDrawable(FileUtil.getImageFromAssets( mContext,soundType.getImageUrl() ) ) ;
			soundImage.setTag( imageUrl );
		}
	}
}
