/*
 * Reading screen for one book. It takes a book bean from the launch intent and asks the presenter
 * for the catalog. It then hands the chapter list to the page loader that the page view draws, and
 * runs the menus, night mode, brightness, screen timeout, downloads and read-aloud around it. The
 * main-thread handler is where work meets: bus events for opened chapters and download progress,
 * and the speech service's finish callback, all post messages to it, so the loader and views are
 * touched on the main thread. Read-aloud state lives in isSpeechRead, readIntent, readService,
 * mIsBound and readAloudDialog, which the quit, sleep-timer and end-of-book paths reset together.
 * Leaving goes through addBookBack, which offers to shelve the book first.
 */
package com.sytelix.novel.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.corelibs.base.BaseActivity;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.adapter.CategoryListAdapter;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.event.DownloadProgress;
import com.sytelix.novel.event.OpenBook;
import com.sytelix.novel.event.ReadEnd;
import com.sytelix.novel.interfaces.ReadView;
import com.sytelix.novel.listener.BookDetailPopupWindowOnclickListener;
import com.sytelix.novel.listener.DownloadSelectListener;
import com.sytelix.novel.listener.OnDialogClickListener;
import com.sytelix.novel.listener.OnSelectBackgroundListener;
import com.sytelix.novel.listener.ReadAloudListener;
import com.sytelix.novel.listener.SpeechCallBack;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.DBHelper;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.presenter.ReadPresenter;
import com.sytelix.novel.service.ReadService;
import com.sytelix.novel.util.AesUtil;
import com.sytelix.novel.util.AllBookDownloaderUtils;
import com.sytelix.novel.util.BookManager;
import com.sytelix.novel.util.BrightnessUtils;
import com.sytelix.novel.util.FileDownloaderUtils;
import com.sytelix.novel.util.FileUtils;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.util.ScreenOffUtils;
import com.sytelix.novel.util.ShareUtils;
import com.sytelix.novel.util.SystemBarUtils;
import com.sytelix.novel.view.page.PageLoader;
import com.sytelix.novel.view.page.PageView;
import com.sytelix.novel.view.page.TxtChapter;
import com.sytelix.novel.widget.BookDetailPopupWindow;
import com.sytelix.novel.widget.DownloadTipsDialog;
import com.sytelix.novel.widget.ReadAloudDialog;
import com.sytelix.novel.widget.ReadSettingDialog;
import com.sytelix.novel.widget.TipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The presenter delivers catalog results back through the ReadView callbacks getCategorySuccess,
 * getCategoryError and addBookRacksuccess.
 */
public class ReadActivity extends BaseActivity<ReadView, ReadPresenter> implements ReadView {

    /**
     * Extra key under which getLaunchIntent stores the book bean and init reads it back, so both
     * sides must use this same key.
     */
    private static final String BOOKDETAILBEAN = "BOOKDETAILBEAN";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_change_source)
    TextView tvChangeSource;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.read_iv_more)
    ImageView readIvMore;
    @BindView(R.id.read_dl_slide)
    DrawerLayout readDlSlide;
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_status)
    TextView tvBookStatus;
    @BindView(R.id.read_iv_category)
    ListView readIvCategory;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.read_tv_category)
    TextView readTvCategory;
    @BindView(R.id.read_tv_setting)
    TextView readTvSetting;
    @BindView(R.id.read_tv_night_mode)
    TextView readTvNightMode;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.read_tv_pre_chapter)
    TextView readTvPreChapter;
    @BindView(R.id.read_tv_next_chapter)
    TextView readTvNextChapter;
    @BindView(R.id.ll_next_chapter)
    LinearLayout llNextChapter;
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    @BindView(R.id.tv_book_chapters)
    TextView tvBookChapters;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    @BindView(R.id.tv_origin)
    TextView tvOrigin;
    @BindView(R.id.ll_origin)
    LinearLayout llOrigin;
    @BindView(R.id.download_progress)
    ProgressBar downloadProgress;
    @BindView(R.id.tv_download_text)
    TextView tvDownloadText;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_all_book_download)
    TextView tvAllBookDownload;
    @BindView(R.id.read_iv_read_aloud)
    TextView readIvReadAloud;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Set once in init from the launch intent; nearly every path reads its id, title or cover.
     */
    private BookDetailBean bookDetailBean;
    private ReadSettingDialog mSettingDialog;
    /**
     * Obtained from the page view in init and nulled in onDestroy, after pending handler messages
     * that use it have been removed.
     */
    private PageLoader mPageLoader;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;
    private static final int REQUEST_CODE_ASK_WRITE_SETTINGS=21;
    /**
     * When true, the volume keys turn pages in onKeyDown and the key is consumed. It is loaded in
     * init and read again after the more-settings screen returns.
     */
    private boolean volumeOpen;
    /**
     * Non-null once a read-aloud binding has been started. The read-aloud tap checks it to choose
     * between binding again and simply showing the existing dialog.
     */
    private Intent readIntent;
    /**
     * These three setting URIs are what the brightness observer registers for, and onChange
     * compares the delivered URI against each to pick a reaction. The third uses a plain key
     * string rather than a Settings constant.
     */
    private final Uri BRIGHTNESS_MODE_URI = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI = Settings.System
            .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI = Settings.System
            .getUriFor("screen_auto_brightness_adj");
    /**
     * Catalog of the current source, in display order. It is handed to the adapter and to the
     * loader's book in setBookChapter, and reversing the catalog view reverses this list in place,
     * which positiveOrder tracks.
     */
    private List<BookChapterBean> bookChapterBeanList = new ArrayList<>();
    private boolean isNightMode = false;
    /**
     * Keeps the brightness observer from being registered twice across repeated onStart and onStop
     * calls.
     */
    private boolean isRegistered = false;
    /**
     * While false, index i of bookChapterBeanList holds forward chapter size - i - 1, so the
     * loader's forward chapter position has to be mapped before it indexes the list.
     */
    private boolean positiveOrder = true;//顺序
    /**
     * Prefix joined to a chapter's own source path when the chapter is opened in an external
     * viewer.
     */
    private String sourceUrl;//源链接
    /**
     * Passed to the single-chapter and whole-book downloaders. It stays null until a matching host
     * entry is found.
     */
    private String hostUrl;//host
    /**
     * Besides picking the orientation, it decides whether the navigation bar is shown and hidden
     * along with the status bar.
     */
    private boolean isFullScreen = false;
    private boolean isSetKeepLight = false;
    /**
     * While true, a center tap shows the read-aloud dialog instead of the menus, and the page view
     * is told that read-aloud is on.
     */
    private boolean isSpeechRead;
    private ReadAloudDialog readAloudDialog;
    /**
     * Set in onServiceConnected and cleared when reading ends. The null checks around it cover the
     * gap between bindService and the connection arriving.
     */
    private ReadService readService;
    /**
     * Created in init, acquired in onResume and released in onPause.
     */
    private PowerManager.WakeLock mWakeLock;
    private boolean mIsBound = false;//是否绑定
    /**
     * One-shot sleep timer for read-aloud. Each setReadTiming call replaces it, and onDestroy
     * cancels it.
     */
    private Timer speechTimer;
    private static final int WHAT_CHAPTER = 2;//打开章节
    private static final int WHAT_DOWNLOAD_PROGRESS = 3;    // 下载进度
    private static final int WHAT_NEXT_PAGE = 4;//下一页
    /**
     * Number of catalog chapters before the point where a download started, 0 for a whole-book
     * download. The progress bar subtracts it from the catalog size to get its total.
     */
    private int skippedChapterCount = 0;
    /**
     * This handler is built while the activity is constructed on the main thread, so it uses that
     * thread's looper and handleMessage runs where views and the loader may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CHAPTER:
                    // Sent after an OpenBook event so the chapter that was still loading is opened
                    // again, now that its content may be available.
                    mPageLoader.openChapter();
                    break;
                case WHAT_DOWNLOAD_PROGRESS:
                    // obj is the boxed completed-chapter count taken from the DownloadProgress
                    // event; the cast unboxes it.
                    int progress = (int) msg.obj;
                    // The total counts only the chapters handed to the downloader. With 100
                    // chapters and a download started at chapter 30, skippedChapterCount is 30, so
                    // the bar reads "(n/70)" and hides once progress reaches 70.
                    if (progress == bookChapterBeanList.size() - skippedChapterCount) {
                        rlProgress.setVisibility(View.GONE);
                    } else {
                        tvDownloadText.setText("(" + progress + "/" + (bookChapterBeanList.size() - skippedChapterCount) + ")...");
                        downloadProgress.setMax(bookChapterBeanList.size() - skippedChapterCount);
                        downloadProgress.setProgress(progress);
                        rlProgress.setVisibility(View.VISIBLE);
                    }
                    break;
                case WHAT_NEXT_PAGE:
                    // next() turns no page at the end of the book, which ends read-aloud, nor
                    // into a chapter still downloading; that turn is tried again a second later.
                    if (!mPageLoader.next()) {
                        if (mPageLoader.getChapterPos() + 1 >= bookChapterBeanList.size()) {
                            RxBus.getDefault().send(new ReadEnd());
                        } else if (readService != null) {
                            mHandler.sendEmptyMessageDelayed(WHAT_NEXT_PAGE, 1000);
                        }
                        break;
                    }
                    // Speaking the new page ends in the service's finish callback, which posts
                    // WHAT_NEXT_PAGE again, so each page turn feeds the next and forms the
                    // read-aloud loop.
                    if (readService != null) {
                        readService.speak(mPageLoader.getCurPage().getLineToString());
                    }
                    break;
            }
        }
    };

    /**
     * The bean travels as a Serializable extra, and init casts it back, so callers must pass a
     * bean that survives serialization.
     */
    public static Intent getLaunchIntent(Context context, BookDetailBean bookDetailBean) {
        Intent intent = new Intent();
        intent.putExtra(BOOKDETAILBEAN, bookDetailBean);
        intent.setClass(context, ReadActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected ReadPresenter createPresenter() {
        return new ReadPresenter();
    }

    /**
     * Order matters here. The bean is read first because everything uses it, the loader must exist
     * before the setting dialog and the listeners that wrap it, and the adapter is created before
     * toggleNightMode, which colours it. The catalog itself arrives later through
     * getCategorySuccess or getCategoryError.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        bookDetailBean = (BookDetailBean) getIntent().getSerializableExtra(BOOKDETAILBEAN);
        presenter.getCategory(bookDetailBean.getId());
        mPageLoader = mPvPage.getPageLoader(bookDetailBean);
        // Locking the drawer closed stops it from being swiped open; it opens only through
        // openDrawer from the catalog button.
        readDlSlide.setFocusableInTouchMode(false);
        readDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mSettingDialog = new ReadSettingDialog(this, mPageLoader, bookDetailBean);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        setListener();
        //目录列表
        setCategoryAdapter();
        toggleNightMode();
        //订阅事件
        initRxbus();
        //设置小说初始亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            BrightnessUtils.setBrightness(ReadActivity.this, ReadSettingManager.getInstance().getBrightness());
        }
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while it is held, which is between onResume
        // and onPause.
        mWakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK,"ireader:keep bright");
        // Posted so the bars are hidden once the page view is attached to the window.
        mPvPage.post(() -> hideSystemBar());
        //可以换源
        SourceBean sourceBean = SourceRepository.getInstance().getSource(bookDetailBean.getId());
        if (sourceBean != null) {
            tvOrigin.setText("章节内容来源于" + sourceBean.getSite_name() + ", ");
            setSourceUrl();
        }
        // Picking a reading background leaves night mode, so the flag, the loader and the menu
        // colours are all switched back to day.
        mSettingDialog.setOnSelectBackgroundListener(new OnSelectBackgroundListener() {
            @Override
            public void onSelectBackground() {
                isNightMode = false;
                mPageLoader.setNightMode(false);
                toggleNightMode();
            }
        });
        volumeOpen = ReadSettingManager.getInstance().getReadVolume();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        // The saved full-screen setting decides orientation here, landscape for full screen and
        // portrait otherwise, and onActivityResult applies the same rule after the setting
        // changes.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Looks up the saved source's site name among the host entries kept in preferences and copies
     * the matching entry's source and host URLs. The loop does not break, so the last match wins,
     * and when nothing matches the previous values stay.
     */
    private void setSourceUrl() {

        String source = DBHelper.getSourceBean(bookDetailBean.getId()).getSite_name();
        for (Host.ChapterBean chapterBean : PreferencesHelper.getData(Host.class).getChapter()) {
            if (source.equals(chapterBean.getName_abbr())) {
                sourceUrl = chapterBean.getSource();
                hostUrl = chapterBean.getHost();
            }
        }
    }

    /**
     * Each subscription is composed with bindToLifecycle, tying it to this activity's lifecycle.
     * Handlers that touch the loader or views do not do the work themselves; they forward it to
     * mHandler.
     */
    private void initRxbus() {
        RxBus.getDefault().toObservable(OpenBook.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<OpenBook>() {
                    @Override
                    public void receive(OpenBook openBook) {
                        // Reopens the chapter only while the loader is loading. The call goes
                        // through the handler so it runs on the main thread.
                        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
                            mHandler.sendEmptyMessage(WHAT_CHAPTER);
                        }
                    }
                });
        RxBus.getDefault().toObservable(DownloadProgress.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<DownloadProgress>() {
                    @Override
                    public void receive(DownloadProgress downloadProgress) {
                        // The event carries the book id as a string, so the numeric id is turned
                        // into a string before comparing. Progress for other books is ignored.
                        if (downloadProgress.bookId.equals("" + bookDetailBean.getId())) {
                            Log.i("resp", downloadProgress.progress + "/" + bookChapterBeanList.size() + "/" + downloadProgress.bookId + "/" + bookDetailBean.getId());
                            mHandler.obtainMessage(WHAT_DOWNLOAD_PROGRESS, downloadProgress.progress).sendToTarget();
                        }
                    }
                });
        // ReadEnd is sent from the handler when read-aloud passes the last chapter. It turns
        // read-aloud off, releases the binding and closes the dialog.
        RxBus.getDefault().toObservable(ReadEnd.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<ReadEnd>() {
                    @Override
                    public void receive(ReadEnd readEnd) {
                        isSpeechRead = false;
                        mPvPage.setReadAloudStatus(isSpeechRead);
                        if (readService != null) {
                            if (mIsBound) {
                                unbindService(conn);
                                mIsBound = false;
                            }
                            readIntent = null;
                            readService = null;
                        }
                        if (readAloudDialog != null) {
                            readAloudDialog.dismiss();
                        }
                    }
                });
    }

    //显示状态栏
    private void showSystemBar() {
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    private void hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }


    /**
     * A catalog tap turns the list position into the loader's forward chapter index. For example,
     * with 100 chapters shown reversed, position 0 is chapter 100 - 0 - 1 = 99.
     */
    private void setCategoryAdapter() {
        categoryListAdapter = new CategoryListAdapter(this, R.layout.item_book_catalog);
        readIvCategory.setAdapter(categoryListAdapter);
        readIvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readDlSlide.closeDrawers();
                if (!positiveOrder) {
                    mPageLoader.skipToChapter(categoryListAdapter.getData().size() - position - 1);
                } else {
                    mPageLoader.skipToChapter(position);
                }

            }
        });
    }


    /**
     * Wires the loader's page events to the seek bar and the chapter downloader, the seek bar back
     * to the loader, and page-view taps to the menus and read-aloud.
     */
    private void setListener() {
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
            }

            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                // Only chapters not yet cached under their title are fetched. The tip is hidden
                // because a new chapter is being loaded.
                for (TxtChapter txtChapter : requestChapters) {
                    if (!BookManager.isChapterCached(txtChapter.getBookId(), txtChapter.getTitle())) {
                        FileDownloaderUtils.downLoadSingleBook(hostUrl, bookDetailBean.getId() + "", txtChapter.getLink(), txtChapter.getTitle());
                    }
                }
                mTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {
            }

            @Override
            public void onPageCountChange(int count) {
                // The bar runs from 0 to count - 1, one step per page. For example, 12 pages give
                // a max of 11, and a count of 0 is held at 0 by Math.max.
                mSbChapterProgress.setMax(Math.max(0, count - 1));
                mSbChapterProgress.setProgress(0);
                // 如果处于加载或错误状态，那么就冻结使用
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    mSbChapterProgress.setEnabled(false);
                } else {
                    mSbChapterProgress.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(int pos) {
                mSbChapterProgress.post(() ->
                        mSbChapterProgress.setProgress(pos)
                );
            }
        });

        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The tip shows a 1-based position, so progress 0 with max 11 reads "1/12". It
                // appears only while the bottom menu is visible.
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    mTvPageTip.setText((progress + 1) + "/" + (mSbChapterProgress.getMax() + 1));
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump happens on release, not while dragging, and only when the chosen page
                // differs from the current one.
                int pagePos = mSbChapterProgress.getProgress();
                if (pagePos != mPageLoader.getPagePos()) {
                    mPageLoader.skipToPage(pagePos);
                }
                mTvPageTip.setVisibility(View.GONE);
            }
        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns false when the tap only closed the top menu or the setting dialog, and
                // true when nothing was open.
                return !hideReadMenu();
            }

            @Override
            public void center() {
                toggleMenu(true);
            }

            // During read-aloud, a manual turn stops the current speech and starts on the page
            // being turned to. Nothing is spoken when there is no page in that direction.
            @Override
            public void prePage() {
                if (mPageLoader.getPrevPage() != null) {
                    if (readService != null) {
                        readService.stop();
                        readService.speak(mPageLoader.getPrevPage().getLineToString());
                    }
                }
            }

            @Override
            public void nextPage() {
                if (mPageLoader.getNextPage() != null) {
                    if (readService != null) {
                        readService.stop();
                        readService.speak(mPageLoader.getNextPage().getLineToString());
                    }
                }
            }

            @Override
            public void cancel() {
            }
        });
        // The page view pulls the current adView when it needs one and asks for a fresh one
        // through onRequestAd. No cover view is supplied.
        mPvPage.setReaderAdListener(new PageView.ReaderAdListener() {
            @Override
            public AdView getAdView() {
                return adView;
            }

            @Override
            public void onRequestAd() {
                requestAd();
            }

            @Override
            public View getCoverPageView() {
                return null;
            }
        });
        // The menu step before the dialog left the system bars showing, so they are hidden again
        // when the dialog closes.
        mSettingDialog.setOnDismissListener(dialog -> hideSystemBar());
    }

    private AdView adView;
    /**
     * Each call replaces adView with a new medium-rectangle view built on the application context
     * and starts loading it. The page view may receive it through getAdView before the load
     * completes.
     */
    private void requestAd() {
        adView = new AdView(ReaderApplication.getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //隐藏阅读界面的菜单显示
    private boolean hideReadMenu() {
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterBrightObserver in onStop, so brightness changes are followed only
        // while the activity is visible.
        registerBrightObserver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The acquire here is paired with the release in onPause; that release is guarded by
        // isHeld.
        mWakeLock.acquire();
        // A value of -1 means no screen-off choice is saved. On Android 6.0 and later, writing
        // system settings needs the WRITE_SETTINGS grant checked by canWrite, and without it
        // nothing is applied and no permission is requested here.
        int screen_off = ReadSettingManager.getInstance().getSreenOff();
        if (screen_off != -1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(this)) {
                    setScreenOff(screen_off);
                }
            } else {
                setScreenOff(screen_off);
            }
        }

    }

    /**
     * The saved value is in minutes. 15, 30 and 60 become a system timeout in milliseconds, for
     * example 15 * 60 * 1000 = 900000, and drop keep-screen-on. 0 writes the current timeout back
     * and keeps the window's screen on. Any other value changes nothing.
     */
    private void setScreenOff(int screen_off) {
        switch (screen_off) {
            case 0:
                int dormant = ScreenOffUtils.getDormant();
                Log.i("resp", dormant + "");
                ScreenOffUtils.setDormant(dormant);
                isSetKeepLight = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case 15:
                isSetKeepLight = false;
                ScreenOffUtils.setDormant(15 * 60 * 1000);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case 30:
                isSetKeepLight = false;
                ScreenOffUtils.setDormant(30 * 60 * 1000);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                break;
            case 60:
                isSetKeepLight = false;
                ScreenOffUtils.setDormant(60 * 60 * 1000);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock.isHeld()) {
            mWakeLock.release();

        }

        // Saving the reading position on every pause keeps it whether the user leaves, switches
        // apps or the process is later killed.
        mPageLoader.saveRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBrightObserver();
    }

    /**
     * Pending messages are removed before the loader is closed and nulled, since handleMessage
     * dereferences mPageLoader. A bound speech service is unbound and its onDestroy called, and
     * the sleep timer is cancelled so it cannot fire after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mHandler.removeMessages(WHAT_DOWNLOAD_PROGRESS);
        mHandler.removeMessages(WHAT_CHAPTER);
        mHandler.removeMessages(WHAT_NEXT_PAGE);
        mPageLoader.closeBook();
        mPageLoader = null;
        if (readService != null) {
            if (mIsBound) {
                unbindService(conn);
                mIsBound = false;
            }
            readService.onDestroy();
        }
        if (speechTimer != null) {
            speechTimer.cancel();
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * During read-aloud a center tap only shows the read-aloud dialog, and the menus stay as they
     * are. hideStatusBar is false when the setting dialog opens next, which keeps the bars until
     * that dialog is dismissed.
     */
    private void toggleMenu(boolean hideStatusBar) {
        if (isSpeechRead) {
            readAloudDialog.show();
        } else {
            initMenuAnim();
            if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                // 关闭
                mAblTopMenu.startAnimation(mTopOutAnim);
                mLlBottomMenu.startAnimation(mBottomOutAnim);
                llOrigin.startAnimation(mTopOutAnim);
                llOrigin.setVisibility(View.GONE);
                mAblTopMenu.setVisibility(View.GONE);
                mLlBottomMenu.setVisibility(View.GONE);
                mTvPageTip.setVisibility(View.GONE);
                if (hideStatusBar) {
                    hideSystemBar();
                }
            } else {
                showSystemBar();
                mAblTopMenu.setVisibility(View.VISIBLE);
                mLlBottomMenu.setVisibility(View.VISIBLE);
                llOrigin.setVisibility(View.VISIBLE);
                llOrigin.startAnimation(mTopInAnim);
                mAblTopMenu.startAnimation(mTopInAnim);
                mLlBottomMenu.startAnimation(mBottomInAnim);
            }
        }
    }

    /**
     * The animations are loaded once on first use; the mTopInAnim check stands for all four. The
     * origin bar reuses the top in and out animations.
     */
    private void initMenuAnim() {
        if (mTopInAnim != null) return;
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Chapter names arrive encrypted and are decrypted with AesUtil, and the catalog index becomes
     * the chapter id as a string. The list is saved as JSON to BOOK_CACHE_PATH + id + "/" + id +
     * ".cl", for example "42/42.cl" for book 42, which getCategoryError reads back when the
     * request fails.
     */
    @Override
    public void getCategorySuccess(List<CatalogBean> catalogBeans) {
        categoryListAdapter.setNightMode(isNightMode);
        bookChapterBeanList.clear();
        for (CatalogBean bean : catalogBeans) {
            BookChapterBean bookChapterBean = new BookChapterBean();
            bookChapterBean.setTitle(AesUtil.decrypt(bean.getName()));
            bookChapterBean.setBookId(bookDetailBean.getId() + "");
            bookChapterBean.setId(bean.getIndex() + "");
            bookChapterBean.setLink(bean.getPath());
            bookChapterBean.setSourceUrl(bean.getUrl());
            bookChapterBeanList.add(bookChapterBean);
        }
        FileUtils.string2File(JSON.toJSONString(bookChapterBeanList), Constant.BOOK_CACHE_PATH
                + bookDetailBean.getId() + "/" + bookDetailBean.getId() + ".cl");
        setBookChapter();
    }

    /**
     * The one list object is given to both the adapter and the loader's book, and the loader then
     * rebuilds its chapters. The count label places the size between two string resources.
     */
    private void setBookChapter() {
        tvBookName.setText(bookDetailBean.getTitle());
        tvBookStatus.setText(bookDetailBean.getBook_status());
        categoryListAdapter.replaceAll(bookChapterBeanList);
        // The new list is in forward order, even if the catalog was reversed before it arrived.
        positiveOrder = true;
        mPageLoader.getCollBook().setBookChapterList(bookChapterBeanList);
        mPageLoader.refreshChapterList();
        tvBookChapters.setText(getResString(R.string.gong) + bookChapterBeanList.size() + getResString(R.string.zhang));
    }

    /**
     * Falls back to the catalog file saved by the last successful load. With no such file the list
     * stays empty and the views are left unchanged.
     */
    @Override
    public void getCategoryError() {
        bookChapterBeanList.clear();
        File catalogFile = new File(Constant.BOOK_CACHE_PATH + bookDetailBean.getId() + "/" + bookDetailBean.getId() + ".cl");
        if (catalogFile.exists()) {
            bookChapterBeanList.addAll(JSONObject.parseArray(FileUtils.file2String(catalogFile), BookChapterBean.class));
            setBookChapter();
        }
    }

    @Override
    public void addBookRacksuccess() {
        // This is the confirm path of the add-to-rack dialog: once the presenter reports the book
        // shelved, the screen closes.
        finish();
    }

    @OnClick({R.id.ib_back, R.id.iv_catalog_reverse, R.id.read_tv_category, R.id.read_tv_setting, R.id.read_tv_night_mode,
            R.id.read_iv_more, R.id.read_tv_pre_chapter, R.id.read_tv_next_chapter, R.id.tv_change_source, R.id.ll_origin, R.id.tv_all_book_download, R.id.read_iv_read_aloud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                addBookBack();
                break;
            case R.id.iv_catalog_reverse:
                // Reversing flips only the display order. positiveOrder flips with it so that
                // later lookups by the loader's forward position still map correctly.
                Collections.reverse(bookChapterBeanList);
                categoryListAdapter.replaceAll(bookChapterBeanList);
                positiveOrder = !positiveOrder;
                break;
            // The catalog is put back in forward order first, so the loader's chapter position
            // indexes it directly. That chapter is marked selected, and the scroll to it is posted
            // so it runs after the list has laid out its new data.
            case R.id.read_tv_category:
                toggleMenu(true);
                readDlSlide.openDrawer(Gravity.LEFT);
                if (categoryListAdapter.getCount() > 0) {
                    if (!positiveOrder) {
                        Collections.reverse(bookChapterBeanList);
                        categoryListAdapter.replaceAll(bookChapterBeanList);
                    }
                    positiveOrder = true;
                    for (BookChapterBean bookChapterBean : categoryListAdapter.getData()) {
                        bookChapterBean.setCurrentSelect(false);
                    }
                    categoryListAdapter.getData().get(mPageLoader.getChapterPos()).setCurrentSelect(true);
                    readIvCategory.post(new Runnable() {
                        @Override
                        public void run() {
                            readIvCategory.setSelection(mPageLoader.getChapterPos());
                        }
                    });
                    categoryListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.read_tv_night_mode:
                if (isNightMode) {
                    isNightMode = false;
                } else {
                    isNightMode = true;
                }
                // The loader redraws the page in the new mode, and toggleNightMode recolours the
                // menus, dialogs and catalog.
                mPageLoader.setNightMode(isNightMode);
                toggleNightMode();
                break;
            case R.id.read_tv_setting:
                // Hides the menus but leaves the system bars up, because the setting dialog opens
                // next.
                toggleMenu(false);
                mSettingDialog.show();
                break;
            case R.id.read_iv_more:
                BookDetailPopupWindow bookDetailPopupWindow = new BookDetailPopupWindow(this);
                bookDetailPopupWindow.showAsDropDown(view);
                bookDetailPopupWindow.setOnPopupWindowOnclickListener(new BookDetailPopupWindowOnclickListener() {
                    @Override
                    public void onBookDeatilClick() {
                        // The detail screen takes an int id, so the book id is cast down.
                        startActivity(BookDetailActivity.getLaunchIntent(ReadActivity.this, (int) bookDetailBean.getId()));
                    }

                    @Override
                    public void onBookFeedBackClick() {
                        SourceBean sourceBean = SourceRepository.getInstance().getSource(bookDetailBean.getId());
                        if (sourceBean != null) {
                            // Feedback carries the current chapter's title and link, indexed by
                            // the loader's chapter position, which counts in forward order (so a
                            // reversed catalog is read from its end); both are empty while no
                            // catalog is loaded.
                            String chapterName = "";
                            String chapterUrl = "";
                            if (bookChapterBeanList.size() > 0) {
                                BookChapterBean chapter = bookChapterBeanList.get(positiveOrder ? mPageLoader.getChapterPos() : bookChapterBeanList.size() - mPageLoader.getChapterPos() - 1);
                                chapterName = chapter.getTitle();
                                chapterUrl = chapter.getLink();
                            }
                            startActivity(FeedBackActivity.getLaunchIntent(ReadActivity.this, "book", sourceBean.getSite_name(), chapterName, chapterUrl));
                        }
                    }

                    @Override
                    public void onBookShareClick() {
                        ShareUtils.shareText(ReadActivity.this);
                    }
                });
                break;
            case R.id.read_tv_pre_chapter:
                // The previous and next chapter buttons move the loader without touching the
                // catalog drawer or the seek bar directly.
                mPageLoader.skipPreChapter();
                break;
            case R.id.read_tv_next_chapter:
                mPageLoader.skipNextChapter();
                break;
            case R.id.ll_origin:
                if (bookChapterBeanList.size() > 0) {
                    // The link is the source site prefix plus the current chapter's own path, opened
                    // in an external viewer. Skipped while no catalog is loaded. The loader's
                    // chapter position counts in forward order, so a reversed catalog is read from
                    // its end.
                    Uri uri = Uri.parse(sourceUrl + bookChapterBeanList.get(positiveOrder ? mPageLoader.getChapterPos() : bookChapterBeanList.size() - mPageLoader.getChapterPos() - 1).getSourceUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    hideReadMenu();
                }
                break;
            case R.id.tv_change_source:
                // Request code 123 is matched in onActivityResult, where the chosen source
                // replaces the URLs and the catalog is requested again.
                bookDetailBean.setBookChapterList(null);
                startActivityForResult(SelectSourceActivity.getLaunchIntent(ReadActivity.this, bookDetailBean, false), 123);
                break;
            case R.id.tv_all_book_download:
                DownloadTipsDialog dialog = new DownloadTipsDialog(ReadActivity.this);
                dialog.show();
                dialog.setSelectDownloadType(new DownloadSelectListener() {
                    @Override
                    public void selectType(int type) {
                        // Type 0 hands the whole catalog to the downloader. Any other type hands
                        // only the chapters from the current one onward, and skippedChapterCount
                        // records how many came before it so the progress total matches. The cover
                        // is downloaded in both cases.
                        if (type == 0) {
                            skippedChapterCount = 0;
                            AllBookDownloaderUtils.downLoadAllBook(hostUrl, bookDetailBean, bookChapterBeanList);
                            FileDownloaderUtils.downCover(bookDetailBean.getId() + "", bookDetailBean.getCover());
                        } else {
                            List<BookChapterBean> chaptersFromCurrent = new ArrayList<>();
                            for (int i = 0; i < bookChapterBeanList.size(); i++) {
                                // Keeps chapters from the current one onward, including the
                                // current chapter itself. i counts in forward order, like the
                                // loader's chapter position, so a reversed catalog is read from
                                // its end.
                                if (i >= mPageLoader.getChapterPos()) {
                                    chaptersFromCurrent.add(bookChapterBeanList.get(positiveOrder ? i : bookChapterBeanList.size() - i - 1));
                                }
                            }
                            skippedChapterCount = bookChapterBeanList.size() - chaptersFromCurrent.size();
                            AllBookDownloaderUtils.downLoadAllBook(hostUrl, bookDetailBean, chaptersFromCurrent);
                            FileDownloaderUtils.downCover(bookDetailBean.getId() + "", bookDetailBean.getCover());
                        }
                    }
                });
                break;
            case R.id.read_iv_read_aloud:
                // The first tap binds the service with BIND_AUTO_CREATE. Binding is asynchronous,
                // so the dialog is built while readService is still null, and speech starts in
                // onServiceConnected. Later taps within the same session only show the existing
                // dialog.
                hideReadMenu();
                isSpeechRead = true;
                mPvPage.setReadAloudStatus(isSpeechRead);
                if (readIntent != null) {
                    readAloudDialog.show();
                } else {
                    readIntent = new Intent(ReadActivity.this, ReadService.class);
                    bindService(readIntent, conn, BIND_AUTO_CREATE);
                    mIsBound = true;
                    readAloudDialog = new ReadAloudDialog(ReadActivity.this, readService);
                    readAloudDialog.show();
                }
                // The listener is set again on every tap, replacing the previous one. A speed or
                // voice chosen before the service is connected is only saved by the dialog, and
                // onServiceConnected starts reading with it.
                readAloudDialog.setReadAloudListener(new ReadAloudListener() {
                    @Override
                    public void setReadSpeed(int speed) {
                        if (readService != null) {
                            readService.setReadSpeed(speed, mPageLoader.getCurPage().getLineToString());
                        }
                    }

                    @Override
                    public void setReadPhonate(String phonate) {
                        if (readService != null) {
                            readService.setReadPhonate(phonate, mPageLoader.getCurPage().getLineToString());
                        }
                    }

                    @Override
                    public void stopRead(boolean isStop) {
                        // Pauses or resumes speech, passing the current page's text for when
                        // reading resumes.
                        readService.setPauseOrRead(isStop, mPageLoader.getCurPage().getLineToString());
                    }

                    @Override
                    public void quitRead() {
                        isSpeechRead = false;
                        mPvPage.setReadAloudStatus(isSpeechRead);
                        if (mIsBound) {
                            unbindService(conn);
                            mIsBound = false;
                        }
                        readIntent = null;
                        readService = null;
                        readAloudDialog.dismiss();
                    }

                    // Any earlier timer is cancelled first, and 0 or less just leaves the timer
                    // off. For example, 30 minutes schedules a single run after 30 * 60 * 1000 =
                    // 1800000 ms.
                    @Override
                    public void setReadTiming(int minutes) {
                        if (speechTimer != null) {
                            speechTimer.cancel();
                            speechTimer = null;
                        }
                        if (minutes > 0) {
                            speechTimer = new Timer();
                            speechTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the timer's own thread, so the stop is handed to
                                    // the main thread, where the views and the service are used.
                                    runOnUiThread(() -> {
                                        isSpeechRead = false;
                                        mPvPage.setReadAloudStatus(isSpeechRead);
                                        if (mIsBound) {
                                            unbindService(conn);
                                            mIsBound = false;
                                        }
                                        readIntent = null;
                                        readService = null;
                                        readAloudDialog.dismiss();
                                    });
                                }
                            }, minutes * 60 * 1000);
                        }
                    }
                });
                break;
        }

    }

    /**
     * On connection, the current page is read at once. An aloud-people setting of 4 takes the
     * setLocalRead path, and any other value goes through speak. The finish callback posts
     * WHAT_NEXT_PAGE instead of turning the page itself, so the turn runs on the handler's main
     * thread.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.i("resp", "绑定了");
            readService = ((ReadService.ReadBinder) iBinder).getService();
            if (ReadSettingManager.getInstance().getAloudPeople() == 4) {
                readService.setLocalRead(mPageLoader.getCurPage().getLineToString());
            } else {
                readService.speak(mPageLoader.getCurPage().getLineToString());
            }
            readService.setSpeechCallBack(new SpeechCallBack() {
                @Override
                public void onSpeechFinish(String utteranceId) {
                    mHandler.sendEmptyMessage(WHAT_NEXT_PAGE);
                }
            });
        }

        // Only logs. readService and mIsBound are left as they were.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.i("resp", "解绑了");

        }
    };

    /**
     * Cancel closes the screen without shelving the book. Confirm asks the presenter to add it,
     * and addBookRacksuccess then closes the screen.
     */
    private void showAddRackDialog() {
        TipsDialog dialog = new TipsDialog(this, getResString(R.string.add_rack_search), getResString(R.string.desuetude),
                getResString(R.string.add_in_book_rack));
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void cancel() {
                finish();
            }

            @Override
            public void confirm() {
                presenter.addBookRack(bookDetailBean.getId() + "");
            }
        });
        dialog.show();
    }

    /**
     * 亮度变化监听
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The one-argument form forwards a null URI, which equals none of the three URIs, so
            // it changes nothing.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);

            if (selfChange || !mSettingDialog.isBrightFollowSystem()) {
                return;
            }

            if (BRIGHTNESS_MODE_URI.equals(uri)) {
                // 亮度模式变化不处理
            } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                BrightnessUtils.setBrightness(ReadActivity.this, BrightnessUtils.getScreenBrightness(ReadActivity.this));
            } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                BrightnessUtils.setDefaultBrightness(ReadActivity.this);
            }
        }
    };
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The battery level comes from the "level" extra, with 0 used when the extra is
                // absent.
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (action.equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Unregistering first keeps the observer from being attached twice. Each URI is watched
     * without descendants, and any failure is swallowed so that starting the activity goes on.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                ContentResolver cr = getContentResolver();
                cr.unregisterContentObserver(mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                cr.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable ignored) {
        }
    }

    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                getContentResolver().unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Recolours the top bar, bottom and side panels, origin bar, toolbar and title for the current
     * flag, then passes the mode to the setting dialog, the catalog adapter and the read-aloud
     * dialog if it exists yet.
     */
    public void toggleNightMode() {
        if (isNightMode) {
            readTvNightMode.setText(getResString(R.string.mode_morning));
            readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.read_sun), null, null);
            mAblTopMenu.setBackgroundColor(getResources().getColor(R.color.night_black));
            llBottom.setBackgroundColor(getResources().getColor(R.color.night_black));
            llLeft.setBackgroundColor(getResources().getColor(R.color.night_black));
            llNextChapter.setBackgroundColor(getResources().getColor(R.color.night_black));
            llOrigin.setBackgroundColor(getResources().getColor(R.color.night_black));
            toolbar.setBackgroundColor(getResources().getColor(R.color.night_black));
            tvBookName.setTextColor(getResources().getColor(R.color.text_black_E0E0E0));
        } else {
            readTvNightMode.setText(getResString(R.string.mode_night));
            readTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(this, R.drawable.read_night), null, null);
            mAblTopMenu.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llBottom.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llLeft.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llOrigin.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            llNextChapter.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            tvBookName.setTextColor(getResources().getColor(R.color.black));
        }
        mSettingDialog.setNightMode(isNightMode);
        if (readAloudDialog != null) {
            readAloudDialog.setNightMode(isNightMode);
        }
        categoryListAdapter.setNightMode(isNightMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 123, the returned SOURCE_BEAN picks new source and host URLs by the
        // same matching rule as setSourceUrl, and the catalog is requested again. setBookChapter
        // then resets it to forward order. A null intent leaves everything unchanged.
        if (requestCode == 123) {
            if (data != null) {
                SourceBean sourceBean = (SourceBean) data.getSerializableExtra("SOURCE_BEAN");
                for (Host.ChapterBean chapterBean : PreferencesHelper.getData(Host.class).getChapter()) {
                    if (sourceBean.getSite_name().equals(chapterBean.getName_abbr())) {
                        sourceUrl = chapterBean.getSource();
                        hostUrl = chapterBean.getHost();
                    }
                }
                tvOrigin.setText("章节内容来源于，" + sourceBean.getSite_name());
                presenter.getCategory(bookDetailBean.getId());
            }
        } else if (requestCode == 456) {
            // For 456, RESULT_FULL_SCREEN means the full-screen setting changed (the volume-key
            // one may have changed too, so it is read again whatever came back). The setting
            // dialog is closed.
            if (resultCode == MoreSettingActivity.RESULT_FULL_SCREEN) {
                mSettingDialog.dismiss();
                // Orientation follows the saved full-screen setting, as in init. The field is
                // refreshed too, for the bars and clearNextPageList below.
                isFullScreen = ReadSettingManager.getInstance().isFullScreen();
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // The page view and the loader are told about the switch, the loader with the new
                // flag.
                mPvPage.setFullSrceen();
                mPageLoader.clearNextPageList(isFullScreen);
            }
            volumeOpen = ReadSettingManager.getInstance().getReadVolume();
            if (mSettingDialog != null) {
                mSettingDialog.dismiss();
            }
        }
    }

    /**
     * Back goes through addBookBack, and its result is returned as whether the key was handled.
     * Volume keys turn pages only when volumeOpen is set; otherwise false is returned, and the key
     * falls through to its usual handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return addBookBack();
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (volumeOpen) {
                    mPageLoader.skipToPrePage();
                    return volumeOpen;
                }
                return volumeOpen;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumeOpen) {
                    mPageLoader.skipToNextPage();
                    return volumeOpen;
                }
                return volumeOpen;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Scans the whole rack, checking the books inside folders and the top-level entries against
     * this book's id. The scan goes on after a match. When the book is found the screen closes and
     * true is returned; otherwise the add-to-rack dialog is shown, false is returned and the
     * screen stays open until a choice is made.
     */
    private boolean addBookBack() {
        boolean isFind = false;
        List<NewBookRackBean> newBookRack = BookRackRepository.getInstance().getNewBookRack();
        for (NewBookRackBean newBookRackBean : newBookRack) {
            if (newBookRackBean.isIs_folder()) {
                List<NewBookRackBean.BookcasesBean> bookcases = newBookRackBean.getBookcases();
                for (NewBookRackBean.BookcasesBean bookcasesBean : bookcases) {
                    if (bookcasesBean.getSource_novel_id() == bookDetailBean.getId()) {
                        isFind = true;
                    }
                }
            } else {
                if (newBookRackBean.getSource_novel_id() == bookDetailBean.getId()) {
                    isFind = true;
                }
            }
        }
        if (!isFind) {
            showAddRackDialog();
            return false;
        } else {
            finish();
            return true;
        }
    }
}
