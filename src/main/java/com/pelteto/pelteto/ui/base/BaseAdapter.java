/*
 * Keeps a list of items for a RecyclerView and hands each one to a holder: subclasses create the
 * holders, and onBindViewHolder takes the item at the position and passes it to the holder's bind
 * method. Every add, remove or clear calls notifyDataSetChanged, so the whole list is redrawn
 * rather than single rows.
 */
package com.pelteto.pelteto.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelteto.pelteto.App;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<VH extends BaseViewHolder<D>, D> extends RecyclerView.Adapter<VH> {

    private List<D> mDatas = new ArrayList<>();
    private LayoutInflater mInflater = LayoutInflater
            .from(App.getAppContext());

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void addDatas(List<D> datas) {
        // A null or empty list is ignored and triggers no redraw.
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void addData(D data) {
        if (data != null) {
            mDatas.add(data);
            notifyDataSetChanged();
        }
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void removeData(D data) {
        if (data != null) {
            mDatas.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public D getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Returns the live list itself, so changing it directly skips notifyDataSetChanged.
     */
    public List<D> getDatas() {
        return mDatas;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        D data = getData(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }
}
