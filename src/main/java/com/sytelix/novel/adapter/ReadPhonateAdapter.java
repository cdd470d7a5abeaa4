/*
 * Lists voice option labels and marks one as selected. setItem records the chosen position and
 * rebinds all rows, so only that row keeps the selected state.
 */
package com.sytelix.novel.adapter;

import android.content.Context;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;

/**
 * @description: 发音
 */
public class ReadPhonateAdapter extends RecyclerAdapter<String> {
    /**
     * Starts at -1, which matches no position, so no row is selected until setItem is called.
     */
    private int currentChecked = -1;

    public ReadPhonateAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helpers, String item, int position) {
        helpers.setText(R.id.read_phonate, item);
        if (currentChecked == position) {
            helpers.setSelected(R.id.read_phonate, true);
        } else {
            helpers.setSelected(R.id.read_phonate, false);
        }
    }

    public void setItem(int position) {
        currentChecked = position;
        notifyDataSetChanged();
    }
}
