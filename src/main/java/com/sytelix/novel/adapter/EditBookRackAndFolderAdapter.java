/*
 * Drives the edit screen of the bookshelf, where folders and books share one list and each can be
 * ticked. Items are read from the caller's list. A tap flips the item's select flag in that list,
 * redraws every row and then tells the listener, so the caller reads the new selection from the
 * same objects. The list mode saved in preferences picks one of two layouts per row type, and it
 * also sets the text and the unticked icon each row shows.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.listener.OnSelectBookItemListener;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.TimeUtil;
import com.sytelix.novel.widget.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class EditBookRackAndFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference from the constructor. Selection changes are written into the caller's
     * objects, and positions here match the caller's list.
     */
    private final List<NewBookRackBean> dataList;
    private OnSelectBookItemListener listener;
    /**
     * Read once from preferences in the constructor. 0 selects the first layout set and any other
     * value the second, so a mode change needs a new adapter.
     */
    private int ListMode;

    public EditBookRackAndFolderAdapter(Context context, List<NewBookRackBean> dataList, OnSelectBookItemListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
        ListMode = PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE");
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a folder row and 1 a book row. onCreateViewHolder picks the holder type from
        // these values, and onBindViewHolder casts the holder by the same is_folder test.
        if (dataList.get(position).isIs_folder()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view;
            // Mode 0 uses item_edit_book_folder_1 and any other mode item_edit_book_folder_2; book
            // rows follow the same pattern with their own _1 and _2 layouts.
            if (ListMode == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_book_folder_1, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_book_folder_2, parent, false);
            }
            return new FolderViewHolder(view);
        } else {
            View view;
            if (ListMode == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_book_rack_1, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_book_rack_2, parent, false);
            }
            return new BookRackViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList.get(position).isIs_folder()) {
            FolderViewHolder folderViewHolder = ((FolderViewHolder) holder);
            folderViewHolder.tvBookTitle.setText(dataList.get(position).getName());
            // A new image adapter is made on each bind; it only forwards each cover URL to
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
            // The loop walks every book but keeps only the first four covers: a folder of six
            // books gives four URLs, one of two books gives two.
            for (NewBookRackBean.BookcasesBean bean : dataList.get(position).getBookcases()) {
                if (list.size() < 4) {
                    list.add(bean.getCover());
                }
            }


            folderViewHolder.folderImg.setAdapter(mAdapter);
            folderViewHolder.folderImg.setImagesData(list);
            folderViewHolder.tvBookCount.setText(String.format(context.getResources().
                    getString(R.string.folder_book_count), dataList.get(position).getBookcases_count()));

            // Both modes use select_all_1 for a ticked item. An unticked item shows select_all_2
            // in mode 0 and design_white_point otherwise.
            if (ListMode == 0) {
                if (dataList.get(position).isSelect()) {
                    folderViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_1);
                } else {
                    folderViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_2);
                }
            } else {
                if (dataList.get(position).isSelect()) {
                    folderViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_1);
                } else {
                    folderViewHolder.ivSelect.setBackgroundResource(R.drawable.design_white_point);
                }
            }

            folderViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured in this bind. The flip is followed by a full
                    // redraw so the tick icon is bound again, and only after that is the listener
                    // told.
                    dataList.get(position).setSelect(!dataList.get(position).isSelect());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelectItem();
                    }
                }
            });

        } else {
            BookRackViewHolder bookRackViewHolder = ((BookRackViewHolder) holder);
            bookRackViewHolder.tvBookTitle.setText(dataList.get(position).getName());

            // Mode 0 shows the last chapter name from the item's source under the title; the other
            // mode shows the author's name.
            if (ListMode == 0) {
                if (dataList.get(position).isSelect()) {
                    bookRackViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_1);
                } else {
                    bookRackViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_2);
                }
                bookRackViewHolder.tvChapter.setText(dataList.get(position).getSource().getLast_chapter_name());
                // A row recycled from the placeholder below gets the chapter line's own colour back.
                bookRackViewHolder.tvChapter.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_7D7D80));
            } else {
                if (dataList.get(position).isSelect()) {
                    bookRackViewHolder.ivSelect.setBackgroundResource(R.drawable.select_all_1);
                } else {
                    bookRackViewHolder.ivSelect.setBackgroundResource(R.drawable.design_white_point);
                }
                bookRackViewHolder.tvChapter.setText(dataList.get(position).getAuthor_name());
            }

            // A cover equal to "add_book_rack" marks the add-a-book entry rather than a real book.
            // Because equals is called on it, getCover() must not be null for any book row.
            if (!dataList.get(position).getCover().equals("add_book_rack")){
                //非添加书架， 显示封面
                GlideUtil.loadImage(context, dataList.get(position).getCover(), bookRackViewHolder.ivBookImg);
            }else {
                //显示添加书架
                if (ListMode == 0) {
                    // In mode 0 the chapter line becomes a prompt in size 12 and a lighter colour;
                    // the other mode leaves it empty.
                    bookRackViewHolder.tvChapter.setText(context.getResources().getString(R.string.go_to_book_city_find_book));
                    bookRackViewHolder.tvChapter.setTextSize(12);
                    bookRackViewHolder.tvChapter.setTextColor(context.getResources().getColor(R.color.small_text_gray_light_A2A2A6));
                } else {
                    bookRackViewHolder.tvChapter.setText("");
                }
                bookRackViewHolder.ivBookImg.setBackground(context.getResources().getDrawable(R.drawable.add_book_rack));
            }

            // getSource() is read for every book row, the add-a-book entry included, so each book
            // item needs a source.
            bookRackViewHolder.tvTime.setText(TimeUtil.getTimeifferenceDStr(context, dataList.get(position).getSource().getLast_updated_at()));

            bookRackViewHolder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataList.get(position).setSelect(!dataList.get(position).isSelect());
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelectItem();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the folder row's views once per inflated view; iv_book_img here is a
     * NineGridImageView that shows the cover grid.
     */
    private class FolderViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivSelect;
        private RelativeLayout rlItem;
        private NineGridImageView folderImg;
        private TextView tvBookTitle;
        private TextView tvBookCount;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            rlItem = itemView.findViewById(R.id.rl_item);
            folderImg = itemView.findViewById(R.id.iv_book_img);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvBookCount = itemView.findViewById(R.id.tv_book_count);
        }
    }

    /**
     * Holds the book row's views, looked up once when the view is inflated.
     */
    private class BookRackViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBookImg;
        private RelativeLayout rlItem;
        private ImageView ivSelect;
        private TextView tvBookTitle;
        private TextView tvChapter;
        private TextView tvTime;

        public BookRackViewHolder(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.iv_book_img);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
