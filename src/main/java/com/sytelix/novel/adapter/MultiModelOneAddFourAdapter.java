/*
 * Binds book-city content to cells showing title, author and cover, with getItemCount capping how
 * many cells the list reports.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.util.GlideUtil;

import java.util.List;

public class MultiModelOneAddFourAdapter extends RecyclerAdapter<BookCityList.DataBean.ContentBean> {

    private List<BookCityList.DataBean.ContentBean> datas;

    public MultiModelOneAddFourAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Reports one more than the data size, up to a cap of 5: with 2 items it returns 3, and with 4
     * or more items it returns 5.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 4) {
            return 5;
        } else {
            return data.size() + 1;
        }

    }

    @Override
    protected void convert(BaseAdapterHelper helper, BookCityList.DataBean.ContentBean item, int position) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        helper.setText(R.id.tv_book_author, item.getDp_author_name());
        ImageView iv_img = helper.getView(R.id.iv_image);
        GlideUtil.loadImage(context, item.getCover(), iv_img);

    }
}
