/*
 * RecyclerView adapter for the book rack that mixes folders and books, each in one of two layouts
 * chosen by a saved list mode. Binding writes the row position into the item view's tag. A book
 * row's click handler reads that tag to find its entry. It updates the saved source record with
 * the latest chapter and clears the row's new-chapter badge. It then opens the reader for that
 * book.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.TimeUtil;
import com.sytelix.novel.widget.NineGridImageView;

import java.util.List;

public class BookRackAndFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MyBookRackList> dataList;
    View view;
    private final Context context;
    /**
     * 0 selects the "_1" item layouts and shows the last chapter name; any other value selects the
     * "_2" layouts and shows the author.
     */
    private  int ListMode;

    public BookRackAndFolderAdapter(Context context, List<MyBookRackList> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Read only once here, so a change to the saved mode takes effect only when a new adapter
        // is created.
        ListMode = PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE");

    }

    @Override
    public int getItemViewType(int position) {
        // Folders are type 0 and books type 1; onCreateViewHolder and onBindViewHolder both depend
        // on this mapping.
        if (dataList.get(position).getIsFolder()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the four layouts must contain the view IDs the matching holder looks up,
        // including rl_click.
        if (viewType == 0) {
                if (ListMode == 0) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_folder_1, parent, false);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_folder_2, parent, false);

                }
            return new FolderViewHolder(view);
        } else {
            if(ListMode == 0){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rack_1, parent, false);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_rack_2, parent, false);
            }
            return new BookRackViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is decided by the same isFolder test as getItemViewType, so each holder is
        // bound to its matching kind of row.
        if (dataList.get(position).getIsFolder()) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            folderViewHolder.tvBookTitle.setText(dataList.get(position).getFolderName());
            NineGridImageViewAdapter<String> adapter = new NineGridImageViewAdapter<String>() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String s) {
                    GlideUtil.loadImage(context, s, imageView);
                }

                @Override
                public ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            folderViewHolder.folderImg.setAdapter(adapter);
            folderViewHolder.folderImg.setImagesData(dataList.get(position).getImageList());
            folderViewHolder.tvBookCount.setText(String.format(context.getResources().getString(R.string.folder_book_count), dataList.get(position).getFolderBookCount()));
            // The click handler reads this tag to find its row, so the tag must be set on every
            // bind.
            folderViewHolder.itemView.setTag(position);

        } else {
            BookRackViewHolder bookRackViewHolder = (BookRackViewHolder) holder;
            bookRackViewHolder.tvBookTitle.setText(dataList.get(position).getNovel().getTitle());
            // Same mode test as the layout choice, so the text matches the layout in use.
            if(ListMode == 0){
                bookRackViewHolder.tvChapter.setText(dataList.get(position).getNovel().getLastChapterName());
            }else{
                bookRackViewHolder.tvChapter.setText(dataList.get(position).getNovel().getDp_author_name());
            }
            GlideUtil.loadImage(context, dataList.get(position).getNovel().getCover(), bookRackViewHolder.ivBookImg);
            // The badge is driven by the entry's new-chapter flag, which the click handler clears.
            if(dataList.get(position).isNewChapter()){
                bookRackViewHolder.tvUpdate.setVisibility(View.VISIBLE);
            }else{
                bookRackViewHolder.tvUpdate.setVisibility(View.GONE);
            }

            // Time text is computed from the last chapter time at bind time, so it refreshes only
            // when the row is rebound.
            bookRackViewHolder.tvTime.setText(TimeUtil.getTimeifferenceDStr(context, dataList.get(position).getNovel().getLastChapterTime()));
            bookRackViewHolder.itemView.setTag(position);

        }
    }

    private class BookRackViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivBookImg;
        private TextView tvBookTitle, tvChapter, tvTime,tvUpdate;

        public BookRackViewHolder(View itemView) {
            super(itemView);
            ivBookImg = itemView.findViewById(R.id.iv_book_img);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            // The listener is attached once per holder. It reads the position from the item view's
            // tag at click time, so a recycled holder acts on whichever row it was last bound to.
            itemView.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getTag();
                    // source_novel_id must parse as a long, or Long.parseLong throws
                    // NumberFormatException; the parsed id is used to look up the stored source.
                    SourceBean source = SourceRepository.getInstance().getSource(Long.parseLong(dataList.get((int) itemView.getTag()).getSource_novel_id()));
                    // Without a stored source record the click does nothing, and the reader is not
                    // opened.
                    if(source == null){
                        return;
                    }
                    // Copies the novel's latest chapter name and time into the stored source, so
                    // that the save below records them.
                    source.setLast_chapter_name(dataList.get((int) itemView.getTag()).getNovel().getLastChapterName());
                    source.setLast_updated_at(dataList.get((int) itemView.getTag()).getNovel().getLastChapterTime());
                    SourceRepository.getInstance().SaveSource(source);
                    // Clearing the flag and then notifying the row rebinds it, which hides the
                    // update badge before the reader opens.
                    dataList.get((int) itemView.getTag()).setNewChapter(false);
                    notifyItemChanged((int) itemView.getTag());
                    gotoRead(dataList.get((int) itemView.getTag()));

                }
            });

        }
    }

    private class FolderViewHolder extends RecyclerView.ViewHolder {

        private NineGridImageView folderImg;
        private TextView tvBookTitle, tvBookCount;

        public FolderViewHolder(View itemView) {
            super(itemView);
            folderImg = itemView.findViewById(R.id.iv_book_img);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvBookCount = itemView.findViewById(R.id.tv_book_count);
            itemView.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }
    /**
     * Builds a minimal BookDetailBean with only author, id, cover and title. The reader is
     * therefore launched with just these fields, and the id is parsed from source_novel_id just as
     * in the click handler.
     */
    private void gotoRead(MyBookRackList data) {

        BookDetailBean detailBean = new BookDetailBean();
        detailBean.setAuthor_name(data.getNovel().getDp_author_name());
        detailBean.setId(Long.parseLong(data.getSource_novel_id()));
        detailBean.setCover(data.getNovel().getCover());
        detailBean.setTitle(data.getNovel().getTitle());
        context.startActivity(ReadActivity.getLaunchIntent(context, detailBean));
    }

}
