/*
 * Binds shelf entries to rows that show the title, the latest chapter name, a relative update
 * time, the cover and a selection button. Each item carries its own show and select flags.
 * ShowSelectButton sets the show flag on every entry and redraws the list. convert then reads both
 * flags back to set the button's visibility and its drawable.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.TimeUtil;

public class FolderListItemAdapter extends RecyclerAdapter<NewBookRackBean.BookcasesBean> {

    public FolderListItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, NewBookRackBean.BookcasesBean item, int position) {
        helper.setText(R.id.tv_book_title,item.getName());
            helper.setText(R.id.tv_chapter,item.getSource().getLast_chapter_name());
        helper.setText(R.id.tv_time, TimeUtil.getTimeifferenceDStr(context,item.getSource().getLast_updated_at()));
        ImageView iv_img=helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context, item.getCover(), iv_img);
        ImageButton ib_select=helper.getView(R.id.ib_select);
        // Visibility follows each item's show flag, so the button only appears after
        // ShowSelectButton(true) has marked the entries.
        helper.setVisible(R.id.ib_select,item.isShow());
        // Both branches set a drawable, so a reused row never keeps the previous item's checked
        // look.
        if (item.isSelect()){
            ib_select.setBackgroundResource(R.drawable.select_all_1);
        }else {
            ib_select.setBackgroundResource(R.drawable.select_all_2);
        }

    }
    public void ShowSelectButton(boolean isShow){
           for (int i=0;i<data.size();i++){
               data.get(i).setShow(isShow);
           }
           notifyDataSetChanged();
    }
}
