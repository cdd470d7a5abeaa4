/*
 * Draws the left-hand sub-category menu, where each row shows a name and one row at a time is
 * marked as selected. The selected row gets blue text and a visible side line. selectPosition
 * moves that mark and redraws the list. Unselected rows flagged as titles are smaller and in a
 * hint colour.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.ClassifyBean;

public class ClassifyChildLeftItemTowAdapter extends RecyclerAdapter<ClassifyBean.CategoriesBean> {

    /**
     * Starts at 0, so the first row is shown as selected before any call to selectPosition.
     */
    private int selectPosition;
    private final String classifyName;

    public ClassifyChildLeftItemTowAdapter(Context context, int layoutId,String classifyName) {
        super(context, layoutId);
        this.classifyName = classifyName;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ClassifyBean.CategoriesBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        View viewLine = helper.getView(R.id.view_line);
        tvName.setText(item.getName());
        if (selectPosition == position) {
            tvName.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_light_F8F8FA));
            tvName.setTextColor(context.getResources().getColor(R.color.theme_text_blue_409EFF));
            // The white background is set last, so it is the one the selected row shows.
            tvName.setBackgroundColor(Color.WHITE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows hide the line and reset the background, because a recycled view may
            // have been the selected one.
            viewLine.setVisibility(View.GONE);
            tvName.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_light_F8F8FA));
            if (item.isTitle()) {
                tvName.setTextColor(context.getResources().getColor(R.color.text_hint_BBBBBF));
                tvName.setTextSize(11);
            } else {
                tvName.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_7D7D80));
                tvName.setTextSize(13);
            }
        }
    }

    public void selectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
