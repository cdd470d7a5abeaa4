/*
 * Lists catalog entries, with each name decrypted through AesUtil before display. One row, at the
 * current position, gets a different colour from the rest, and setCurrentPosition moves that
 * highlight by rebinding every row.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.util.AesUtil;

/**
 * 选择目录的适配器
 */
public class SelectCatalogAdapter extends RecyclerAdapter<CatalogBean> {

    /**
     * -1 matches no row, because adapter positions start at 0. The constructor overwrites this
     * value anyway.
     */
    private int currentPosition = -1;

    public SelectCatalogAdapter(Context context, int layoutId, int currentPosition) {
        super(context, layoutId);
        this.currentPosition = currentPosition;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CatalogBean item, int position) {
        TextView textView = helper.getView(R.id.tv_catalog);
        textView.setText(AesUtil.decrypt(item.getName()));
        // For example, with currentPosition 3 only row 3 turns orange. Every other row is set back
        // to gray, which recycled views need.
        if (currentPosition == position) {
            textView.setTextColor(context.getResources().getColor(R.color.color_orange_stroke_FF4D40));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.title_text_gray_474747));
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // A full refresh, so the row that was highlighted goes back to gray and the new one turns
        // orange.
        notifyDataSetChanged();
    }

}
