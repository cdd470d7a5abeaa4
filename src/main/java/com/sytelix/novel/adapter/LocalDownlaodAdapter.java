package com.sytelix.novel.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.constant.Constant;

import java.io.File;

public class LocalDownlaodAdapter extends RecyclerAdapter<BookDetailBean> {
    private int progress;

    public LocalDownlaodAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, BookDetailBean item, int position) {
        File file = new File(Constant.BOOK_CACHE_PATH + item.getId());
        helper.setText(R.id.tv_date, "");
        if (file.exists()) {
            // The cached count is the folder's entry count minus 2, so a folder with 12 entries
            // shows 10. The label is only filled when that count is positive, else left empty.
            progress = file.listFiles().length - 2;
            if (progress > 0) {
                helper.setText(R.id.tv_date, "已缓存：" + progress + "/" + item.getAllProgress() + "章节");
            }
        }

        helper.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_author, item.getAuthor_name() + " " + context.getResources().getString(R.string.write));


        ImageView ivImg = helper.getView(R.id.iv_book_img);
        // The cover is read from <id>/<id>.cover inside the book's cache folder. With no such
        // file, the image view is cleared.
        File bookCover = new File(Constant.BOOK_CACHE_PATH + item.getId()
                + "/" + item.getId() + ".cover");
        if (bookCover.exists()) {

            ivImg.setImageBitmap(BitmapFactory.decodeFile(bookCover.toString()));
        } else {
            ivImg.setImageBitmap(null);
        }
    }
}
