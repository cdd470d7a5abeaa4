/*
 * Renders a book's chapter list. Each row shows a chapter title and a marker when that chapter is
 * cached. The title colour marks the current chapter or follows the day or night theme. The night
 * flag is stored on each chapter item, and setNightMode writes it into every item before
 * redrawing.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.util.BookManager;

public class CategoryListAdapter extends QuickAdapter<BookChapterBean> {

    public CategoryListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BookChapterBean item, int position) {
        TextView textView = helper.getView(R.id.tv_catalog);
        textView.setText(item.getTitle());
        // The current-chapter colour is checked first, so a selected row stays blue in either
        // theme.
        if (item.isCurrentSelect()) {
            textView.setTextColor(context.getResources().getColor(R.color.theme_text_blue_409EFF));
        } else {
            if (item.isNightMode()) {
                textView.setTextColor(context.getResources().getColor(R.color.text_black_E0E0E0));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.title_text_gray_474747));
            }
        }

        // The marker shows only when BookManager reports the chapter as cached, looked up by book
        // id and chapter title.
        helper.setVisible(R.id.tv_is_download, BookManager.isChapterCached(item.getBookId(),item.getTitle()));
    }

    public void setNightMode(boolean isNightMode) {
        // Items added after this call keep whatever night flag they already carry.
        for (BookChapterBean item : data) {
            if (isNightMode){
                item.setNightMode(true);
            } else {
                item.setNightMode(false);
            }
        }
        notifyDataSetChanged();
    }
}
