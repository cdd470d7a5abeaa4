/*
 * RecyclerView adapter for one book city tab. Each data entry's category string picks a view type:
 * banner, classic icon grid or card. The matching holder inflates its layout and binds the entry.
 * The tab's index is passed on only to the classic icon holder.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.holder.BannerViewHolder;
import com.sytelix.novel.holder.ClassicIconViewHolder;
import com.sytelix.novel.holder.MultiModelViewHolder;

import java.util.List;

public class BookCityTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BANNER_CATEGORY_TYPE = 0;
    private static final int CLASSIC_ICON_CATEGORY_TYPE = 1;
    private static final int CARD_CATEGORY_TYPE = 2;

    private static final String BANNER_CATEGORY = "picture_switcher";
    private static final String CLASSIC_ICON_CATEGORY = "classic_icon";
    private static final String CARD_CATEGORY = "card";

    /**
     * The index of the book city tab this list belongs to; only ClassicIconViewHolder receives it.
     */
    private final int titlePosition;
    private List<BookCityList.DataBean> dataList;
    private Context context;

    public BookCityTabAdapter(Context context, List<BookCityList.DataBean> dataList, final int titlePosition) {
        this.context = context;
        this.dataList = dataList;
        this.titlePosition = titlePosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at -1 so a category matching none of the three strings falls through to the
        // banner type below. For example, "unknown" gives -1 and then 0. A null category throws
        // NullPointerException in the string switch.
        int type=-1;
        switch (dataList.get(position).getCategory()) {
            case BANNER_CATEGORY:
                type = BANNER_CATEGORY_TYPE;
                break;
            case CARD_CATEGORY:
                type = CARD_CATEGORY_TYPE;
                break;
            case CLASSIC_ICON_CATEGORY:
                type = CLASSIC_ICON_CATEGORY_TYPE;
                break;
        }
         // Narrows the result to the three types onCreateViewHolder handles, so its null return is
         // never reached for any type produced here.
         switch (type) {
            case CLASSIC_ICON_CATEGORY_TYPE:
                return CLASSIC_ICON_CATEGORY_TYPE;
            case CARD_CATEGORY_TYPE:
                return CARD_CATEGORY_TYPE;
            default:
                return BANNER_CATEGORY_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case BANNER_CATEGORY_TYPE:
                return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_banner, parent, false));
            case CLASSIC_ICON_CATEGORY_TYPE:
                return new ClassicIconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_classic_icon, parent, false));
            case CARD_CATEGORY_TYPE:
                return new MultiModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_multi_model, parent, false));


        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, and each holder binds the same list
        // entry at this position.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder)holder).onBind(context,dataList.get(position));
        } else if (holder instanceof ClassicIconViewHolder) {
            ((ClassicIconViewHolder)holder).onBind(context,dataList.get(position),titlePosition);

        } else if (holder instanceof MultiModelViewHolder) {
            ((MultiModelViewHolder)holder).onBind(context,dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
