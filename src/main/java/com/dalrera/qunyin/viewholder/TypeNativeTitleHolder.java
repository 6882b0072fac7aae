/*
 * View holder for a section title row, showing a NativeSoundBean's classesName. Its "more" icon is
 * hidden in the constructor but still gets a click listener on every bind. That listener flips the
 * icon's selected state and writes a verbose log entry.
 */
package com.dalrera.qunyin.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.NativeSoundBean;

public class TypeNativeTitleHolder extends TypeAbstractViewHolder<NativeSoundBean> {

    private final TextView tv_rcv_title;
    private final ImageView iv_rcv_more;
    private final View rcv_split;

    public TypeNativeTitleHolder(View itemView) {
        super(itemView);
        rcv_split = itemView.findViewById(R.id.rcv_split);
        tv_rcv_title = (TextView) itemView.findViewById(R.id.tv_rcv_title);
        iv_rcv_more = (ImageView) itemView.findViewById(R.id.iv_rcv_more);
        // INVISIBLE keeps the icon's layout space, so the title's position matches rows where it
        // would be shown.
        iv_rcv_more.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindHolder(NativeSoundBean title) {
        tv_rcv_title.setText(title.classesName);
        // Setting the listener on every bind replaces the previous one, so a reused holder keeps
        // just one.
        iv_rcv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state on each click; nothing in this class reads it back.
                iv_rcv_more.setSelected(!iv_rcv_more.isSelected());
                Log.v("xwh", "hahakahakakkkkllll");
            }
        });
    }
}
