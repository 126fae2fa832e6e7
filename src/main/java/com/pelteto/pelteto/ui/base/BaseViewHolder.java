/*
 * Row holder that binds ButterKnife views when it is created and remembers the last item passed to
 * bind, so subclasses can read it back with getData.
 */
package com.pelteto.pelteto.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 基类ViewHolder
 */
public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    private D data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public D getData() {
        return data;
    }

    public void bind(D data) {
        this.data = data;
    }
}
