/*
 * Loads reading records from the local BookRepository, sorts them newest first and lists them;
 * tapping a row opens the reader with a BookDetailBean built from that record. A row's add-to-rack
 * button sends a request through the presenter, and the row index is saved in position so
 * addBookRacksuccess knows which row to mark. After setup the rack is requested; on success or
 * failure, records whose book ids are on the rack get marked and the list is redrawn. The clear
 * action in the title bar deletes all stored records after a confirmation dialog.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.ReadRecordAdapter;
import com.sytelix.novel.adapter.ReadRecordPresenter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.interfaces.ReadRecordView;
import com.sytelix.novel.listener.OnDialogClickListener;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.widget.NavTitleBar;
import com.sytelix.novel.widget.TipsDialog;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Reading history, newest first. A book can be reopened in the reader or added to the rack, and
 * the whole history can be cleared.
 */
public class ReadRecordActivity extends BaseActivity<ReadRecordView, ReadRecordPresenter> implements ReadRecordView {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReadRecordAdapter readRecordAdapter;
    /**
     * Row whose add-to-rack request was sent last.
     */
    private int position;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReadRecordActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_record;
    }

    @Override
    protected ReadRecordPresenter createPresenter() {
        return new ReadRecordPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("阅读记录");
        // The title bar's text view doubles as the clear button.
        navTitleBar.setTitleText("清空");
        navTitleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog dialog = new TipsDialog(ReadRecordActivity.this, "确定要清空阅读记录吗？");
                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Stored records are deleted first and then the adapter is emptied, so
                        // screen and storage agree; cancel leaves both as they were.
                        BookRepository.getInstance().deleteBookRecords();
                        readRecordAdapter.clear();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
            }
        });

        List<BookRecordBean> records = BookRepository.getInstance().getBookRecords();
        Collections.sort(records, new Comparator<BookRecordBean>() {
            @Override
            public int compare(BookRecordBean o1, BookRecordBean o2) {
                // Descending by time, since o2 is compared before o1: times 300, 100, 200 end up
                // as 300, 200, 100. Long.compare avoids the overflow that subtracting two longs
                // could cause.
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        readRecordAdapter = new ReadRecordAdapter(this, R.layout.item_read_record, new ReadRecordAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // Saved before the request is sent so addBookRacksuccess can find the row.
                position = pos;
                presenter.addBookRack(readRecordAdapter.getData().get(pos).getBookId());
            }
        });
        recyclerView.setAdapter(readRecordAdapter);
        // Rows are filled before the rack request goes out, so markRecords later has data to mark.
        readRecordAdapter.replaceAll(records);
        readRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookRecordBean>() {
            @Override
            public void onItemClick(View view, BookRecordBean item, int position) {
                BookDetailBean bookDetailBean = new BookDetailBean();
                // The record holds the book id as a String; a non-numeric id makes parseLong throw
                // NumberFormatException.
                bookDetailBean.setId(Long.parseLong(item.getBookId()));
                bookDetailBean.setTitle(item.getBookName());
                bookDetailBean.setCover(item.getCover());
                // Only id, title, cover and author are carried over; the bean's other fields stay
                // at their defaults.
                bookDetailBean.setAuthor_name(item.getAuthar());
                startActivity(ReadActivity.getLaunchIntent(ReadRecordActivity.this, bookDetailBean));
            }
        });

        // The rack is fetched to mark the books already on it.
        presenter.getBookRack();
    }

    /**
     * Marks every record whose book id is in ids, then redraws.
     */
    private void markRecords(Set<String> ids) {
        for (BookRecordBean record : readRecordAdapter.getData()) {
            // Matching is by string equality of book ids; a record not in the set keeps its
            // current flag and is not cleared.
            if (ids.contains(record.getBookId())) {
                record.setIsAddBookRack(true);
            }
        }
        readRecordAdapter.notifyDataSetChanged();
    }

    /**
     * The server list holds books and folders; books inside folders are taken from the local rack
     * copy.
     */
    @Override
    public void getMybookRackListSuccess(BaseData<List<MyBookRackList>> data) {
        // Local rack ids are the base and server ids are added to the same set, so a book found in
        // either place is marked; with no server data only the local ids count.
        Set<String> ids = BookRackRepository.getInstance().getNewBookRackIds();
        if (data.data != null) {
            for (MyBookRackList item : data.data) {
                ids.add(item.getSource_novel_id());
            }
        }
        markRecords(ids);
    }

    @Override
    public void getMybookRackListError() {
        // Without the server list, the local rack copy alone decides which rows are marked.
        markRecords(BookRackRepository.getInstance().getNewBookRackIds());
    }

    @Override
    public void addBookRacksuccess() {
        // Marks the row saved in position when the request was sent.
        readRecordAdapter.getData().get(position).setIsAddBookRack(true);
        readRecordAdapter.notifyDataSetChanged();
    }
}
