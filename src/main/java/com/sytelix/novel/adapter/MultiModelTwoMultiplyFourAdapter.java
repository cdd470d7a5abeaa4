/*
 * Shows up to eight book-city entries in cells with title, abbreviated category, author and cover.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.util.GlideUtil;

public class MultiModelTwoMultiplyFourAdapter extends RecyclerAdapter<BookCityList.DataBean.ContentBean> {
    public MultiModelTwoMultiplyFourAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Caps the count at eight: 10 items report 8 and 5 items report 5, so entries past the eighth
     * are never bound.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 8) {
            return 8;
        } else {
            return data.size();
        }

    }

    @Override
    protected void convert(BaseAdapterHelper helper, BookCityList.DataBean.ContentBean item, int position) {
        // Each cell gets three text fields, and its cover is loaded through GlideUtil from the
        // item's cover value.
        helper.setText(R.id.tv_book_name, item.getTitle());
        helper.setText(R.id.tv_category_abbr, item.getDp_category_name_abbr());
        helper.setText(R.id.tv_book_author, item.getDp_author_name());
        ImageView iv_img = helper.getView(R.id.iv_image);
        GlideUtil.loadImage(context, item.getCover(), iv_img);

    }
}
