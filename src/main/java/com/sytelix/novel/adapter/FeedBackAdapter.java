/*
 * Lists feedback options that can each be ticked on or off; the tick icon shows only for selected
 * items.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.FeedBackSelect;

public class FeedBackAdapter extends RecyclerAdapter<FeedBackSelect> {

    public FeedBackAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final FeedBackSelect item, int position) {
        helper.setText(R.id.tv_content,item.getContent());
        helper.setVisible(R.id.iv_select,item.isSelect());
        helper.setOnClickListener(R.id.rl_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag on this item alone and redraws all rows. Other items keep their
                // state, so several options can be selected at once.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });
    }
}
