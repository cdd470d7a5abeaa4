/*
 * Lists the sources available for a book, showing site name, latest chapter and update time. It
 * marks the row that matches the source stored locally under the id passed to the constructor.
 * That stored source is loaded from the greenDAO database once, when the adapter is built.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.greendao.manager.DbManager;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.SourceBean;

public class SelectSourceItemAdapter extends RecyclerAdapter<SourceBean> {


    /**
     * Database changes made after construction are not seen here. Rows are matched to this source
     * by site name, not by id.
     */
    private final SourceBean sourceBean;

    public SelectSourceItemAdapter(Context context, int layoutId,long  sourceId) {
        super(context, layoutId);
        sourceBean = DbManager.getDaoSession(context).getSourceBeanDao().load(sourceId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SourceBean item, int position) {
        helper.setText(R.id.tv_source,item.getSite_name())
                .setText(R.id.tv_chapter,item.getLast_chapter_name())
                .setText(R.id.tv_time,item.getLast_updated_at());
        final TextView tvSelect = helper.getView(R.id.tv_select);
        // The matching row gets a plain green label at text size 14. Other rows show the choose
        // value, a percent sign and a fixed label at size 11, on a drawable background. Both
        // branches set all four properties because row views are recycled.
        if(sourceBean.getSite_name().equals(item.getSite_name())){
            tvSelect.setText("当前选择");
            tvSelect.setTextSize(14);
            tvSelect.setBackground(null);
            tvSelect.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            tvSelect.setTextSize(11);
            tvSelect.setText(item.getChoose()+"%用户选择");
            tvSelect.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.select_source_bg));
            tvSelect.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
