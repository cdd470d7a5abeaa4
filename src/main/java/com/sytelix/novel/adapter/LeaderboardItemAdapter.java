/*
 * Binds ranked books to rows with title, description, author, category, status and cover, and adds
 * a badge image for the first three positions.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.LeaderboardItemBean;
import com.sytelix.novel.util.GlideUtil;

public class LeaderboardItemAdapter extends RecyclerAdapter<LeaderboardItemBean> {

    public LeaderboardItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LeaderboardItemBean item, int position) {
        helper.setText(R.id.tv_book_name,item.getTitle()).setText(R.id.tv_desc,item.getDesc()).
                setText(R.id.tv_author,item.getDp_author_name()).setText(R.id.tv_category,item.getDp_category_name()).setText(R.id.tv_status,item.getBook_status());
        ImageView iv_img=helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), iv_img);
        // The badge depends on the zero-based position: 0 gets bangdan1, 1 gets bangdan2 and 2
        // gets bangdan3, while position 3 onward hides it.
        ImageView iv_position=helper.getView(R.id.iv_position);
        if (position==0){
            iv_position.setVisibility(View.VISIBLE);
            iv_position.setBackgroundResource(R.drawable.bangdan1);
        }else if (position==1){
            iv_position.setVisibility(View.VISIBLE);
            iv_position.setBackgroundResource(R.drawable.bangdan2);
        }else if (position==2){
            iv_position.setVisibility(View.VISIBLE);
            iv_position.setBackgroundResource(R.drawable.bangdan3);
        }else {
            iv_position.setVisibility(View.GONE);

        }

    }
}
