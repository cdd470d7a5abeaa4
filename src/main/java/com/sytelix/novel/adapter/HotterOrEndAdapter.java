/*
 * Fills book rows with title, description, author, category, status text and cover, then styles
 * the status label according to the status value.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.util.GlideUtil;

public class HotterOrEndAdapter extends RecyclerAdapter<HotterOrEndBean> {
    public HotterOrEndAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
    @Override
    protected void convert(BaseAdapterHelper helper, HotterOrEndBean item, int position) {
        // Each setText returns the helper, so the five fields are set in one chain; the status
        // text set here lands on the same view that is restyled below.
        helper.setText(R.id.tv_book_name,item.getTitle()).setText(R.id.tv_desc,item.getDesc()).
                setText(R.id.tv_author,item.getDp_author_name()).setText(R.id.tv_category,item.getDp_category_name()).setText(R.id.tv_status,item.getBook_status());
        ImageView iv_img=helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), iv_img);
        TextView tv_status=helper.getView(R.id.tv_status);
        // A status equal to the literal gets the first gradient background and any other status
        // gets the second. Setting a background in each branch keeps reused rows from showing the
        // previous item's style.
        if (item.getBook_status().equals("完结")){
            tv_status.setBackgroundResource(R.drawable.gradient_rectangle_book_detail_status_shap);
        }else {
            tv_status.setBackgroundResource(R.drawable.gradient_rectangle_book_detail_status_shap2);
        }

    }
}
