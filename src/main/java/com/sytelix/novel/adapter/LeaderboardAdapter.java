/*
 * Draws rows of leaderboard names, where each item's own select flag drives the text's selected
 * state, an underline view and the row background.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.LeaderboardBean;

public class LeaderboardAdapter extends RecyclerAdapter<LeaderboardBean> {
    public LeaderboardAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeaderboardBean item, int position) {
        TextView tv_names=helper.getView(R.id.tv_names);
        tv_names.setText(item.getName());
        tv_names.setSelected(item.isSelect());
        helper.setVisible(R.id.view_line,item.isSelect());
        LinearLayout ll_select=helper.getView(R.id.ll_select);
        // Selected rows get the white color resource and others the light gray one; both cases are
        // set so reused rows reflect the current item.
        if (item.isSelect()){
            ll_select.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }else {
            ll_select.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_light_F8F8FA));
        }
    }
}
