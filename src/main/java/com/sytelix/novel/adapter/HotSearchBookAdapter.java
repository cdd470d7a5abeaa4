/*
 * Renders hot-search books as rows with a rank number, title, description and cover. The rank text
 * is the raw adapter position followed by a space, and its color is chosen from four color
 * resources by that same position.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.util.GlideUtil;

public class HotSearchBookAdapter extends RecyclerAdapter<SearchBook> {
    public HotSearchBookAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }
    @Override
    protected void convert(BaseAdapterHelper helper, SearchBook item, int position) {
        TextView numberText=helper.getView(R.id.tv_number);
        numberText.setText(String.valueOf(position)+" ");
        // Positions 1, 2 and 3 each get their own color resource, and every other position,
        // including 0, falls to the last one. For example, position 2 shows "2 " in
        // hot_search_number_FE7919, while position 7 shows "7 " in hot_search_number_D9D9D9.
        if (position==1){
            numberText.setTextColor(context.getResources().     getColor(R.color.hot_search_number_FE3C19));
        }else if (position==2){
            numberText.setTextColor(context.getResources().     getColor(R.color.hot_search_number_FE7919));
        }else if (position==3){
            numberText.setTextColor(context.getResources().     getColor(R.color.hot_search_number_FFBD00));
        }else {
            numberText.setTextColor(context.getResources().     getColor(R.color.hot_search_number_D9D9D9));
        }
        helper.setText(R.id.tv_book_name,item.getTitle());
        helper.setText(R.id.tv_desc,item.getDescription());
        ImageView ivImg=helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), ivImg);


    }
}
