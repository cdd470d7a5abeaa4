/*
 * Shows the user's book rack in a RecyclerView where each entry of the shared list is either a
 * folder of books or a single book, and each kind has two layouts chosen by a stored list mode.
 * getItemViewType and onBindViewHolder both tell folders from books by the entry's folder flag,
 * and onCreateViewHolder builds the matching holder. Each row's more button opens a dialog that is
 * reused across rows, and its choices are forwarded with the bound position to listeners the host
 * sets through the two setters. Tapping a book saves its source locally if it is absent, marks it
 * read now, opens the reader and notifies OnViewClick; tapping a folder opens the folder list.
 */
package com.sytelix.novel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.corelibs.utils.MoneyOperation;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.listener.EditBookRackBookListener;
import com.sytelix.novel.listener.EditBookRackFolderListener;
import com.sytelix.novel.listener.OnEditBookRackBookListener;
import com.sytelix.novel.listener.OnEditBookRackFolderListener;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.ui.FolderListActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.util.FileUtils;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.TimeUtil;
import com.sytelix.novel.widget.BookRackBookDialog;
import com.sytelix.novel.widget.BookRackFolderDialog;
import com.sytelix.novel.widget.NineGridImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyBookRackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<NewBookRackBean> bookBeanList;
    /**
     * Holds the row most recently inflated; it is only read inside onCreateViewHolder right after
     * being assigned.
     */
    private View view;
    private final OnViewClick onViewClick;
    /**
     * Created on the first folder more-button tap and reused for every folder row afterwards.
     */
    private BookRackFolderDialog dialog;
    private OnEditBookRackFolderListener listener;
    /**
     * Read once in the constructor, so a later change to the stored preference only takes effect
     * in a new adapter. Value 0 selects the _1 layouts and the chapter-name and last-read-chapter
     * texts; any other value selects the _2 layouts and the author and percent-read texts.
     */
    private int ListMode;
    private BookRackBookDialog bookRackBookDialog;
    private OnEditBookRackBookListener bookRackBookListener;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int IS_FOLDER = 0;
    private static final int IS_BOOK = 1;

    public MyBookRackAdapter(Context context, List<NewBookRackBean> bookBeanList, OnViewClick onViewClick) {
        this.context = context;
        this.bookBeanList = bookBeanList;
        this.onViewClick = onViewClick;
        ListMode = PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE");
    }

    @Override
    public int getItemViewType(int position) {
        // The folder flag alone picks the type, so the casts in onBindViewHolder hold only while
        // this test and the one there use the same flag.
        if (bookBeanList.get(position).isIs_folder()) {
            return IS_FOLDER;
        }
        return IS_BOOK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Four layouts in all: folder or book, each in a mode-0 variant and a variant for every
        // other mode.
        if (type == IS_FOLDER) {
            if (ListMode == 0) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_folder_1, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_folder_2, viewGroup, false);
            }
            return new MyBookRackAdapter.FolderViewHolder(view);
        } else {
            if (ListMode == 0) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_rack_1, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_book_rack_2, viewGroup, false);
            }
            return new MyBookRackAdapter.BookRackViewsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mViewHolder, final int position) {
        // Binding tests the entry's flag again instead of the holder's type; this matches because
        // getItemViewType uses the same flag for the same position.
        if (bookBeanList.get(position).isIs_folder()) {
            final MyBookRackAdapter.FolderViewHolder holder = (MyBookRackAdapter.FolderViewHolder)
                    mViewHolder;
            holder.tvBookTitle.setText(bookBeanList.get(position).getName());
            // The grid gets each cover URL from the list below and loads it through GlideUtil;
            // image views come from the base class, which center-crops.
            final NineGridImageViewAdapter<String> nineGridAdapter = new NineGridImageViewAdapter<String>() {
                @Override
                public void onDisplayImage(Context context, ImageView imageView, String url) {
                    GlideUtil.loadImage(context, url, imageView);
                }

                @Override
                public ImageView generateImageView(Context context) {
                    return super.generateImageView(context);
                }
            };
            // A folder's last-chapter name and update time are taken from the first book in its
            // bookcases list.
            holder.tvLastChapter.setText(bookBeanList.get(position).getBookcases().get(0).getSource().getLast_chapter_name());
            holder.tvTime.setText(TimeUtil.getTimeifferenceDStr(context, bookBeanList.get(position).getBookcases().get(0).getSource().getLast_updated_at()));
            List<String> list = new ArrayList<>();
            // Keeps at most four covers in list order; for a folder of six books, the covers of
            // the first four are shown and the last two are skipped.
            for (NewBookRackBean.BookcasesBean bean : bookBeanList.get(position).getBookcases()) {
                if (list.size() < 4) {
                    list.add(bean.getCover());
                }
            }
            holder.folderImg.setAdapter(nineGridAdapter);
            holder.folderImg.setImagesData(list);
            // The count comes from getBookcases_count on the bean, not from the size of the cover
            // list, so it can exceed four.
            holder.tvBookCount.setText(String.format(context.getResources().getString(R.string.folder_book_count), bookBeanList.get(position).getBookcases_count()));
            // The position is stored as the tag because the holders' click listeners are set once
            // at creation and read the row's current position back from it.
            holder.itemView.setTag(position);
            holder.ibMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog == null) {
                        dialog = new BookRackFolderDialog(context);
                    }
                    dialog.show();
                    // The listener is replaced on every tap, so the dialog acts on the row tapped
                    // last. The dialog is dismissed only when a host listener is set; with none, a
                    // choice does nothing and the dialog stays open.
                    dialog.setEditBookRackFolderListener(new EditBookRackFolderListener() {
                        @Override
                        public void renameGroup() {
                            if (listener != null) {
                                listener.renameGroup(position);
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void disbandGroup() {
                            if (listener != null) {
                                listener.disbandGroup(position);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            });

        } else {
            final MyBookRackAdapter.BookRackViewsHolder holder = (MyBookRackAdapter.BookRackViewsHolder)
                    mViewHolder;
            holder.tvBookTitle.setText(bookBeanList.get(position).getName());
            // Mode 0 shows the latest chapter name with the last chapter read; other modes show
            // the author with the percentage read.
            if (ListMode == 0) {
                holder.tvChapter.setText(bookBeanList.get(position).getSource().getLast_chapter_name());
                holder.tvReaded.setText(getReadCount(position));
            } else {
                holder.tvChapter.setText(bookBeanList.get(position).getAuthor_name());
                holder.tvReaded.setText(getReadCountNum(position));
            }
            GlideUtil.loadImage(context, bookBeanList.get(position).getCover(), holder.ivBookImg);
            // Visibility is set in both branches because recycled holders keep whatever the
            // previous row left.
            if (bookBeanList.get(position).getNewChapter()) {
                holder.tvUpdate.setVisibility(View.VISIBLE);
            } else {
                holder.tvUpdate.setVisibility(View.GONE);
            }
            // A book whose status equals "完结" gets the fixed label "最新:" in tvTime; any other
            // status shows the time since its source's last update.
            if (bookBeanList.get(position).getBook_status().equals("完结")) {
                holder.tvTime.setText("最新:");
            } else {
                holder.tvTime.setText(TimeUtil.getTimeifferenceDStr(context, bookBeanList.get(position).getSource().getLast_updated_at()));
            }
            holder.tvAuthor.setText(bookBeanList.get(position).getAuthor_name());
            holder.tvStatus.setText(bookBeanList.get(position).getBook_status());
            holder.itemView.setTag(position);
            holder.ibMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bookRackBookDialog == null) {
                        bookRackBookDialog = new BookRackBookDialog(context);
                    }
                    bookRackBookDialog.show();
                    // Same pattern as the folder dialog, with three actions; each forwards the
                    // position captured at bind time and dismisses only when bookRackBookListener
                    // is set.
                    bookRackBookDialog.setEditBookRackBookListener(new EditBookRackBookListener() {
                        @Override
                        public void goTop() {
                            if (bookRackBookListener != null) {
                                bookRackBookListener.goTop(position);
                                bookRackBookDialog.dismiss();
                            }
                        }

                        @Override
                        public void moveGroup() {
                            if (bookRackBookListener != null) {
                                bookRackBookListener.moveGroup(position);
                                bookRackBookDialog.dismiss();
                            }
                        }

                        @Override
                        public void deleteBook() {
                            if (bookRackBookListener != null) {
                                bookRackBookListener.deleteBook(position);
                                bookRackBookDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up the local reading record under the novel id turned into a string. It returns "未读"
     * when there is no record or the record has an empty chapter name, and otherwise "已读:"
     * followed by that chapter name.
     */
    private String getReadCount(int position) {
        BookRecordBean bookRecordBean = BookRepository.getInstance().
                getBookRecord(bookBeanList.get(position).getSource_novel_id() + "");
        if (bookRecordBean == null)
            return "未读";
        if (TextUtils.isEmpty(bookRecordBean.getChapterName())) {
            return "未读";
        }
        return "已读:" + bookRecordBean.getChapterName();
    }

    /**
     * Works out the share of chapters read: the record's chapter value divided by the number of
     * chapters in the cached chapter file at BOOK_CACHE_PATH + id + "/" + id + ".cl". For example,
     * a quotient of 0.125 formats as "已读12.5%". It returns "未读" when there is no record or no
     * cached file.
     */
    private String getReadCountNum(int position) {
        BookRecordBean bookRecordBean = BookRepository.getInstance().
                getBookRecord(bookBeanList.get(position).getSource_novel_id() + "");
        if (bookRecordBean == null)
            return "未读";
        File file = new File(Constant.BOOK_CACHE_PATH + bookBeanList.get(position).getSource_novel_id() + "/"
                + bookBeanList.get(position).getSource_novel_id() + ".cl");
        if (file.exists()) {
            // fastjson parses the file as a JSON array of BookChapterBean; only the array's length
            // is used.
            List<BookChapterBean> bookChapterBeans = JSONObject.parseArray(FileUtils.file2String(file), BookChapterBean.class);
            DecimalFormat df = new DecimalFormat("0.0%");
            return "已读" + df.format(MoneyOperation.div(bookRecordBean.getChapter(), bookChapterBeans.size()));
        }
        return "未读";
    }

    @Override
    public int getItemCount() {
        return bookBeanList.size();
    }

    /**
     * Views for one book row. Its click handler is attached once here and finds its entry through
     * the itemView tag set in onBindViewHolder.
     */
    private class BookRackViewsHolder extends RecyclerView.ViewHolder {
        private ImageView ivBookImg;
        private ImageView ibMore;
        private TextView tvBookTitle;
        private TextView tvChapter;
        private TextView tvTime;
        private TextView tvUpdate;
        private TextView tvAuthor;
        private TextView tvReaded;
        private TextView tvStatus;

        public BookRackViewsHolder(View itemView) {
            super(itemView);
            ibMore = itemView.findViewById(R.id.ib_more);
            ivBookImg = itemView.findViewById(R.id.iv_book_img);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvChapter = itemView.findViewById(R.id.tv_chapter);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvUpdate = itemView.findViewById(R.id.tv_update);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvReaded = itemView.findViewById(R.id.tv_readed);
            tvStatus = itemView.findViewById(R.id.tv_status);
            itemView.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.getTag();
                    // If the source repository has nothing stored for this novel id, the entry's
                    // source gets its bookId set to that id and is saved before the reader opens.
                    if (SourceRepository.getInstance().
                            getSource(bookBeanList.get((int) itemView.getTag()).getSource_novel_id()) == null) {
                        bookBeanList.get((int) itemView.getTag()).getSource().setBookId(bookBeanList.get((int) itemView.getTag()).getSource_novel_id());
                        SourceRepository.getInstance().SaveSource(bookBeanList.get((int) itemView.getTag()).getSource());
                    }
                    // These changes touch only the in-memory bean; the row shows them the next
                    // time it is bound.
                    bookBeanList.get((int) itemView.getTag()).setNewChapter(false);
                    bookBeanList.get((int) itemView.getTag()).setLast_read_timestamp(System.currentTimeMillis());
                    gotoRead(bookBeanList.get((int) itemView.getTag()));
                    if (onViewClick != null) {
                        // Book taps pass false as the first argument, together with the tapped
                        // position.
                        onViewClick.onViewClick(false, (int) itemView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Views for one folder row; tapping it opens FolderListActivity with the row position and that
     * folder's bean.
     */
    private class FolderViewHolder extends RecyclerView.ViewHolder {

        private ImageView ibMore;
        private NineGridImageView folderImg;
        private TextView tvBookTitle;
        private TextView tvLastChapter;
        private TextView tvTime;
        private TextView tvBookCount;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ibMore = itemView.findViewById(R.id.ib_more);
            folderImg = itemView.findViewById(R.id.iv_book_img);
            tvBookTitle = itemView.findViewById(R.id.tv_book_title);
            tvBookCount = itemView.findViewById(R.id.tv_book_count);
            tvLastChapter = itemView.findViewById(R.id.tv_last_chapter);
            tvTime = itemView.findViewById(R.id.tv_time);
            itemView.findViewById(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(FolderListActivity.getLaunchIntent(context, (int) itemView.getTag(), bookBeanList.get((int) itemView.getTag())));
                }
            });
        }
    }

    /**
     * The only call in this adapter is from a book tap, which always passes false for b.
     */
    public interface OnViewClick {
        void onViewClick(boolean b, int position);
    }

    /**
     * Until these setters are called, both listeners are null and every dialog choice is ignored.
     */
    public void setEditBookRackFolderListener(OnEditBookRackFolderListener listener) {
        this.listener = listener;
    }

    public void setEditBookRackBookListener(OnEditBookRackBookListener bookRackBookListener) {
        this.bookRackBookListener = bookRackBookListener;
    }

    /**
     * Builds a minimal BookDetailBean with author, id (from source_novel_id), cover and title
     * (from the rack entry's name), which is all the ReadActivity launch intent receives.
     */
    private void gotoRead(NewBookRackBean bookRackBean) {
        BookDetailBean bookDetailBean = new BookDetailBean();
        bookDetailBean.setAuthor_name(bookRackBean.getAuthor_name());
        bookDetailBean.setId(bookRackBean.getSource_novel_id());
        bookDetailBean.setCover(bookRackBean.getCover());
        bookDetailBean.setTitle(bookRackBean.getName());
        context.startActivity(ReadActivity.getLaunchIntent(context, bookDetailBean));
    }
}
