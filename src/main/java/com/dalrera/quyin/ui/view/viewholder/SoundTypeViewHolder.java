/*
 * Shows a sound category header. It binds the item's name into the title TextView and stores the
 * item's image URL as that TextView's tag, not as visible content. The divider view and the title
 * are exposed through getters for code that holds this holder.
 */
package com.dalrera.quyin.ui.view.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.SoundAdapterItem;

public class SoundTypeViewHolder extends SoundBaseViewHolder< SoundAdapterItem > {
	private String TAG = "SoundItemViewHolder";
	private TextView typeNameTxt;
	private Context mContext;
	private Drawable drawable,drawableLeft;
	private View splitTpyeView;

	public SoundTypeViewHolder(Context context,View itemView ){
		super(context,itemView );
		splitTpyeView = itemView.findViewById( R.id.rcv_split );
		typeNameTxt = (TextView) itemView.findViewById( R.id.tv_rcv_title );
		mContext = context;
	}

	@Override
	public void bindHolder( SoundAdapterItem soundType ){
		String url = soundType.getImageUrl();
		typeNameTxt.setText( soundType.getName() );
		// The tag replaces any URL left from an earlier bind of this reused holder.
		typeNameTxt.setTag(url);
	}

	public View getSplitTpyeView() {
		return splitTpyeView;
	}

	public TextView getTypeNameTxt() {
		return typeNameTxt;
	}
}
