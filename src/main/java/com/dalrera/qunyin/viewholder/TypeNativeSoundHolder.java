/*
 * View holder for one sound row in a list: the constructor looks up the icon and name views once,
 * and bindHolder fills them from a NativeSoundBean's name and image resource id each time the row
 * is reused.
 */
package com.dalrera.qunyin.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.NativeSoundBean;

public class TypeNativeSoundHolder extends TypeAbstractViewHolder<NativeSoundBean> {

    public ImageView iv_item_sound;
    public TextView tv_sound_name;
    private boolean isSeleted = false;

    public TypeNativeSoundHolder(View itemView) {
        super(itemView);
        iv_item_sound = (ImageView) itemView.findViewById(R.id.iv_item_sound);
        tv_sound_name = (TextView) itemView.findViewById(R.id.tv_sound_name);
    }

    @Override
    public void bindHolder(NativeSoundBean soundBean) {
        tv_sound_name.setText(soundBean.name);
        // imgId is used as a drawable resource id.
        iv_item_sound.setImageResource(soundBean.imgId);
    }
}
