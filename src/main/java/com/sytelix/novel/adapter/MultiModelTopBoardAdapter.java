/*
 * Draws a top board of up to eight books, each with a one-based rank number, title, read count,
 * cover and rank image. getItemCount caps the list at eight, and convert picks one of eight local
 * drawables by position. Because the two limits match, every shown cell gets an image.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.util.GlideUtil;

public class MultiModelTopBoardAdapter extends RecyclerAdapter<BookCityList.DataBean.ContentBean> {
    public MultiModelTopBoardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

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
        // The rank text is the position plus one, so the first cell reads "1" and the eighth reads
        // "8".
        helper.setText(R.id.tv_position_two, String.valueOf((position + 1)));
        helper.setText(R.id.tv_book_name, item.getTitle());
        helper.setText(R.id.tv_book_hot, String.valueOf(item.getRead_count()));
        AppCompatImageView iv_img = helper.getView(R.id.iv_book_img);
        ImageView iv_position = helper.getView(R.id.iv_position);
        GlideUtil.loadImage(context, item.getCover(), iv_img);
        // Positions 0 through 7 map to topboard_1 through topboard_8; position 3, for example,
        // loads topboard_4. There is no default branch, and the cap of eight in getItemCount keeps
        // positions above 7 from reaching it.
        switch (position) {
            case 0:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_1, iv_position);
                break;
            case 1:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_2, iv_position);
                break;
            case 2:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_3, iv_position);
                break;
            case 3:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_4, iv_position);
                break;
            case 4:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_5, iv_position);
                break;
            case 5:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_6, iv_position);
                break;
            case 6:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_7, iv_position);
                break;
            case 7:
                GlideUtil.loadLocalImage(context, R.drawable.topboard_8, iv_position);
                break;
        }
    }
}
