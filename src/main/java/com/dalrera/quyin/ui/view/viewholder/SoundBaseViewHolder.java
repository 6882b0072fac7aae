/*
 * A RecyclerView holder base that keeps the Context given at construction in a protected field for
 * subclasses, and leaves binding one item of type T to them.
 */
package com.dalrera.quyin.ui.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SoundBaseViewHolder<T> extends RecyclerView.ViewHolder {
	protected Context mContext;

	public SoundBaseViewHolder( Context context, View itemView){
		super(itemView);
		mContext = context;
	}

	public abstract void bindHolder(final T item);
}
