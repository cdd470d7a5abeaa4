/*
 * Grid or list adapter for the book rack. Each entry is either a single book or a folder of books.
 * The title comes from the folder name or the book title, and the cover images are shown in a
 * NineGridImageView.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.widget.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class BookRackAdapter extends RecyclerAdapter<MyBookRackList> {

    public BookRackAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyBookRackList item, int position) {
        TextView tvBookTitle = helper.getView(R.id.tv_book_title);
        TextView tvChapter = helper.getView(R.id.tv_chapter);
        TextView tvTime = helper.getView(R.id.tv_time);
        NineGridImageView ivBookImg = helper.getView(R.id.iv_book_img);
        // A fresh image adapter is set on every bind. It loads each URL with Glide and uses the
        // default image view creation.
        ivBookImg.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.loadImage(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        });
        List<String> list = new ArrayList<>();
        // For a folder entry getNovel is not read, so a folder may have no novel. A book entry
        // needs a non-null novel.
        tvBookTitle.setText(item.getIsFolder() ? item.getFolderName() : item.getNovel().getTitle());
        // A book contributes exactly one cover; a folder contributes all of its image list, which
        // the nine-grid view lays out.
        if (!item.getIsFolder()) {
            list.add(item.getNovel().getCover());
        } else {
            list.addAll(item.getImageList());

        }
        // Called after setAdapter so the new adapter renders the list.
        ivBookImg.setImagesData(list);
    }
}
