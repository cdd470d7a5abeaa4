/*
 * Bottom-anchored dialog that moves a list of bookshelf entries into a folder. The folder is
 * either one picked from the server's folder list or a new one created through RenameFolderDialog.
 * onCreate binds the layout, initData loads the folders into SelectFolderAdapter and wires the row
 * click, and setUpWindow sizes the window. Either path sends one append request per book. As each
 * request succeeds, that book is removed through BookRackRepository and a counter goes up; when
 * the counter reaches the list size, the dialog posts RefreshRBookRack, shows a toast, dismisses
 * itself and finishes the host Activity.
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

public class EditMoveToFloderDialog extends Dialog {
    /**
     * Kept as an Activity rather than a plain Context because the last successful append calls
     * finish() on it.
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
     * Held by reference as passed in. Its size is the target each counter must reach, so an empty
     * list sends no requests and the dialog never closes itself.
     */
    private List<NewBookRackBean> bookRackBeanList;
    /**
     * Successful appends in the current batch for an existing folder.
     */
    private int moveCount;
    /**
     * Same role as moveCount for the new-folder path.
     */
    private int deleteCount;


    public EditMoveToFloderDialog(Activity context, List<NewBookRackBean> list) {
        super(context, R.style.Dialog);
        mContext = context;
        bookRackBeanList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_folder);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and it must precede initData, which uses recyclerView.
        ButterKnife.bind(this);
        initData();
        setUpWindow();
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        SelectFolderAdapter adapter = new SelectFolderAdapter(mContext, R.layout.item_select_folder);
        recyclerView.setAdapter(adapter);

        // The folder list is fetched on an io thread and delivered on the main thread so
        // replaceAll can touch the adapter. Until it arrives the list is empty and no row can be
        // clicked.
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

        // A row click fires all append requests at once. Responses may come back in any order, so
        // completion is judged by a count rather than by which book answered last.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectFolders>() {
            @Override
            public void onItemClick(View itemView, SelectFolders item, int position) {

                moveCount = 0;
                //原书架分组间移动
                for (NewBookRackBean newBookRackBean : bookRackBeanList) {
                    AddToFolderBean folderBean = new AddToFolderBean();
                    // Each request carries one book's source novel id and the chosen folder's id;
                    // for three books the loop sends three separate appends.
                    folderBean.setBookcase_folder_id(item.getBookcase_folder_id());
                    folderBean.setSource_novel_ids(newBookRackBean.getSource_novel_id());
                    ApiFactory.getFactory().create(BookRackApi.class)
                            .addBookToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/append",
                                    UserHelper.getBearerToken(), folderBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseData>() {
                                @Override
                                public void success(BaseData data) {
                                    // Runs only for a book whose append succeeded. A failed
                                    // request is never counted, so if any book fails the count
                                    // stays below the size and the closing block does not run.
                                    BookRackRepository.getInstance().deleteBookRackToIndex(newBookRackBean);
                                    // On this branch the refresh event is sent before the dialog
                                    // and its Activity are closed.
                                    // Counted on each success, so only the last response finishes.
                                    if (++moveCount == bookRackBeanList.size()){
                                        // Example: with two books, the first success makes the
                                        // count 1 and nothing happens; the second makes it 2,
                                        // equal to the size, and this block runs.
                                        RxBus.getDefault().send(new RefreshRBookRack());
                                        ToastMgr.show("移动成功");
                                        dismiss();
                                        mContext.finish();
                                    }
                                }
                            });
                }

            }
        });
    }


    /**
     * Full screen width, height following the content, pinned to the bottom edge.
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
                // This dialog is dismissed before the name dialog appears, but the listener below
                // still uses its list, counter and host Activity through the captured reference.
                dismiss();
                RenameFolderDialog renameFolderDialog = new RenameFolderDialog(mContext, "新建分组");
                renameFolderDialog.show();
                renameFolderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(String value) {
                        // Only the name is set; the folder id used for every append comes from the
                        // server's reply.
                        SelectFolders folders = new SelectFolders();
                        folders.setName(value);
                        // The appends start inside this success callback, so no book is sent
                        // before the folder exists.
                        ApiFactory.getFactory().create(BookRackApi.class)
                                .createNewFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken(), folders)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .safeSubscribe(new ResponseSubscriber<BaseData<SelectFolders>>() {
                                    @Override
                                    public void success(BaseData<SelectFolders> selectFolders) {
                                        // Restarts for each created folder; for five books the
                                        // batch closes on the fifth successful reply.
                                        deleteCount = 0;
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
                                                            if (++deleteCount == bookRackBeanList.size()){
                                                                RxBus.getDefault().send(new RefreshRBookRack());
                                                                ToastMgr.show("移动成功");
                                                                dismiss();
                                                                mContext.finish();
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
                // Closes the dialog without sending any request; the host Activity stays open.
                dismiss();
                break;
        }
    }
}
