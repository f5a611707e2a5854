package com.valbenex.yunlianshop.hichat.root;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows come from a BaseHolder. It keeps the caller's list, so callers refill
 * that list and call notifyDataSetChanged. Each row view carries its holder as its tag.
 */
public abstract class BaseContactsAdapter<T> extends BaseAdapter {

    private List<T> mDatas;

    /**
     * The holders bring their own context; the one given here is not needed.
     */
    public BaseContactsAdapter(List<T> datas, Context context) {
        mDatas = datas;
    }

    protected abstract BaseHolder getHolder();

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            holder = getHolder();
            convertView = holder.inflateAndFindView();
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setData(mDatas.get(position), position);
        return convertView;
    }
}
