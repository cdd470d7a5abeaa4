/*
 * Binds reading-history records to rows that show the title, the author followed by the
 * R.string.write text, the formatted record time and the cover. Each row's add button shows
 * whether the book is already on the rack, and a tap on it reports the row position to the
 * supplied listener only when the book has not been added.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.TimeUtils;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.util.GlideUtil;

/**
 * 阅读记录适配器
 */
public class ReadRecordAdapter extends RecyclerAdapter<BookRecordBean> {
    private final OnClickListener listener;

    public ReadRecordAdapter(Context context, int layoutId, OnClickListener listener) {
        super(context, layoutId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helpers, final BookRecordBean item, final int position) {
        helpers.setText(R.id.tv_book_name, item.getBookName())
                .setText(R.id.tv_author, item.getAuthar() + " " + context.getResources().getString(R.string.write))
                .setText(R.id.tv_date, TimeUtils.dateFormat(item.getTime()));
        ImageView ivBookImg = helpers.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), ivBookImg);

        TextView tvAddBookRack = helpers.getView(R.id.tv_add_book_rack);
        // Text, background and color are all set in both branches because recycled rows keep the
        // previous row's styling; a background resource of 0 removes the background for books
        // already added.
        if (item.getIsAddBookRack()) {
            tvAddBookRack.setText(context.getResources().getString(R.string.added_book_rack));
            tvAddBookRack.setBackgroundResource(0);
            tvAddBookRack.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_BBBBBF));
        } else {
            tvAddBookRack.setText(context.getResources().getString(R.string.add_book_rack));
            tvAddBookRack.setBackgroundResource(R.drawable.all_book_downlaod_bg);
            tvAddBookRack.setTextColor(context.getResources().getColor(R.color.theme_text_blue_409EFF));
        }

        tvAddBookRack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a book that is already added are ignored, and a null listener also makes
                // a tap do nothing.
                if (!item.getIsAddBookRack()) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            }
        });
    }

    /**
     * Receives the adapter position of the row whose add button was tapped.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
