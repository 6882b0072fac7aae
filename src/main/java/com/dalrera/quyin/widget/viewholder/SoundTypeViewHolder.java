/*
 * Binds a section header row in the sound list, which only shows the item's name as a title.
 */
package com.dalrera.quyin.widget.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.SoundAdapterItem;

/*Sound 的RecyclerView 加载的ViewHolder分隔符*/

public class SoundTypeViewHolder extends SoundBaseViewHolder<SoundAdapterItem> {

    private String TAG = "SoundItemViewHolder";
    private final TextView typeNameTxt;
    private final View     splitTpyeView;

    public SoundTypeViewHolder(Context context,View itemView) {
        super(context,itemView);
        splitTpyeView = itemView.findViewById(R.id.rcv_split);
        typeNameTxt = (TextView) itemView.findViewById(R.id.tv_rcv_title);
    }

    @Override
    public void bindHolder(SoundAdapterItem item) {
        typeNameTxt.setText(item.getName());
    }

    /**
     * The divider view is found once in the constructor but bindHolder never changes it; this
     * getter lets outside code reach it.
     */
    public View getSplitTpyeView() {return splitTpyeView;}

}
