package com.corelibs.utils.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Access to the views of one list row, cached by id. Passed to convert() of RecyclerAdapter and
 * QuickAdapter; the setters return the helper so calls can be chained.
 */
public class BaseAdapterHelper {

    private final View rowView;
    private final SparseArray<View> rowViews = new SparseArray<>();

    public BaseAdapterHelper(View rowView) {
        this.rowView = rowView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = rowViews.get(viewId);
        if (view == null) {
            view = rowView.findViewById(viewId);
            rowViews.put(viewId, view);
        }
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** VISIBLE when true, GONE when false. */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
