/*
 * Shows one book's detail screen (cover, metadata, a recommendation list, source count and chapter
 * catalog) by loading data through the presenter in a fixed chain. init requests the detail and
 * the recommendations; the detail callback stores bookDetailBean and requests sources, and the
 * source callback saves a default source to the local database when none is stored, then requests
 * the catalog. Three click branches return early until bookDetailBean has arrived. The source
 * picked on another screen comes back as an activity result and only updates the current-source
 * label.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.greendao.manager.DbManager;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.BookDetailAllLooklAdapter;
import com.sytelix.novel.adapter.BookDetailCatalogAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.interfaces.BookDetailView;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.presenter.BookDetailPresenter;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.util.ShareUtils;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements BookDetailView itself, so the presenter's success callbacks below run on this
 * activity instance.
 */
public class BookDetailActivity extends BaseActivity<BookDetailView, BookDetailPresenter> implements BookDetailView {


    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.rv_cover)
    ImageView rvCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.tv_book_categray)
    TextView tvBookCategray;
    @BindView(R.id.tv_author_more_book)
    TextView tvAuthorMoreBook;
    @BindView(R.id.rl_look_source)
    RelativeLayout rlLookSource;
    @BindView(R.id.tv_bookworm_look)
    TextView tvBookwormLook;
    @BindView(R.id.recyclerView_look)
    RecyclerView recyclerViewLook;
    @BindView(R.id.tv_add_book_rack)
    TextView tvAddBookRack;
    @BindView(R.id.tv_free_full_text)
    TextView tvFreeFullText;
    @BindView(R.id.recyclerView_chapters)
    RecyclerView recyclerViewChapters;
    @BindView(R.id.tv_book_detail)
    TextView tvBookDetail;
    @BindView(R.id.iv_book_detail_next)
    ImageView ivBookDetailNext;
    @BindView(R.id.tv_source_size)
    TextView tvSourceSize;
    @BindView(R.id.ll_look_source)
    LinearLayout llLookSource;
    @BindView(R.id.tv_new_chapter)
    TextView tvNewChapter;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.tv_now_source)
    TextView tvNowSource;
    /**
     * Both adapters are created in setAdapter and must exist before any presenter callback calls
     * replaceAll on them.
     */
    private BookDetailAllLooklAdapter allLooklAdapter;
    private BookDetailCatalogAdapter bookDetailCatalogAdapter;

    /**
     * Extra key shared by getLaunchIntent when writing the id and init when reading it back.
     */
    private static final String BOOK_SOURCE_ID = "bookSourceId";//传递id


    /**
     * Stays -1 when the launching intent has no id; it is passed unchanged to getBookDetail,
     * addBookRack and getSource.
     */
    private int bookSourceId;

    /**
     * Null until getBookDetailSuccess runs; the author, source and reading clicks, and the source
     * and catalog callbacks, all read it.
     */
    private BookDetailBean bookDetailBean;

    /**
     * Holds the same list object given to the catalog adapter, so the reverse button flips it in
     * place and each tap toggles the order.
     */
    private List<CatalogBean> catalogBeanList = new ArrayList<>();

    /**
     * Replaced by each fetched source list; its first entry becomes the default source saved when
     * the database has none for this book.
     */
    List<SourceBean> sourceBeanList = new ArrayList<>();

    public static Intent getLaunchIntent(Context context, int bookSourceId) {
        Intent intent = new Intent();
        intent.putExtra(BOOK_SOURCE_ID, bookSourceId);
        intent.setClass(context, BookDetailActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        navTitleBar.setTitleRightImage(R.drawable.fenxiang_list_icon);

        // A missing extra gives -1, which is still sent to the presenter rather than ending the
        // screen.
        bookSourceId = getIntent().getIntExtra(BOOK_SOURCE_ID, -1);//传递过来的

        // Adapters are attached before the requests start, so the callbacks always find them in
        // place.
        setAdapter();

        // Detail and recommendations load independently; the source and catalog requests are
        // chained from the detail callback instead.
        presenter.getBookDetail(bookSourceId);
        presenter.getAllLook();

        navTitleBar.getTitleRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareText(BookDetailActivity.this);
            }
        });
    }

    private void setAdapter() {
        recyclerViewLook.setLayoutManager(new LinearLayoutManager(this));
        allLooklAdapter = new BookDetailAllLooklAdapter(this, R.layout.item_multimodel_three_col);
        recyclerViewLook.setAdapter(allLooklAdapter);


        recyclerViewChapters.setLayoutManager(new LinearLayoutManager(this));
        bookDetailCatalogAdapter = new BookDetailCatalogAdapter(this, R.layout.item_book_catalog);
        recyclerViewChapters.setAdapter(bookDetailCatalogAdapter);


        allLooklAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<BookRecommendBean>() {
            @Override
            public void onItemClick(View itemView, BookRecommendBean item, int position) {
                // Opens the recommended book's detail with its source_novel_id and finishes this
                // one, so tapping through recommendations replaces the screen rather than stacking
                // copies.
                startActivity(getLaunchIntent(BookDetailActivity.this, item.getSource_novel_id()));//跳转详情
                finish();
            }
        });
    }


    @Override
    protected BookDetailPresenter createPresenter() {
        return new BookDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_detail;
    }


    @OnClick({R.id.tv_author_more_book, R.id.tv_add_book_rack, R.id.tv_free_full_text, R.id.rl_look_source, R.id.iv_book_detail_next})
    public void onViewClicked(View view) {


        // The switch uses the clicked view's id, which the binding class passes through from each
        // of the five listeners.
        switch (view.getId()) {
            case R.id.iv_book_detail_next://展开书籍简介
                // Hiding the arrow and raising the line limit to 100 shows the full description;
                // nothing restores the collapsed state afterwards.
                ivBookDetailNext.setVisibility(View.GONE);
                tvBookDetail.setMaxLines(100);
                break;
            case R.id.tv_author_more_book://作者更多作品
                if (bookDetailBean == null) {
                    return;
                }
                startActivity(AuthorBookActivity.getLaunchIntent(this, bookDetailBean.getAuthor_name(), bookDetailBean.getAuthor_id()));
                break;
            case R.id.rl_look_source://当前来源列表

                if (bookDetailBean == null) {
                    return;
                }
                // Request code 123 must match the check in onActivityResult, which is where the
                // chosen source is read back.
                startActivityForResult(SelectSourceActivity.getLaunchIntent(this, bookDetailBean, true), 123);
                break;
            case R.id.tv_add_book_rack://加入书架

                // Uses the id from the intent, so this works even before the detail arrives;
                // addBookRackSuccess greys the label once it succeeds.
                presenter.addBookRack(bookSourceId);

                break;
            case R.id.tv_free_full_text://免费全文
                if (bookDetailBean == null) {
                    return;
                }


                //检查数据库中是否有当前来源，如果没有则选取默认显示源
                SourceBean recentSource = DbManager.getDaoSession(this).getSourceBeanDao().load(bookDetailBean.getId());
                // The lookup is keyed by the book id, the same key getSourceListSuccess saves
                // under; if no row exists and the source list is still empty, nothing is saved and
                // reading opens anyway.
                if (recentSource == null) {
                    if (sourceBeanList.size() > 0) {
                        SourceBean sourceBean = sourceBeanList.get(0);
                        // Setting the book id as the row key makes the later
                        // load(bookDetailBean.getId()) find this source.
                        sourceBean.setBookId(bookDetailBean.getId());
                        DbManager.getDaoSession(this).getSourceBeanDao().insertOrReplace(sourceBean);
                    }
                }

                startActivity(ReadActivity.getLaunchIntent(this, bookDetailBean));
                break;

            default:
                break;
        }
    }


    @Override
    public void getBookDetailSuccess(BookDetailBean bookDetailBean) {

        // Stored first, because every handler and callback that follows reads this field.
        this.bookDetailBean = bookDetailBean;


        GlideUtil.loadImage(this, bookDetailBean.getCover(), rvCover);//封面
        tvBookName.setText(bookDetailBean.getTitle());
        tvBookAuthor.setText(bookDetailBean.getAuthor_name() + " " + getResString(R.string.write));
        tvBookCategray.setText(bookDetailBean.getCategory_name());


        // The status string is compared with a fixed literal to choose between two background
        // drawables; the text itself is shown unchanged.
        if (bookDetailBean.getBook_status().equals("完结")) {
            tvBookStatus.setBackground(getResources().getDrawable(R.drawable.gradient_rectangle_book_detail_status_shap));
        } else {
            tvBookStatus.setBackground(getResources().getDrawable(R.drawable.gradient_rectangle_book_detail_status_shap2));
        }
        tvBookStatus.setText(bookDetailBean.getBook_status());
        tvBookDetail.setText(bookDetailBean.getDescription());//简介
        tvNewChapter.setText(bookDetailBean.getLast_chapter_name());
        tvNewTime.setText("更新于" + bookDetailBean.getLast_updated_at());
        // Sources are requested only here, after the detail is stored, because
        // getSourceListSuccess dereferences bookDetailBean.
        presenter.getSource(bookSourceId);


        //书籍是否收藏
        if (BookRackRepository.getInstance().getBookRackForId(bookDetailBean.getId() + "") != null) {
            // Same greyed, non-clickable state that addBookRackSuccess applies after an add.
            tvAddBookRack.setText("已加入书架");
            tvAddBookRack.setTextColor(getResources().getColor(R.color.small_text_gray_light_A2A2A6));
            tvAddBookRack.setClickable(false);
        }
        //是否有阅读记录
        if (BookRepository.getInstance().getBookRecord(bookDetailBean.getId() + "") != null) {
            tvFreeFullText.setText(getResString(R.string.continue_read));
        }

    }

    @Override
    public void getAllLookSuccess(BaseData<List<BookRecommendBean>> response) {
        // Replaces the whole list with each response instead of appending to it.
        allLooklAdapter.replaceAll(response.data);
    }

    @Override
    public void getCatalogSuccess(BaseData<List<CatalogBean>> response) {
        // Keeps the response list itself so the reverse button and the adapter share one object.
        this.catalogBeanList = response.data;
        bookDetailCatalogAdapter.replaceAll(catalogBeanList);


        // Inflated without a parent and attached as the adapter header; title and status are
        // filled only if the detail has already loaded.
        View header = LayoutInflater.from(this).inflate(R.layout.book_catalog_header, null);
        bookDetailCatalogAdapter.addHeaderView(header);
        TextView tvBookName = header.findViewById(R.id.tv_book_name);
        TextView tvBookStatus = header.findViewById(R.id.tv_book_status);
        TextView tvBookChapters = header.findViewById(R.id.tv_book_chapters);
        if (bookDetailBean != null) {
            tvBookName.setText(bookDetailBean.getTitle());
            tvBookStatus.setText(bookDetailBean.getBook_status());
        }
        // Chapter count comes from the response size, e.g. 120 chapters gives the first string
        // resource, then 120, then the second.
        tvBookChapters.setText(getResString(R.string.gong) + response.data.size() + getResString(R.string.zhang));
        header.findViewById(R.id.iv_catalog_reverse)//目录倒序按钮
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reverses the shared list in place, then pushes it back to the adapter so
                        // the rows redraw in the new order.
                        Collections.reverse(catalogBeanList);//倒序Data
                        bookDetailCatalogAdapter.replaceAll(catalogBeanList);//刷新Adapter
                    }
                });


    }

    @Override
    public void getSourceListSuccess(BaseData<List<SourceBean>> response) {
        sourceBeanList = response.data;
        // With an empty list the count label and stored source stay as they were, but the catalog
        // is still requested below.
        if (response.data.size() > 0) {
            tvSourceSize.setText(response.data.size() + "");
            // A saved row for this book's id means a source was chosen earlier, so its site name
            // is shown instead of saving the first entry.
            SourceBean sourceBean = DbManager.getDaoSession(this).getSourceBeanDao().load(bookDetailBean.getId());
            if (sourceBean == null) {

                //如果数据库中没有保存的来源，则选取并保存一个默认源
                if (sourceBeanList.size() > 0) {
                    SourceBean defaultSource = sourceBeanList.get(0);
                    defaultSource.setBookId(bookDetailBean.getId());
                    DbManager.getDaoSession(this).getSourceBeanDao().insertOrReplace(defaultSource);
                }
            } else {
                tvNowSource.setText("当前源：" + sourceBean.getSite_name());
            }
        }
        // The chapter section is filled from the stored source.
        presenter.getCatalog(bookDetailBean.getId());

    }


    @Override//显示选择后的来源
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; the source is read from the
        // SOURCE_BEAN extra and used only for the label.
        if (requestCode == 123 && data != null) {
            SourceBean sourceBean = (SourceBean) data.getSerializableExtra("SOURCE_BEAN");
            tvNowSource.setText("当前源：" + sourceBean.getSite_name());
        }
    }

    @Override
    public void addBookRackSuccess() {

        // Mirrors the already-on-shelf state set in getBookDetailSuccess, so a second add is
        // blocked for this screen.
        tvAddBookRack.setText("已加入书架");
        tvAddBookRack.setTextColor(getResources().getColor(R.color.small_text_gray_light_A2A2A6));
        tvAddBookRack.setClickable(false);

    }
}
