package com.pelteto.pelteto.ui.base.listener;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 基类 ListView ViewHolder
 */
public class BaseListViewHolder<D> {

    public final View itemView;

    /**
     * Last item given to bind; null until the first bind.
     */
    public D data;

    public BaseListViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void bind(D data, int position) {
        this.data = data;
    }
}
