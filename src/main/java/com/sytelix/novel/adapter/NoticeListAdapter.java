/*
 * Binds each notice to a row by copying its creation time, type and content into three text views;
 * the caller supplies the row layout.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.NoticeListBean;

/**
 * @description: 消息列表
 */
public class NoticeListAdapter extends RecyclerAdapter<NoticeListBean> {

    public NoticeListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helpers, NoticeListBean item, int position) {
        helpers.setText(R.id.tv_message_time, item.getCreated_at())
                .setText(R.id.tv_message_type, item.getType())
                .setText(R.id.tv_message_content, item.getContent());
    }
}
