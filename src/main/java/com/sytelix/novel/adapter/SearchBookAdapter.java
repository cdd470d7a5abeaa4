/*
 * Binds search results into list rows: title, description, author, category name, status and cover
 * image. Each row also has a shelf button whose look depends on whether the book is already on the
 * shelf. Taps on that button go to the AddBookRackListener set through setAddBookRackListener,
 * along with the row position and book id. The host screen decides what happens next.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.listener.AddBookRackListener;
import com.sytelix.novel.util.GlideUtil;

/**
 * 搜索结果适配器
 */
public class SearchBookAdapter extends RecyclerAdapter<SearchBook> {

    /**
     * The listener is read when a tap happens, not when the row is bound. A listener set after the
     * rows are shown still gets taps, and while it is null a tap does nothing.
     */
    private AddBookRackListener addBookRackListener;

    public SearchBookAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SearchBook item, int position) {
        helper.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_author, item.getAuthor_name())
                .setText(R.id.tv_category, item.getCategory().getName())
                .setText(R.id.tv_status, item.getBook_status());
        ImageView img = helper.getView(R.id.iv_book_img);
        GlideUtil.loadImage(context,item.getCover(),img);
        TextView tvAddInBookRack = helper.getView(R.id.tv_add_book_rack);
        // Both branches set the drawable, text, background and colour because row views are
        // recycled. The else branch clears the check icon that a shelved book bound earlier to the
        // same view may have left.
        if(item.isAddBookRack()){
            tvAddInBookRack.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_duigou), null, null, null);
            // The padding is in pixels and spaces the check icon from the button text.
            tvAddInBookRack.setCompoundDrawablePadding(20);
            tvAddInBookRack.setText(context.getResources().getString(R.string.tab_book_rack));
            tvAddInBookRack.setBackgroundResource(R.drawable.shap_book_added_rack_bg);
            tvAddInBookRack.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_BBBBBF));
        }else{
            tvAddInBookRack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvAddInBookRack.setText(context.getResources().getString(R.string.add_in_book_rack));
            tvAddInBookRack.setBackgroundResource(R.drawable.all_book_downlaod_bg);
            tvAddInBookRack.setTextColor(context.getResources().getColor(R.color.theme_text_blue_409EFF));
        }
        // A new click listener replaces the old one on every bind. A recycled view therefore
        // reports the position and id of the item it currently shows.
        tvAddInBookRack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addBookRackListener!=null){
                    addBookRackListener.addBook(position,item.getId());
                }
            }
        });
    }

    public void setAddBookRackListener(AddBookRackListener addBookRackListener){
        this.addBookRackListener = addBookRackListener;
    }


}
