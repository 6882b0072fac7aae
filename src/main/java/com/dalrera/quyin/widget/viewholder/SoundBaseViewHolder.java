/*
 * Abstract base for the sound list's RecyclerView holders, keeping the Context passed at
 * construction so subclasses can reach resources while binding.
 */
package com.dalrera.quyin.widget.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *
 * Sound 的RecyclerView 的 基础ViewHolder
 */

public abstract class SoundBaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public SoundBaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * Called with the item for this position; subclasses fill their views from it.
     */
    public abstract void bindHolder(T item);

}
