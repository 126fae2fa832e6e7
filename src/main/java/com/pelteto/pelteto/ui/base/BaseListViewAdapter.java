package com.pelteto.pelteto.ui.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelteto.pelteto.ui.base.listener.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类 ListView/GridView adapter: 每个 item view 保存自己的 holder, 显示时调用 bind
 */
public abstract class BaseListViewAdapter<VH extends BaseListViewHolder<D>, D> extends android.widget.BaseAdapter {

    private List<D> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    public BaseListViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    protected abstract VH initViewHolder(View convertView);

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * Returns the live backing list, so changes made through it show only after a notify call.
     */
    public List<D> getDatas() {
        return mDatas;
    }

    public void setDatas(List<D> datas) {
        mDatas.clear();
        addDatas(datas);
    }

    public void addDatas(List<D> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = mInflater.inflate(getLayoutRes(), parent, false);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        holder.bind(getItem(position), position);
        return convertView;
    }
}
