/*
 * Fills a banner view with the content items of a book-city block. Tapping any banner item opens
 * the book detail screen for that item's source novel id, using the context passed to onBind.
 */
package com.sytelix.novel.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.view.BannerView;

public class BannerViewHolder extends RecyclerView.ViewHolder  {
    private final BannerView bannerView;

    public BannerViewHolder(View itemView) {
        super(itemView);
        this.bannerView = itemView.findViewById(R.id.bannerview);
    }

    public void onBind(final Context context, BookCityList.DataBean dataBean) {
        // The click handler below casts each banner's data back to ContentBean, so this content
        // list is expected to hold only that type.
        bannerView.setData(dataBean.getContent());
        // Both onClickBanner overloads, one for an ImageView and one for a plain View, do the same
        // thing, so a tap opens the same screen whichever one the banner calls.
        bannerView.setOnClickBannerListener(new BannerView.OnClickedBannerListener() {
            @Override
            public void onClickBanner(ImageView view, Object data, int position) {
                BookCityList.DataBean.ContentBean bean = (BookCityList.DataBean.ContentBean) data;
                context.startActivity(BookDetailActivity.getLaunchIntent(context,bean.getSource_novel_id()));
            }

            @Override
            public void onClickBanner(View view, Object data, int position) {
                BookCityList.DataBean.ContentBean bean = (BookCityList.DataBean.ContentBean) data;
                context.startActivity(BookDetailActivity.getLaunchIntent(context,bean.getSource_novel_id()));
            }
        });
    }



}
