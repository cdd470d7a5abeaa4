/*
 * Shows a list of strings as a single-choice list, where the row at currentChecked is drawn
 * selected. setItem moves that choice and redraws every row. With type 1, each label gets a string
 * resource appended; any other type shows the text as it is.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;

import java.util.List;

public class GeanderAgeAdapter extends RecyclerAdapter<String> {
    /**
     * Starts at 0, so the first row shows as chosen before any call to setItem.
     */
    private int currentChecked = 0;
    private int type;
    public GeanderAgeAdapter(Context context, int layoutResId,List<String> list,int type) {
        super(context, layoutResId,list);
        this.type=type;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, int position) {
        TextView genderText = helper.getView(R.id.tv_name);

        if(type==1){
           genderText.setText(item+context.getResources().getString(R.string.behind));
        }else {
            genderText.setText(item);
        }
        if (currentChecked == position) {
            genderText.setSelected(true);
        } else {
            genderText.setSelected(false);
        }

    }

    public void setItem(int position) {
        this.currentChecked = position;
        notifyDataSetChanged();
    }
}
