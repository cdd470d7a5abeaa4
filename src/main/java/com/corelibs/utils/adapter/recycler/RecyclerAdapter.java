/*
 * Supplies BaseRecyclerAdapter's two row hooks from one layout. createItemHolder inflates the
 * layout into a RowHolder, which builds one BaseAdapterHelper per row view. bindItem then hands
 * that helper, the item and the position to convert(). The header row never reaches these hooks.
 */
package com.corelibs.utils.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.adapter.BaseAdapterHelper;

import java.util.List;

/**
 * RecyclerView adapter whose rows are inflated from one layout and filled in convert().
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    private final int layoutResId;

    public RecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public RecyclerAdapter(Context context, int layoutResId, List<T> data) {
        super(context, data);
        this.layoutResId = layoutResId;
    }

    /** Fills one row; position is the index of item in the data. */
    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        // With attachToRoot false, the parent's layout params still apply to the row, and
        // RecyclerView does the attaching itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new RowHolder(row);
    }

    @Override
    void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
        // The position here is the adapter position, so with a header set the first data item
        // arrives as 1, not 0. The cast holds because createItemHolder makes every data-row
        // holder.
        convert(((RowHolder) holder).rowHelper, item, position);
    }

    private static class RowHolder extends RecyclerView.ViewHolder {

        final BaseAdapterHelper rowHelper;

        RowHolder(View itemView) {
            super(itemView);
            rowHelper = new BaseAdapterHelper(itemView);
        }
    }
}
