/*
 * Binds the book entries of a category list: title, description, author, category name and status
 * text, plus a cover loaded through GlideUtil.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.util.GlideUtil;

public class ClassifyChildAdapter extends RecyclerAdapter<HotterOrEndBean> {
    public ClassifyChildAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HotterOrEndBean item, int position) {
        helper.setText(R.id.tv_book_name,item.getTitle())
                .setText(R.id.tv_desc,item.getDesc())
                .setText(R.id.tv_author,item.getDp_author_name())
                .setText(R.id.tv_category,item.getDp_category_name())
                .setText(R.id.tv_status,item.getBook_status());
        // The cover URL is loaded into the row's image view by GlideUtil.
        ImageView ivBookImg = helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(),ivBookImg);
    }
}
