/*
 * Shows category tiles, each with a name, a book count and a cover image.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.util.GlideUtil;

public class ClassifyItemAdapter extends RecyclerAdapter<ClassifyBean.CategoriesBean> {
    public ClassifyItemAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClassifyBean.CategoriesBean item, int position) {
        helper.setText(R.id.tv_classname,item.getName());
        // The count gets the suffix 部, so a count of 12 shows as "12部".
        helper.setText(R.id.tv_count,item.getCount()+"部");
        ImageView ivBookImg=helper.getView(R.id.iv_book_img);
        // The cover URL is loaded into iv_book_img through GlideUtil.
        GlideUtil.loadImage(context,item.getCover(),ivBookImg);
    }
}
