/*
 * Shows a list of ChangedVoice entries in a RecyclerView and highlights the last clicked row. Each
 * row has an asset icon, a name, and duration, tempo and pitch labels. onBindViewHolder stores
 * each row's position as the root view's tag and registers the adapter itself as the click and
 * long-click handler. onClick and onLongClick read that tag back and pass the position to the
 * listeners set through the two setters. A click records the position in currentClickPos and
 * rebinds every row, so only that row is drawn bold in the theme color; clearAllFocus resets it to
 * -1.
 */
package com.dalrera.quyin.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.utils.FileUtil;

import java.util.ArrayList;

public class ChangedVoicesAdapter extends RecyclerView.Adapter<ChangedVoicesAdapter.ViewHolder> implements View.OnClickListener,View.OnLongClickListener{

    private Context mContext;
    private LayoutInflater layoutInflater;
    private String TAG = "ChangedVoicesAdapter";
    private RecyclerViewOnItemClickListener onItemClickListener;
    private RecyclerViewOnItemLongClickListener onItemLongClickListener;
    /**
     * Static, so every adapter instance reads the same list; each constructor call replaces it
     * with a new empty list.
     */
    public static ArrayList<ChangedVoice> datas;
    /**
     * -1 means no row is highlighted; any value that is not a current position also highlights
     * nothing.
     */
    private int currentClickPos = -1;

    public ChangedVoicesAdapter(Context mContext) {
        datas = new ArrayList<ChangedVoice>();
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1.
     */
    public ChangedVoice getItem(int pos){
        return datas.get(pos);
    }

    public ArrayList<ChangedVoice> getDatas() {
        return datas;
    }

    /**
     * Replaces the backing list and redraws all rows; currentClickPos is kept, so the same index
     * stays highlighted in the new data.
     */
    public void setDatas(ArrayList<ChangedVoice> datas) {
        this.datas = datas;
        Log.i(TAG,"--Adapter----setDatas----");
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.item_rcv_voices_changed, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.rootView = view;
        holder.icon = (ImageView) view.findViewById(R.id.img_rcv_voices_icon);
        holder.txtName = (TextView) view.findViewById(R.id.txt_rcv_voices_name);
        holder.txtDuration = (TextView) view.findViewById(R.id.txt_rcv_voices_duration);
        holder.txtTempo = (TextView) view.findViewById(R.id.txt_rcv_voices_tempo);
        holder.txtPitch = (TextView) view.findViewById(R.id.txt_rcv_voices_pitch);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(datas.get(position).getName());
        // Both branches set color and typeface, because a recycled holder may still carry the bold
        // style from another position.
        if (this.currentClickPos == position){
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.color_theme_quyin));
            holder.txtName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            holder.txtName.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            holder.txtName.getPaint().setTypeface(Typeface.DEFAULT);
        }
        // The icon is loaded from assets using the entry's image value as the asset name, on every
        // bind.
        Drawable iconDrawable = FileUtil.getImageFromAssets(mContext,datas.get(position).getImage());
        holder.icon.setImageDrawable(iconDrawable);
        holder.txtDuration.setText("时长"+datas.get(position).getDuration());
        holder.txtTempo.setText("音速"+datas.get(position).getTempo());
        holder.txtPitch.setText("音调"+datas.get(position).getPitch());

        // The tag is rewritten on every bind, so a recycled view always reports its current
        // position to onClick and onLongClick.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);
        holder.rootView.setOnLongClickListener(this);
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener longClickListener){
        this.onItemLongClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null){
            // The position is only recorded when a click listener is set; without one, clicks
            // neither highlight nor redraw.
            this.currentClickPos = (Integer) v.getTag();
            onItemClickListener.onItemClickListener(v, this.currentClickPos);
            // Full rebind so the previously highlighted row goes back to the plain style.
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null){
            // Returns the listener's result, telling Android whether the long click was consumed;
            // false when no listener is set.
            return onItemLongClickListener.onItemLongClickListener(v, (Integer) v.getTag());
        }
        return false;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public boolean isClick = false;
        View rootView;
        ImageView icon;
        TextView txtName;//音频名字
        TextView txtDuration;//时长
        TextView txtTempo;//音速
        TextView txtPitch;//音调

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void clearAllFocus(){
        currentClickPos = -1;
        notifyDataSetChanged();
    }

    public interface RecyclerViewOnItemClickListener{
        void onItemClickListener(View view, int pos);
    }

    public interface RecyclerViewOnItemLongClickListener{
        boolean onItemLongClickListener(View view, int pos);
    }

}
