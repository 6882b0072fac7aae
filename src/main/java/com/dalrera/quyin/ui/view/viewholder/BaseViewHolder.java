/*
 * A generic RecyclerView holder that wraps one item view and leaves to each subclass how an
 * AdapterItem carrying a value of type T is shown in it.
 */
package com.dalrera.quyin.ui.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrera.quyin.model.bean.AdapterItem;

/**
 * ViewHolder类基类，继承该类的ViewHolder需要实现数据显示`bindHolder`方法。
 *
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 显示数据
     *
     * @param item 数据
     */
    public abstract void bindHolder(final AdapterItem<T> item);
}
