/*
 * Shows each search history string as the text of one row, with no click handling of its own.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;

public class SearchHistoryAdapter extends RecyclerAdapter<String> {

    public SearchHistoryAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String s, int position) {
        helper.setText(R.id.tv_content,s);
    }
}
