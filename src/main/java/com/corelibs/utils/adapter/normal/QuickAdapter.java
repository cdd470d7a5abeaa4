package com.corelibs.utils.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.corelibs.utils.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are inflated from one layout and filled in convert().
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data = new ArrayList<>();

    private final int layoutResId;

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /** Fills one row; position is the index of item in the data. */
    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    /** Takes the list as the adapter's data (the same object, not a copy) and refreshes. */
    public void replaceAll(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /** The live data list. */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            convertView.setTag(new BaseAdapterHelper(convertView));
        }
        convert((BaseAdapterHelper) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
