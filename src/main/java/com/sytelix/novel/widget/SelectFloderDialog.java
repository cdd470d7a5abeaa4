/*
 * A bottom dialog that files one bookrack entry into a bookcase folder, either an existing folder
 * or one created on the spot. On creation it fills a list with the user's folders fetched from the
 * server. Tapping a folder sends an append request with that folder's id and the entry's novel id.
 * The add-group view instead dismisses this dialog and opens RenameFolderDialog, whose confirm
 * creates a folder and then appends the entry to the folder id the server returns. After a
 * successful append, the entry is removed from the local index through BookRackRepository and a
 * RefreshRBookRack event is sent on RxBus.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.api.ApiFactory;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.SelectFolderAdapter;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddToFolderBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SelectFolders;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.listener.OnCreateFolderDialogClickListener;
import com.sytelix.novel.local.BookRackRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectFloderDialog extends Dialog {
    private Context mContext;
    /**
     * The entry being filed. Its source novel id goes into every append request, and it is the
     * object removed from BookRackRepository afterwards.
     */
    private NewBookRackBean bookRackBean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_font)
    LinearLayout llFont;

    public SelectFloderDialog(Context context, NewBookRackBean bookRackBean) {
        super(context, R.style.Dialog);
        this.mContext=context;
        this.bookRackBean=bookRackBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_folder);
        ButterKnife.bind(this);
        // initData uses the bound recyclerView, so it must come after ButterKnife.bind.
        initData();
        setUpWindow();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; the folder request below fills it when the reply arrives.
        SelectFolderAdapter adapter=new SelectFolderAdapter(mContext,R.layout.item_select_folder);
        recyclerView.setAdapter(adapter);
        // The request runs on the io scheduler and delivers on the main thread, so replaceAll
        // touches the adapter on the UI thread. Every request sends the bearer token from
        // UserHelper.
        ApiFactory.getFactory().create(BookRackApi.class).getMyBookFolders(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<BaseData<List<SelectFolders>>>() {
            @Override
            public void success(BaseData<List<SelectFolders>> data) {
                // replaceAll swaps the whole list for the folders in data.data.
                adapter.replaceAll(data.data);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectFolders>() {
            @Override
            public void onItemClick(View view, SelectFolders data, int position) {
                // Builds the append body from the tapped folder's id and this dialog's entry.
                AddToFolderBean folderBean = new AddToFolderBean();
                folderBean.setBookcase_folder_id(data.getBookcase_folder_id());
                folderBean.setSource_novel_ids(bookRackBean.getSource_novel_id());
                ApiFactory.getFactory().create(BookRackApi.class)
                        .addBookToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/append", UserHelper.getBearerToken(), folderBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<BaseData>() {
                            @Override
                            public void success(BaseData data) {
                                // In the success callback the entry leaves the local index, the
                                // refresh event goes out, and this dialog closes.
                                BookRackRepository.getInstance().deleteBookRackToIndex(bookRackBean);
                                RxBus.getDefault().send(new RefreshRBookRack());
                                SelectFloderDialog.this.dismiss();

                            }
                        });
            }
        });
    }

    /**
     * Full width, content height and bottom gravity pin the dialog to the bottom edge. This runs
     * after setContentView in onCreate.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @OnClick({R.id.tv_add_group, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_group:
                // This dialog closes before the rename dialog opens. The listener below works
                // without it, because it only uses bookRackBean and the rename dialog.
                dismiss();
                RenameFolderDialog renameFolderDialog = new RenameFolderDialog(mContext, "新建分组");
                renameFolderDialog.show();
                renameFolderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
                    @Override
                    public void confirm(String name) {
                        // The body carries only the typed name; the server's reply supplies the
                        // new folder id.
                        SelectFolders folders = new SelectFolders();
                        folders.setName(name);
                        // Create the folder first, then add the book to it
                        ApiFactory.getFactory().create(BookRackApi.class).createNewFolder(Urls.BASE_BOOK_INFO_URL+"/ocean/bookcase-folders", UserHelper.getBearerToken(),folders)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .safeSubscribe(new ResponseSubscriber<BaseData<SelectFolders>>() {
                                    @Override
                                    public void success(BaseData<SelectFolders> data) {
                                        AddToFolderBean folderBean = new AddToFolderBean();
                                        // The append has to wait for this reply, because the
                                        // folder id is known only once creation succeeds.
                                        folderBean.setBookcase_folder_id(data.data.getBookcase_folder_id());
                                        folderBean.setSource_novel_ids(bookRackBean.getSource_novel_id());

                                        ApiFactory.getFactory().create(BookRackApi.class)
                                                .addBookToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/append", UserHelper.getBearerToken(), folderBean)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new ResponseSubscriber<BaseData>() {
                                                    @Override
                                                    public void success(BaseData data) {
                                                        // Here the refresh event goes out before the local
                                                        // removal, the reverse of the tap path. The rename
                                                        // dialog is closed rather than this one, which is
                                                        // already dismissed.
                                                        RxBus.getDefault().send(new RefreshRBookRack());
                                                        BookRackRepository.getInstance().deleteBookRackToIndex(bookRackBean);
                                                        renameFolderDialog.dismiss();

                                                    }
                                                });
                                    }
                                });
                    }

                    // Cancelling the rename dialog does nothing more; this dialog stays dismissed.
                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
