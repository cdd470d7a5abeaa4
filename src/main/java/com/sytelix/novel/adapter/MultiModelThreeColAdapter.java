/*
 * Shows at most three book-city entries as detailed rows with title, description, author,
 * abbreviated category, status and cover.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.util.GlideUtil;

public class MultiModelThreeColAdapter  extends RecyclerAdapter<BookCityList.DataBean.ContentBean> {
    public MultiModelThreeColAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Caps the reported count at 3 whatever the data size: 7 items show 3, 2 items show 2 and an
     * empty list shows none.
     */
    @Override
    public int getItemCount() {
        if (data.size()>3){
            return 3;
        }else {
            return data.size();
        }

    }
    @Override
    protected void convert(BaseAdapterHelper helper, BookCityList.DataBean.ContentBean item, int position) {
        // The category column uses the abbreviated category name rather than the full one.
        helper.setText(R.id.tv_book_name, item.getTitle()).setText(R.id.tv_desc, item.getDesc()).
                setText(R.id.tv_author,item.getDp_author_name()).setText(R.id.tv_category,item.getDp_category_name_abbr()).
                setText(R.id.tv_status,item.getBook_status());
        ImageView iv_img=helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), iv_img);

    }
}
