/*
 * List adapter for the "everyone is reading" books on a detail page. Each recommended book fills
 * its title, description, author, category and status text. Its cover is loaded into the image
 * view with Glide.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.util.GlideUtil;

public class BookDetailAllLooklAdapter extends RecyclerAdapter<BookRecommendBean> {
    public BookDetailAllLooklAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BookRecommendBean item, int position) {
        helper.setText(R.id.tv_book_name, item.getTitle())
              .setText(R.id.tv_desc,item.getDesc())
                .setText(R.id.tv_author,item.getDp_author_name())
                .setText(R.id.tv_category,item.getDp_category_name())
                .setText(R.id.tv_status,item.getBook_status());
        ImageView ivBookImg = helper.getView(R.id.iv_book_img);
        // Uses the adapter's context field from RecyclerAdapter for the image load.
        GlideUtil.loadImage(context, item.getCover(), ivBookImg);
    }
}
