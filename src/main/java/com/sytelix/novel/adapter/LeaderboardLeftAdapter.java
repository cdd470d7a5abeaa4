/*
 * Renders a category column where one position is highlighted and the rest are styled either as
 * title headers or as normal entries. selectPosition stores the highlighted index and redraws all
 * rows, and convert compares each row's position with it.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;

import java.util.List;

public class LeaderboardLeftAdapter extends RecyclerAdapter<LeaderboardLeftBean.CategoriesBean> {

    /**
     * Starts at 1, not 0, so the second row is highlighted until selectPosition is called.
     */
    private int selectPosition = 1;

    public LeaderboardLeftAdapter(Context context, int layoutResId, List<LeaderboardLeftBean.CategoriesBean> list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeaderboardLeftBean.CategoriesBean item, int position) {
        TextView tv_name = helper.getView(R.id.tv_name);
        View view_line = helper.getView(R.id.view_line);
        tv_name.setText(item.getName());
        if (selectPosition == position) {
            // This gray background is replaced two lines down by white, so white is what the
            // highlighted row ends up with.
            tv_name.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_light_F8F8FA));
            tv_name.setTextColor(context.getResources().getColor(R.color.theme_text_blue_409EFF));
            tv_name.setBackgroundColor(Color.WHITE);
            tv_name.setTextSize(16f);
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            tv_name.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_light_F8F8FA));
            // Unselected rows flagged as titles get the hint color at 11sp. Other unselected rows
            // use the gray text color at 16sp, the same size as the highlighted row.
            if (item.isTitle()) {
                tv_name.setTextColor(context.getResources().getColor(R.color.text_hint_BBBBBF));
                tv_name.setTextSize(11f);
            } else {
                tv_name.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_7D7D80));
                tv_name.setTextSize(16f);
            }

        }

    }

    public void selectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
