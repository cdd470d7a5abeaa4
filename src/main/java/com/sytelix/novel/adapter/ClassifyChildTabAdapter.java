/*
 * Lists the books of a ranking tab. Each row gets title, description, author, category and status
 * text and a cover image, and the first three rows also get a rank badge.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.util.GlideUtil;

public class ClassifyChildTabAdapter extends RecyclerAdapter<ClassifyChildBean> {

    public ClassifyChildTabAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClassifyChildBean item, int position) {
        // The category name is read through getCategory(), so every item needs a non-null
        // category.
        helper.setText(R.id.tv_book_name, item.getTitle()).setText(R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_author, item.getAuthor_name()).setText(R.id.tv_category, item.getCategory().getName())
                .setText(R.id.tv_status, item.getBook_status());
        ImageView ivBookImg = helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), ivBookImg);

        ImageView ivPosition = helper.getView(R.id.iv_position);
        // Rows 0, 1 and 2 get the bangdan1, bangdan2 and bangdan3 drawables in that order. Every
        // later row hides the badge with GONE, which also clears a badge left on a recycled view.
        if (position == 0) {
            ivPosition.setVisibility(View.VISIBLE);
            ivPosition.setBackgroundResource(R.drawable.bangdan1);
        } else if (position == 1) {
            ivPosition.setVisibility(View.VISIBLE);
            ivPosition.setBackgroundResource(R.drawable.bangdan2);
        } else if (position == 2) {
            ivPosition.setVisibility(View.VISIBLE);
            ivPosition.setBackgroundResource(R.drawable.bangdan3);
        } else {
            ivPosition.setVisibility(View.GONE);
        }
    }
}
