/*
 * Backs a RecyclerView that shows a flat list of NativeSoundBean rows, each either a section title
 * or a sound, and picks the holder layout from the bean's type field. Sound rows become clickable
 * only when a listener is set. A click reports the row position, remembers it as the selected row
 * and rebinds every row, so the selected one shows the selection image.
 */
package com.dalrera.qunyin.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.qunyin.R;
import com.dalrera.qunyin.bean.NativeSoundBean;
import com.dalrera.qunyin.viewholder.TypeAbstractViewHolder;
import com.dalrera.qunyin.viewholder.TypeNativeSoundHolder;
import com.dalrera.qunyin.viewholder.TypeNativeTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class NativeSoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NativeSoundBean> list = new ArrayList<>();
    public LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * -1 means nothing is selected yet, because no row position can match it.
     */
    private int seletedPosition=-1;

    public NativeSoundAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Only appends; the caller must notify the adapter before the new rows appear.
     */
    public void addData(List<NativeSoundBean> datas) {
        list.addAll(datas);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypeAbstractViewHolder<NativeSoundBean> holder = null;
        // viewType comes from getItemViewType, that is, the bean's type; any value other than the
        // two constants leaves holder null.
        switch (viewType) {
            case NativeSoundBean.TYPE_Title:
                holder = new TypeNativeTitleHolder(layoutInflater.inflate(R.layout.item_rcv_title, parent, false));
                break;
            case NativeSoundBean.TYPE_SOUND:
                holder = new TypeNativeSoundHolder(layoutInflater.inflate(R.layout.item_rcv_sound, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(list.get(position));
        if (mOnItemClickLitener != null) {
            if (holder instanceof TypeNativeSoundHolder) {
                if(position==seletedPosition){
                    ((TypeNativeSoundHolder)holder).iv_item_sound.setImageResource(R.drawable.home_select);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition gives the row's current place at click time, and that
                        // is what the listener receives.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, pos);
                        // Storing the position and then calling notifyDataSetChanged rebinds all
                        // rows, which moves the highlight to the clicked row.
                        seletedPosition=position;
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
