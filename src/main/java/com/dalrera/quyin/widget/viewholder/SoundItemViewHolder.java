/*
 * Shows one sound entry as a name label with an image, restyled on every bind according to the
 * item's selected flag. The constructor looks up both views once from the row layout, and
 * bindHolder writes the name, colour, typeface and image each time. Selected items get the theme
 * colour, bold text and a fixed select icon. Unselected items get black regular text and a picture
 * read from assets by path.
 */
package com.dalrera.quyin.widget.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.model.utils.FileUtil;

/**
 * Sound 的RecyclerView 加载的ViewHolder
 */

public class SoundItemViewHolder extends SoundBaseViewHolder<SoundAdapterItem> {

    private String TAG = "SoundItemViewHolder";
    public TextView soundName;
    public ImageView soundImage;
    /**
     * Hides the base class's mContext; the constructor sets both to the same context.
     */
    private Context mContext;

    public SoundItemViewHolder(Context context, View itemView) {
        super(context,itemView);
        soundImage = (ImageView) itemView.findViewById(R.id.iv_item_sound);
        soundName = (TextView) itemView.findViewById(R.id.tv_sound_name);
        mContext = context;
    }

    @Override
    public void bindHolder(SoundAdapterItem sound) {
        soundName.setText(sound.getName());
        // 选中项：主题色粗体 + 选中图标；否则显示 assets 中的图片
        if (sound.isSelected()) {
            soundName.setTextColor(mContext.getResources().getColor(R.color.color_theme_quyin));
            // The typeface is set on the view's paint, so the other branch must reset it to
            // DEFAULT or a recycled holder keeps bold text.
            soundName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            soundImage.setImageResource(R.drawable.home_select);
        } else
        {
            soundName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            soundName.getPaint().setTypeface(Typeface.DEFAULT);
            // The image path comes from getImageUrl and is read from assets again on every
            // unselected bind.
            soundImage.setImageDrawable(FileUtil.getImageFromAssets(mContext,sound.getImageUrl()));

        }
    }


}
