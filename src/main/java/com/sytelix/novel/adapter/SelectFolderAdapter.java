/*
 * Shows each folder's name and its book count. The count becomes text by appending a fixed unit
 * suffix to the number, so 5 is shown as 5 followed by that suffix.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.SelectFolders;

/**
 * 选择收藏夹适配器
 */
public class SelectFolderAdapter extends RecyclerAdapter<SelectFolders> {

    public SelectFolderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SelectFolders item, int position) {
        helper.setText(R.id.tv_folder_name, item.getName())
                .setText(R.id.tv_book_count, item.getBookcases_count()+"本");
    }
}
