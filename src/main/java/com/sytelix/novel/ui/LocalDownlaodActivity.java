/*
 * Lists every BookDetailBean row in the local database and opens the reader for the tapped book.
 * The rows are read once, on the main thread, when init runs. Books added or removed while this
 * screen is open therefore show only after it is opened again.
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
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.greendao.manager.DbManager;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.LocalDownlaodAdapter;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Books downloaded for offline reading, as recorded when their download started. A tap opens the
 * book in the reader, which falls back to the cached chapters when offline.
 */
public class LocalDownlaodActivity extends BaseActivity {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LocalDownlaodActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_downlaod;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the list comes from the local database.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("本地下载");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        LocalDownlaodAdapter adapter = new LocalDownlaodAdapter(this, R.layout.item_local_download);
        recyclerView.setAdapter(adapter);
        // Reads the whole table in one call; an empty table shows an empty list.
        adapter.replaceAll(DbManager.getDaoSession(this).getBookDetailBeanDao().loadAll());
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookDetailBean>() {
            @Override
            public void onItemClick(View view, BookDetailBean item, int position) {
                // Hands the reader the bean exactly as it was loaded from the database.
                startActivity(ReadActivity.getLaunchIntent(LocalDownlaodActivity.this, item));
            }
        });
    }
}
