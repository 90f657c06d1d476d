// Stand-in for XUI FlowTagLayout (com.xuexiang.xui.widget.flowlayout): only what the app calls.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a FlowTagLayout: each tag inflates getLayoutId(), keeps the holder made by
 * newViewHolder and is bound by convert.
 */
public abstract class BaseTagAdapter<T, VH> extends BaseAdapter {
    protected Context mContext;
    protected final List<T> mData = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected abstract VH newViewHolder(View convertView);

    protected abstract void convert(VH holder, T item, int position);

    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public List<T> getData() {
        return mData;
    }

    public void addTag(T tag) {
        mData.add(tag);
        notifyDataSetChanged();
    }

    public void addTags(List<T> tags) {
        mData.addAll(tags);
        notifyDataSetChanged();
    }

    public void clearAndAddTags(List<T> tags) {
        mData.clear();
        mData.addAll(tags);
        notifyDataSetChanged();
    }
}
