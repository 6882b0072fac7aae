/*
 * Base view holder for typed list rows; subclasses fill the held view from one item of type T in
 * bindHolder.
 */
package com.dalrera.qunyin.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TypeAbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public TypeAbstractViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindHolder(T t);
}
