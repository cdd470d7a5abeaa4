/*
 * Shows a dialog that covers most of the screen and lists the sources for one book, fetched over
 * the network once the dialog is created. onCreate sizes the window, binds the views and sets up
 * the list and its click handling, then calls getSource. getSource's response replaces the
 * adapter's contents on the main thread. Tapping an entry stamps it with the dialog's bookId,
 * writes it to the local database, notifies the listener if one is set and closes the dialog. The
 * close icon only dismisses.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.api.ApiFactory;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.greendao.manager.DbManager;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.SelectSourceItemAdapter;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Urls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectSourceDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    /**
     * Book whose sources are listed; it builds the request path and tags the chosen source before
     * it is saved.
     */
    private long bookId;
    private SelectSourceItemAdapter selectSourceItemAdapter;

    public SelectSourceDialog(Context context, long bookId) {
        super(context);
        this.context = context;
        this.bookId = bookId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_source_dialog);
        ButterKnife.bind(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window takes 90% of the screen on each side, e.g. a 1080x2340 display gives
        // 972x2106, since the int casts truncate.
        lp.width = (int) (d.widthPixels * 0.9);
        lp.height = (int) (d.heightPixels * 0.9);
        dialogWindow.setAttributes(lp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The list starts empty; rows appear only once getSource succeeds.
        selectSourceItemAdapter = new SelectSourceItemAdapter(context, R.layout.item_select_source, 0L);
        recyclerView.setAdapter(selectSourceItemAdapter);
        selectSourceItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceBean>() {
            @Override
            public void onItemClick(View v, SourceBean data, int position) {
                // bookId is set before saving so the stored row is tied to this book;
                // insertOrReplace overwrites any row with the same key instead of failing.
                data.setBookId(bookId);
                DbManager.getDaoSession(context).getSourceBeanDao()
                        .insertOrReplace(data);
                if (selectSourceListener != null)
                    selectSourceListener.selectSource(data);
                dismiss();
            }
        });

        getSource();
    }

    private void getSource() {
        // sources are grouped into directories of 1000 books each
        int folder = (int) (Math.floor(bookId / 1000L) + 1);
        // Example: bookId 2345 gives folder 3 and the path "/books/3/2345/sources.htm".
        String url = Urls.BASE_BOOK_SOURCE_URL + "/books/" + folder + "/" + bookId + "/sources.htm";
        ApiFactory.getFactory().create(BookRackApi.class).getSourceList(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseData<List<SourceBean>>>() {
                    @Override
                    public void success(BaseData<List<SourceBean>> data) {
                        // replaceAll swaps out the whole list, so the rows shown are those of the
                        // latest successful response; only success is handled here, so on failure
                        // the list keeps what it had.
                        selectSourceItemAdapter.replaceAll(data.data);
                    }
                });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    public interface SelectSourceListener {
        void selectSource(SourceBean data);
    }

    /**
     * Public and may be null; the item click checks it before calling.
     */
    public SelectSourceListener selectSourceListener;

    public void setSelectSourceListener(SelectSourceListener selectSourceListener) {
        this.selectSourceListener = selectSourceListener;
    }
}
