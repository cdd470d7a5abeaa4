/*
 * Bottom-anchored dialog that files the given bookshelf entries into a folder. The folder is
 * either one chosen from the list fetched from the server or one created after the user names it
 * in RenameFolderDialog. initData fills SelectFolderAdapter and handles row clicks, and
 * onViewClicked handles the add-group and cancel buttons. Both move paths send one append per book
 * and count successes in a shared field. When the count equals the list size, the dialog refreshes
 * the shelf through RxBus, finishes the host Activity and closes.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.app.Dialog;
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
import com.corelibs.utils.ToastMgr;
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

public class MovveToFloderDialog extends Dialog {
    /**
     * An Activity is needed because the completed move finishes it.
     */
    private Activity mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_font)
    LinearLayout llFont;

    /**
     * Not copied; the list size is the number of successes each path waits for, so an empty list
     * triggers no request and no close.
     */
    private List<NewBookRackBean> bookRackBeanList;
    /**
     * Counts appends to an existing folder; reset at the start of each row click.
     */
    private int moveCount;
    /**
     * Counts appends to a newly created folder; reset when creation succeeds.
     */
    private int createCount;


    public MovveToFloderDialog(Activity context, List<NewBookRackBean> list) {
        super(context, R.style.Dialog);
        mContext = context;
        bookRackBeanList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_folder);
        // Views exist only after setContentView, and initData reads recyclerView, so bind sits
        // between them.
        ButterKnife.bind(this);
        initData();
        setUpWindow();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        SelectFolderAdapter adapter = new SelectFolderAdapter(mContext, R.layout.item_select_folder);
        recyclerView.setAdapter(adapter);

        // The response is observed on the main thread because its handler replaces the adapter's
        // rows.
        ApiFactory.getFactory().create(BookRackApi.class)
                .getMyBookFolders(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseData<List<SelectFolders>>>() {
                    @Override
                    public void success(BaseData<List<SelectFolders>> folders) {

                        adapter.replaceAll(folders.data);
                    }
                });

        // The chosen row supplies the folder id for every request in this batch.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectFolders>() {
            @Override
            public void onItemClick(View itemView, SelectFolders item, int position) {

                    moveCount = 0;
                    //原书架分组间移动
                    for (NewBookRackBean newBookRackBean : bookRackBeanList) {
                        AddToFolderBean folderBean = new AddToFolderBean();
                        folderBean.setBookcase_folder_id(item.getBookcase_folder_id());
                        // One request per book, each holding a single source novel id.
                        folderBean.setSource_novel_ids(newBookRackBean.getSource_novel_id());
                        ApiFactory.getFactory().create(BookRackApi.class)
                                .addBookToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/append",
                                        UserHelper.getBearerToken(), folderBean)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber<BaseData>() {
                                    @Override
                                    public void success(BaseData data) {
                                        // The local entry is removed only after its own append
                                        // succeeds; failures are not counted, so the batch then
                                        // never reaches the size.
                                        BookRackRepository.getInstance().deleteBookRackToIndex(newBookRackBean);
                                        // Counted on each success, so only the last response finishes.
                                        if (++moveCount == bookRackBeanList.size()){
                                            // Order here is toast, refresh event, finishing the
                                            // Activity, then dismissing this dialog; the
                                            // new-folder path below finishes the Activity before
                                            // the toast.
                                            ToastMgr.show("移动成功");
                                            RxBus.getDefault().send(new RefreshRBookRack());
                                            mContext.finish();
                                            dismiss();
                                        }
                                    }
                                });
                }

            }
        });
    }


    /**
     * Widens the window to match the parent, wraps its height and anchors it at the bottom.
     */
    private void setUpWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    @OnClick({R.id.tv_add_group, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_group:
                // Closes this dialog first; the name dialog's listener still calls back into this
                // instance later.
                dismiss();
                RenameFolderDialog renameFolderDialog = new RenameFolderDialog(mContext, "新建分组");
                renameFolderDialog.show();
                renameFolderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(String value) {
                        // The request body carries only the typed name; the reply's data holds the
                        // id used below.
                        SelectFolders folders = new SelectFolders();
                        folders.setName(value);
                        ApiFactory.getFactory().create(BookRackApi.class)
                                .createNewFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken(), folders)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .safeSubscribe(new ResponseSubscriber<BaseData<SelectFolders>>() {
                                    @Override
                                    public void success(BaseData<SelectFolders> selectFolders) {
                                        createCount = 0;
                                        for (NewBookRackBean newBookRackBean : bookRackBeanList) {
                                            AddToFolderBean folderBean = new AddToFolderBean();
                                            folderBean.setBookcase_folder_id(selectFolders.data.getBookcase_folder_id());
                                            folderBean.setSource_novel_ids(newBookRackBean.getSource_novel_id());
                                            ApiFactory.getFactory().create(BookRackApi.class)
                                                    .addBookToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/append",
                                                            UserHelper.getBearerToken(), folderBean)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new ResponseSubscriber<BaseData>() {
                                                        @Override
                                                        public void success(BaseData data) {
                                                            BookRackRepository.getInstance().deleteBookRackToIndex(newBookRackBean);
                                                           // Example: three books give three replies; only the
                                                           // third success, making the count 3, runs the
                                                           // refresh and close.
                                                           if (++createCount == bookRackBeanList.size()){
                                                               RxBus.getDefault().send(new RefreshRBookRack());
                                                               mContext.finish();
                                                               ToastMgr.show("移动成功");
                                                               dismiss();
                                                           }
                                                        }
                                                    });

                                        }
                                    }
                                });
                    }
                });
                break;
            case R.id.tv_cancel:
                // No request is made; only this dialog closes.
                dismiss();
                break;
        }
    }
}
