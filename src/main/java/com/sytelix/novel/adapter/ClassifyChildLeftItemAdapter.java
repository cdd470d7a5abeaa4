/*
 * Holds a list of ClassifyBean categories for a list view. The layout id and the list go to the
 * RecyclerAdapter base, and a category name is kept alongside.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.bean.response.ClassifyBean;

import java.util.List;

public class ClassifyChildLeftItemAdapter extends RecyclerAdapter<ClassifyBean> {
    private int movePosition;
    private String classifyName;

    public ClassifyChildLeftItemAdapter(Context context, int layoutId, List<ClassifyBean> list,String classifyName) {
        super(context, layoutId, list);
        this.classifyName = classifyName;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClassifyBean item, int position) {

    }
}
