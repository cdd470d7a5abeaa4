/*
 * Lists reader background choices as drawables and marks the one at the checked position. setItem
 * stores that position and rebinds every row, and convert passes each row's position with its
 * checked flag to ReadBackgroundView.setColor.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.view.ReadBackgroundView;

import org.raphets.roundimageview.RoundImageView;

public class PageStyleAdapter extends RecyclerAdapter<Drawable> {
    /**
     * Starts at 0, so the first entry is shown as checked before setItem is ever called.
     */
    private int currentChecked;
    public PageStyleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, Drawable item, int position) {
        RoundImageView ivBg = helper.getView(R.id.iv_bg);
        ReadBackgroundView rdBg = helper.getView(R.id.rd_bg);
        ivBg.setImageDrawable(item);
        if (currentChecked == position) {
            rdBg.setColor(position,true);
        } else {
            rdBg.setColor(position,false);
        }
    }

    public void setItem(int position){
        currentChecked = position;
        notifyDataSetChanged();
    }
}
