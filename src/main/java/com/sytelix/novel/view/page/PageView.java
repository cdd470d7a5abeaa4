package com.sytelix.novel.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.util.ReadSettingManager;

/**
 * The reading surface. Pages are drawn by the PageLoader into two bitmaps: the page on show and
 * the page a turn is heading for. The animation of the current PageMode draws them and turns pages
 * on touch: the centre opens the menu, the left third turns back, the rest turns forward, and a
 * drag turns the way it goes.
 */
public class PageView extends FrameLayout {

    /**
     * The reader's hooks into touches and turns.
     */
    public interface TouchListener {
        /** A touch starts; false means it only closed a menu and must turn nothing. */
        boolean onTouch();

        /** A tap in the centre. */
        void center();

        /** A turn back starts, before the current page changes. */
        void prePage();

        /** A turn forward starts, before the current page changes. */
        void nextPage();

        /** A started turn was taken back. */
        void cancel();
    }

    /**
     * Supplies ad views and a cover page. An ad page follows each turn into the next chapter; no
     * cover page is shown.
     */
    public interface ReaderAdListener {
        AdView getAdView();

        void onRequestAd();

        View getCoverPageView();
    }

    private PageLoader mPageLoader;
    private PageMode mPageMode = PageMode.SIMULATION;
    private PageAnimation mAnim;
    private Bitmap mCurBitmap;
    private Bitmap mNextBitmap;
    private TouchListener mTouchListener;
    private ReaderAdListener mAdListener;
    /** The ad page on show: it covers the page until the next touch or turn. */
    private AdView mAdPage;
    private volatile boolean mReadAloud;
    /** The touch in progress only closed a menu. */
    private boolean mIgnoreTouch;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
    }

    /**
     * Creates the loader of this book. It may be called before the view has a size; pages are laid
     * out once it has one.
     */
    public PageLoader getPageLoader(BookDetailBean book) {
        mPageMode = ReadSettingManager.getInstance().getPageMode();
        mPageLoader = new PageLoader(this, book);
        if (mCurBitmap != null) {
            mAnim = createAnim();
            mPageLoader.prepareDisplay(getWidth(), getHeight());
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setReaderAdListener(ReaderAdListener adListener) {
        mAdListener = adListener;
        // The first ad is asked for ahead of the first chapter's end.
        mAdListener.onRequestAd();
    }

    /** May be called from any thread. */
    public void setReadAloudStatus(boolean readAloud) {
        mReadAloud = readAloud;
    }

    /**
     * The full-screen setting changed: the window bars and orientation change with it, so the view
     * is laid out again; a new size lays the pages out again.
     */
    public void setFullSrceen() {
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        abortAnim();
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mAnim = createAnim();
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    private PageAnimation createAnim() {
        switch (mPageMode) {
            case COVER:
                return new CoverPageAnim(this, getWidth(), getHeight());
            case SLIDE:
                return new SlidePageAnim(this, getWidth(), getHeight());
            case NONE:
                return new NonePageAnim(this, getWidth(), getHeight());
            case SCROLL:
                return new ScrollPageAnim(this, getWidth(), getHeight());
            default:
                return new SimulationPageAnim(this, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mAdPage != null) {
            canvas.drawColor(getBgColor());
        } else if (mAnim != null) {
            mAnim.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (mAnim != null) {
            mAnim.computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAnim == null || mPageLoader == null) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch on the ad page only leaves it.
            mIgnoreTouch = closeAdPage() || (mTouchListener != null && !mTouchListener.onTouch());
        }
        if (!mIgnoreTouch) {
            mAnim.onTouchEvent(event);
        }
        return true;
    }

    // ---- called by PageLoader ----

    void setPageMode(PageMode pageMode) {
        mPageMode = pageMode;
        if (mCurBitmap != null) {
            abortAnim();
            mAnim = createAnim();
            drawCurPage();
        }
    }

    /** Draws the current page afresh after the loader changed it by itself. */
    void drawCurPage() {
        if (mCurBitmap == null || mPageLoader == null) {
            return;
        }
        if (mAnim != null) {
            mAnim.reset();
        }
        mPageLoader.drawCurrent(mCurBitmap);
        invalidate();
    }

    /** Redraws the status line (time, battery), unless a turn is under way. */
    void refreshStatus() {
        if (mCurBitmap == null || mPageLoader == null || (mAnim != null && mAnim.isRunning())) {
            return;
        }
        mPageLoader.drawCurrent(mCurBitmap);
        invalidate();
    }

    /** Ends a running turn at once, so the loader can change the pages. */
    void abortAnim() {
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.abort();
        }
    }

    /** Turns one page with the animation; false when there is no page that way. */
    boolean autoTurn(boolean next) {
        if (closeAdPage()) {
            return true;
        }
        if (mAnim == null || !hasPage(next)) {
            return false;
        }
        mAnim.turn(next);
        return true;
    }

    // ---- called by the animations ----

    boolean hasPage(boolean next) {
        return mPageLoader != null && (next ? mPageLoader.hasNext() : mPageLoader.hasPrev());
    }

    /**
     * Starts a turn: tells the listener, moves the loader to the new page and draws it into the
     * next bitmap, while the current bitmap still holds the page being left. False when there is
     * no page that way.
     */
    boolean beginTurn(boolean next) {
        if (!hasPage(next)) {
            return false;
        }
        if (mTouchListener != null) {
            if (next) {
                mTouchListener.nextPage();
            } else {
                mTouchListener.prePage();
            }
        }
        mPageLoader.turn(next);
        mPageLoader.drawCurrent(mNextBitmap);
        return true;
    }

    /** Ends a turn: either the new page is now on show, or the loader goes back to the old one. */
    void endTurn(boolean cancelled) {
        if (cancelled) {
            mPageLoader.cancelTurn();
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
        } else {
            Bitmap shown = mCurBitmap;
            mCurBitmap = mNextBitmap;
            mNextBitmap = shown;
            if (mPageLoader.turnedToNextChapter()) {
                showAdPage();
            }
        }
        invalidate();
    }

    /** Shows the last ad asked for, unless reading aloud, and asks for the next one. */
    private void showAdPage() {
        AdView ad = mAdListener == null || mReadAloud ? null : mAdListener.getAdView();
        if (ad == null) {
            return;
        }
        addView(ad, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mAdPage = ad;
        mAdListener.onRequestAd();
    }

    /** Leaves the ad page; false when none was on show. */
    private boolean closeAdPage() {
        if (mAdPage == null) {
            return false;
        }
        removeView(mAdPage);
        mAdPage = null;
        invalidate();
        return true;
    }

    /** Draws the neighbouring page into the next bitmap without turning (scroll mode). */
    void drawNeighbour(boolean next) {
        mPageLoader.drawNeighbour(mNextBitmap, next);
    }

    void onCenterTap() {
        if (mTouchListener != null) {
            mTouchListener.center();
        }
    }

    Bitmap getCurBitmap() {
        return mCurBitmap;
    }

    Bitmap getNextBitmap() {
        return mNextBitmap;
    }

    int getBgColor() {
        return mPageLoader.getBgColor();
    }
}
