/*
 * Lets the user move a set of shelf books into a folder, either an existing one or a newly named
 * one. The books arrive serialized in the launch intent, and init collects their ids once. The
 * folder list is first filled from the local database and then replaced by the server reply in
 * getMyBookRackFoldersSuccess. Choosing a folder or creating one hands the same id array to the
 * presenter. After a successful move the books are deleted from the local shelf table, a refresh
 * event is posted, and this screen and the edit screen under it are closed.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.greendao.manager.DbManager;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.FolderListAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.interfaces.BookFolderView;
import com.sytelix.novel.listener.OnCreateFolderDialogClickListener;
import com.sytelix.novel.presenter.BookFolderPresenter;
import com.sytelix.novel.widget.CreateFolderDialog;
import com.sytelix.novel.widget.NavTitleBar;

import java.io.Serializable;
import java.util.List;

public class BookFolderActivity extends BaseActivity<BookFolderView, BookFolderPresenter> implements BookFolderView {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.ll_create)
    LinearLayout llCreate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private static final String BOOK_LIST = "BOOK_LIST";
    /**
     * Books being moved; the same objects are deleted from the local shelf table after a
     * successful move.
     */
    private List<MyBookRackList> myBookRackList;
    private String[] ids;
    private FolderListAdapter folderListAdapter;
    private List<MyBookRackFolders> bookRackFolders;
    private LinearLayoutManager layoutManager;

    /**
     * The list is cast to Serializable to fit in the extra, so callers must pass a serializable
     * implementation such as ArrayList; any other list type fails the cast at runtime.
     */
    public static Intent getLaunchIntent(Context context, List<MyBookRackList> books) {
        Intent intent = new Intent();
        intent.putExtra(BOOK_LIST, (Serializable) books);
        intent.setClass(context, BookFolderActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_folder;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent must carry the book list under BOOK_LIST, as getLaunchIntent puts it. The ids
        // array is built here in list order and reused by both the move and the create actions.
        myBookRackList = (List<MyBookRackList>) getIntent().getSerializableExtra(BOOK_LIST);
        ids = new String[myBookRackList.size()];
        for (int i = 0; i < myBookRackList.size(); i++) {
            ids[i] = myBookRackList.get(i).getId();
        }
        // Cached folders let the list show rows before the network reply arrives.
        bookRackFolders = DbManager.getDaoSession(this).getMyBookRackFoldersDao().loadAll();
        navTitleBar.setTitle(getResString(R.string.move_to));
        navTitleBar.setIvBackVisibility();
        navTitleBar.setTitleText(getResString(R.string.cancel));

        // The title text acts as a cancel button: it closes this screen and also the edit screen
        // beneath it.
        navTitleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppManager.getAppManager().finishActivity(EditBookRackActivity.class);
            }
        });
        setListAdapter();
        // The server list then replaces the locally stored folders.
        presenter.getMyBookRackFolders();
    }

    private void setListAdapter() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        folderListAdapter = new FolderListAdapter(BookFolderActivity.this, R.layout.item_folder_list);
        recyclerView.setAdapter(folderListAdapter);
        folderListAdapter.addAll(bookRackFolders);
        folderListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyBookRackFolders>() {
            @Override
            public void onItemClick(View v, final MyBookRackFolders bean, int position) {
                // Mode 1 opens the dialog with the tapped folder's name. On confirm the typed text
                // is ignored and every selected id is moved into that folder's id.
                final CreateFolderDialog folderDialog = new CreateFolderDialog(BookFolderActivity.this, 1, bean.getName());
                folderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
                    @Override
                    public void confirm(String folderName) {
                        presenter.addToFolder(ids, bean.getId());
                        folderDialog.dismiss();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                folderDialog.show();

            }
        });
    }


    @Override
    protected BookFolderPresenter createPresenter() {
        return new BookFolderPresenter();
    }


    @OnClick(R.id.ll_create)
    public void onViewClicked() {
        // Mode 0 asks for a new folder name. An empty name shows a tip, and the early return skips
        // dismiss, so the dialog is not closed here.
        final CreateFolderDialog folderDialog = new CreateFolderDialog(BookFolderActivity.this, 0);
        folderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
            @Override
            public void confirm(String folderName) {
                if (TextUtils.isEmpty(folderName)) {
                    ToastMgr.show(getResString(R.string.tips_folder_name_dont_null));
                    return;
                }
                presenter.createFolder(ids, folderName);
                folderDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
        folderDialog.show();
    }

    @Override
    public void addToFolderSuccess() {
        ToastMgr.show(getResString(R.string.move_success));
        // Each moved book is deleted from the local shelf table. RefreshRBookRack is then posted
        // so subscribers can reload, and the edit screen is closed before this one.
        for (MyBookRackList rackList : myBookRackList) {
            DbManager.getDaoSession(this).getMyBookRackListDao().delete(rackList);
        }
        RxBus.getDefault().send(new RefreshRBookRack());
        AppManager.getAppManager().finishActivity(EditBookRackActivity.class);
        finish();
    }

    @Override
    public void getMyBookRackFoldersSuccess(BaseData<List<MyBookRackFolders>> bookRackFoldersList) {
        // The adapter and the stored folder table are both cleared before the loop, so afterwards
        // they hold exactly the filtered server list. Folders whose bookcases are null or empty
        // are dropped from both; for example, a reply of three folders where one holds no books
        // leaves two rows shown and two rows stored.
        folderListAdapter.clear();
        DbManager.getDaoSession(this).getMyBookRackFoldersDao().deleteAll();
        for (MyBookRackFolders folders : bookRackFoldersList.data) {
            if (folders.getBookcases() == null || folders.getBookcases().size() == 0) {
                continue;
            }
            DbManager.getDaoSession(BookFolderActivity.this).getMyBookRackFoldersDao().insertOrReplace(folders);
            folderListAdapter.add(folders);
        }
        RxBus.getDefault().send(new RefreshRBookRack());
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key also closes the edit screen, the same as the cancel text in
        // the title bar.
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(EditBookRackActivity.class);
    }
}
