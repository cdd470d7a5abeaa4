/*
 * Lets a grid image view leave the drawing of each item to a subclass, which loads the item into
 * an ImageView; by default the cells are center-cropped ImageViews.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.widget.ImageView;

/**
 * 九宫格图片适配器
 */

public abstract class NineGridImageViewAdapter<T> {
    public abstract void onDisplayImage(Context context, ImageView imageView, T t);

    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

}
