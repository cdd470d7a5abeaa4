/*
 * Shows bookshelf folders, each with its name and a grid of up to four book covers set on a
 * NineGridImageView.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.recycler.RecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.widget.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerAdapter<MyBookRackFolders> {

    public FolderListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyBookRackFolders item, int position) {
        NineGridImageView folderImg = helper.getView(R.id.iv_folder_img);
        // A new image adapter is built on every bind; it only forwards each cover URL to
        // GlideUtil.
        NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.loadImage(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        List<String> list = new ArrayList<>();
        // Only indexes 0 to 3 are added, so a folder of seven books shows four covers and an empty
        // folder gets an empty grid. Each bookcase needs a novel for its cover to be read.
        for (int i = 0; i < item.getBookcases().size(); i++) {
            if (i < 4) {
                list.add(item.getBookcases().get(i).getNovel().getCover());
            }
        }
        folderImg.setAdapter(mAdapter);
        folderImg.setImagesData(list);
        helper.setText(R.id.tv_folder_title, item.getName());
    }
}
