package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.util.BookManager;
import com.sytelix.novel.util.FileUtils;
import com.sytelix.novel.util.FontsDownloaderUtils;
import com.sytelix.novel.util.ReadSettingManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the book's chapters from the chapter cache (BookManager), splits each into pages that fit
 * the PageView and draws them. The loader itself makes no network calls: a chapter that is not
 * cached is asked for through OnPageChangeListener.requestChapters, shown as loading meanwhile,
 * and opened by openChapter() once the download has finished. The place (chapter, page) is kept
 * in the book's BookRecordBean.
 */
public class PageLoader {

    /** The current chapter is being downloaded, or the catalog or view size is not there yet. */
    public static final int STATUS_LOADING = 1;
    /** The current chapter is paginated and shown. */
    public static final int STATUS_FINISH = 2;
    /** The current chapter's file is there but cannot be read. */
    public static final int STATUS_ERROR = 3;
    /** The current chapter has no text. */
    public static final int STATUS_EMPTY = 4;

    /** Page position that opens a chapter at its last page. */
    private static final int LAST_PAGE = Integer.MAX_VALUE;
    private static final int NIGHT_BG_COLOR = 0xFF1E1E1E;
    private static final int NIGHT_FONT_COLOR = 0xFF7A7A7A;

    /**
     * What the reader learns from the loader.
     */
    public interface OnPageChangeListener {
        /** Another chapter was opened. */
        void onChapterChange(int pos);

        /** These chapters are not cached and should be downloaded. */
        void requestChapters(List<TxtChapter> requestChapters);

        /** The chapter list was (re)built from the book's catalog. */
        void onCategoryFinish(List<TxtChapter> chapters);

        /** The current chapter now has this many pages (0 while it is not shown). */
        void onPageCountChange(int count);

        /** The current page is now this one (0-based). */
        void onPageChange(int pos);
    }

    private final PageView mPageView;
    private final BookDetailBean mCollBook;
    private OnPageChangeListener mListener;
    private List<TxtChapter> mChapterList = new ArrayList<>();
    /** The reading record has been applied to a non-empty chapter list. */
    private boolean mPositionRestored;
    /** Paginated chapters by position: the current one and its neighbours. */
    private final Map<Integer, List<TxtPage>> mPageCache = new HashMap<>();
    private boolean mClosed;

    private int mChapterPos;
    /** Pages of the current chapter; null unless the status is STATUS_FINISH. */
    private List<TxtPage> mPages;
    private int mPagePos;
    private int mStatus = STATUS_LOADING;
    /** Page to show once the current chapter is loaded (LAST_PAGE for its last). */
    private int mOpenPagePos;
    /** Text offset to show once the current chapter is paginated again; -1 for none. */
    private int mOpenOffset = -1;

    // The place before the turn in progress, restored by cancelTurn.
    private int mLastChapterPos;
    private List<TxtPage> mLastPages;
    private int mLastPagePos;
    private int mLastStatus;
    private int mLastOpenPagePos;

    private final DisplayMetrics mMetrics;
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTipPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PageStyle mPageStyle;
    private boolean mNightMode;
    private int mBgColor;
    private final int mMarginWidth;
    private final int mTipMargin;
    private int mTextSize;
    private int mTitleSize;
    private int mTextInterval;
    private int mTitleInterval;
    private int mTextPara;
    private int mTitlePara;
    private int mContentTop;
    private int mVisibleWidth;
    private int mVisibleHeight;
    private int mBatteryLevel = 100;
    private String mTime;

    PageLoader(PageView pageView, BookDetailBean collBook) {
        mPageView = pageView;
        mCollBook = collBook;
        mMetrics = pageView.getResources().getDisplayMetrics();
        ReadSettingManager settings = ReadSettingManager.getInstance();
        mPageStyle = settings.getPageStyle();
        mNightMode = settings.isNightMode();
        mMarginWidth = dp(16);
        mTipMargin = dp(10);
        mTitlePaint.setFakeBoldText(true);
        mTipPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mMetrics));
        mBatteryPaint.setStrokeWidth(dp(1));
        applyTypeface(PreferencesHelper.getData("SELECT_FONTS"));
        applyTextSize(settings.getTextSize());
        applyColors();
        mTime = formatTime();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public BookDetailBean getCollBook() {
        return mCollBook;
    }

    // ---- chapters ----

    /**
     * Takes the book's chapter list again (a copy: the caller reorders its own list). The first
     * time it opens the place saved in the reading record; later it keeps the current place.
     */
    public void refreshChapterList() {
        if (mClosed) {
            return;
        }
        mPageView.abortAnim();
        List<TxtChapter> chapters = new ArrayList<>();
        List<BookChapterBean> beans = mCollBook.getBookChapterList();
        if (beans != null) {
            for (BookChapterBean bean : beans) {
                chapters.add(new TxtChapter(bean.getBookId(), bean.getTitle(), bean.getLink()));
            }
        }
        mChapterList = chapters;
        mPageCache.clear();
        if (mListener != null) {
            mListener.onCategoryFinish(chapters);
        }
        if (chapters.isEmpty()) {
            mPages = null;
            mStatus = STATUS_LOADING;
            mPageView.drawCurPage();
            return;
        }
        if (!mPositionRestored) {
            mPositionRestored = true;
            BookRecordBean record = BookRepository.getInstance().getBookRecord(String.valueOf(mCollBook.getId()));
            mChapterPos = record == null ? 0 : record.getChapter();
            mOpenPagePos = record == null ? 0 : record.getPagePos();
        } else if (mStatus == STATUS_FINISH) {
            mOpenPagePos = mPagePos;
        }
        mChapterPos = Math.max(0, Math.min(mChapterPos, chapters.size() - 1));
        loadChapter(true);
        mPageView.drawCurPage();
    }

    /**
     * Tries the current chapter again, after a download finished. While its file is still missing
     * it stays loading (the download event may have been for another chapter).
     */
    public void openChapter() {
        if (mClosed || mChapterList.isEmpty()) {
            return;
        }
        mPageView.abortAnim();
        loadChapter(false);
        mPageView.drawCurPage();
    }

    /**
     * Opens the chapter at chapterPos, at the given page once it is loaded, and asks for it (and
     * the next one) when not cached.
     */
    private void openChapterAt(int chapterPos, int pagePos) {
        mChapterPos = chapterPos;
        mOpenPagePos = pagePos;
        mOpenOffset = -1;
        if (mListener != null) {
            mListener.onChapterChange(chapterPos);
        }
        loadChapter(true);
    }

    /**
     * Loads and paginates the current chapter from its file and sets the status and page.
     *
     * @param request ask for the current and next chapter when they are not cached
     */
    private void loadChapter(boolean request) {
        TxtChapter chapter = mChapterList.get(mChapterPos);
        List<TxtPage> pages = loadPages(mChapterPos);
        mPages = null;
        mPagePos = 0;
        if (pages == null) {
            boolean unreadable = mVisibleWidth > 0 && BookManager.isChapterCached(chapter.getBookId(), chapter.getTitle());
            mStatus = unreadable ? STATUS_ERROR : STATUS_LOADING;
        } else if (pages.isEmpty()) {
            mStatus = STATUS_EMPTY;
        } else {
            mStatus = STATUS_FINISH;
            mPages = pages;
            mPagePos = mOpenOffset >= 0 ? pageAt(pages, mOpenOffset)
                    : Math.max(0, Math.min(mOpenPagePos, pages.size() - 1));
        }
        mOpenOffset = -1;
        // Only the neighbours stay paginated.
        mPageCache.keySet().retainAll(Arrays.asList(mChapterPos - 1, mChapterPos, mChapterPos + 1));
        if (request) {
            List<TxtChapter> missing = new ArrayList<>();
            for (int i = mChapterPos; i <= mChapterPos + 1 && i < mChapterList.size(); i++) {
                TxtChapter c = mChapterList.get(i);
                if (!BookManager.isChapterCached(c.getBookId(), c.getTitle())) {
                    missing.add(c);
                }
            }
            if (!missing.isEmpty() && mListener != null) {
                mListener.requestChapters(missing);
            }
        }
        if (mListener != null) {
            mListener.onPageCountChange(mPages == null ? 0 : mPages.size());
            mListener.onPageChange(mPagePos);
        }
    }

    /**
     * The pages of a chapter, paginated from its file (or from the cache). Null when the file is
     * missing or unreadable, or while the view has no size.
     */
    private List<TxtPage> loadPages(int chapterPos) {
        if (chapterPos < 0 || chapterPos >= mChapterList.size() || mVisibleWidth <= 0) {
            return null;
        }
        List<TxtPage> pages = mPageCache.get(chapterPos);
        if (pages != null) {
            return pages;
        }
        TxtChapter chapter = mChapterList.get(chapterPos);
        File file = BookManager.getChapterFile(chapter.getBookId(), chapter.getTitle());
        if (!file.exists()) {
            return null;
        }
        String text = FileUtils.file2String(file);
        if (text == null) {
            return null;
        }
        pages = paginate(chapter.getTitle(), text);
        mPageCache.put(chapterPos, pages);
        return pages;
    }

    /**
     * Splits a chapter into pages: the title (bold, centred) and then the paragraphs, each indented
     * and wrapped to the visible width. A line ending in "\n" ends its paragraph, which is followed
     * by a wider gap. drawPage places the lines by the same rules. Empty text gives no pages.
     */
    private List<TxtPage> paginate(String title, String text) {
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(title == null ? "" : title.trim());
        for (String line : text.split("\n")) {
            line = strip(line);
            if (!line.isEmpty()) {
                paragraphs.add("\u3000\u3000" + line);
            }
        }
        List<TxtPage> pages = new ArrayList<>();
        if (paragraphs.size() == 1) {
            return pages;
        }
        List<String> lines = new ArrayList<>();
        int titleLines = 0;
        int offset = 0;
        int pageStart = 0;
        float rest = mVisibleHeight;
        for (int i = 0; i < paragraphs.size(); i++) {
            boolean isTitle = i == 0;
            TextPaint paint = isTitle ? mTitlePaint : mTextPaint;
            int size = isTitle ? mTitleSize : mTextSize;
            String paragraph = paragraphs.get(i);
            int start = 0;
            while (start < paragraph.length()) {
                if (rest < size && !lines.isEmpty()) {
                    pages.add(new TxtPage(pages.size(), pageStart, title, titleLines, lines));
                    lines = new ArrayList<>();
                    titleLines = 0;
                    pageStart = offset;
                    rest = mVisibleHeight;
                }
                int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, mVisibleWidth, null));
                boolean last = start + count >= paragraph.length();
                String line = paragraph.substring(start, start + count);
                lines.add(last ? line + "\n" : line);
                if (isTitle) {
                    titleLines++;
                }
                rest -= size + (last ? (isTitle ? mTitlePara : mTextPara) : (isTitle ? mTitleInterval : mTextInterval));
                start += count;
                offset += count;
            }
        }
        if (!lines.isEmpty()) {
            pages.add(new TxtPage(pages.size(), pageStart, title, titleLines, lines));
        }
        for (TxtPage page : pages) {
            page.total = pages.size();
        }
        return pages;
    }

    /** The line without surrounding blanks, full-width ones included. */
    private static String strip(String line) {
        int start = 0;
        int end = line.length();
        while (start < end && (Character.isWhitespace(line.charAt(start)) || line.charAt(start) == '\u3000')) {
            start++;
        }
        while (end > start && (Character.isWhitespace(line.charAt(end - 1)) || line.charAt(end - 1) == '\u3000')) {
            end--;
        }
        return line.substring(start, end);
    }

    /** The page holding the text offset. */
    private static int pageAt(List<TxtPage> pages, int offset) {
        int pos = 0;
        while (pos + 1 < pages.size() && pages.get(pos + 1).start <= offset) {
            pos++;
        }
        return pos;
    }

    /** Paginates the current chapter again (new size, text size or font), keeping the place. */
    private void repaginate() {
        mPageView.abortAnim();
        mPageCache.clear();
        if (!mChapterList.isEmpty()) {
            if (mStatus == STATUS_FINISH) {
                mOpenOffset = mPages.get(mPagePos).start;
            }
            loadChapter(false);
        }
        mPageView.drawCurPage();
    }

    /** The view has (a new) size: lays out the pages for it. */
    void prepareDisplay(int width, int height) {
        Paint.FontMetrics tip = mTipPaint.getFontMetrics();
        mContentTop = mTipMargin * 2 + (int) Math.ceil(tip.bottom - tip.top);
        mVisibleWidth = width - mMarginWidth * 2;
        mVisibleHeight = height - mContentTop * 2;
        repaginate();
    }

    /** Drops the paginated neighbours and lays out the current chapter again. */
    public void clearNextPageList(boolean isFullScreen) {
        repaginate();
    }

    // ---- pages and turning ----

    public int getPageStatus() {
        return mStatus;
    }

    public int getChapterPos() {
        return mChapterPos;
    }

    public int getPagePos() {
        return mPagePos;
    }

    /**
     * The page on show. While the chapter is not shown it is a page without text that carries the
     * loading, error or empty message.
     */
    public TxtPage getCurPage() {
        if (mStatus == STATUS_FINISH) {
            return mPages.get(mPagePos);
        }
        String title = mChapterList.isEmpty() ? mCollBook.getTitle() : mChapterList.get(mChapterPos).getTitle();
        return new TxtPage(title, tipOf(mStatus));
    }

    /** The page before the current one, from the previous chapter if cached; null if none. */
    public TxtPage getPrevPage() {
        if (mStatus == STATUS_FINISH && mPagePos > 0) {
            return mPages.get(mPagePos - 1);
        }
        List<TxtPage> pages = loadPages(mChapterPos - 1);
        return pages == null || pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** The page after the current one, from the next chapter if cached; null if none. */
    public TxtPage getNextPage() {
        if (mStatus == STATUS_FINISH && mPagePos + 1 < mPages.size()) {
            return mPages.get(mPagePos + 1);
        }
        List<TxtPage> pages = loadPages(mChapterPos + 1);
        return pages == null || pages.isEmpty() ? null : pages.get(0);
    }

    boolean hasPrev() {
        return !mChapterList.isEmpty() && ((mStatus == STATUS_FINISH && mPagePos > 0) || mChapterPos > 0);
    }

    boolean hasNext() {
        return !mChapterList.isEmpty() && ((mStatus == STATUS_FINISH && mPagePos + 1 < mPages.size())
                || mChapterPos + 1 < mChapterList.size());
    }

    /**
     * Moves to the neighbouring page, opening the neighbouring chapter at a chapter boundary. The
     * place before is kept for cancelTurn. Only called when there is such a page.
     */
    void turn(boolean next) {
        mLastChapterPos = mChapterPos;
        mLastPages = mPages;
        mLastPagePos = mPagePos;
        mLastStatus = mStatus;
        mLastOpenPagePos = mOpenPagePos;
        if (mStatus == STATUS_FINISH && (next ? mPagePos + 1 < mPages.size() : mPagePos > 0)) {
            mPagePos += next ? 1 : -1;
            if (mListener != null) {
                mListener.onPageChange(mPagePos);
            }
        } else {
            openChapterAt(mChapterPos + (next ? 1 : -1), next ? 0 : LAST_PAGE);
        }
    }

    /** Whether the last turn went on into the next chapter. */
    boolean turnedToNextChapter() {
        return mChapterPos > mLastChapterPos;
    }

    /** Goes back to the place before the last turn, which was taken back. */
    void cancelTurn() {
        boolean chapterChanged = mChapterPos != mLastChapterPos;
        mChapterPos = mLastChapterPos;
        mPages = mLastPages;
        mPagePos = mLastPagePos;
        mStatus = mLastStatus;
        mOpenPagePos = mLastOpenPagePos;
        if (mListener != null) {
            if (chapterChanged) {
                mListener.onChapterChange(mChapterPos);
                mListener.onPageCountChange(mPages == null ? 0 : mPages.size());
            }
            mListener.onPageChange(mPagePos);
        }
    }

    /**
     * Shows the next page at once, for reading aloud: the current page has changed when this
     * returns. It does not move into a chapter that is not downloaded yet (it asks for it
     * instead), and returns false then and at the end of the book.
     */
    public boolean next() {
        if (mClosed || mChapterList.isEmpty()) {
            return false;
        }
        mPageView.abortAnim();
        if (!(mStatus == STATUS_FINISH && mPagePos + 1 < mPages.size())) {
            if (mChapterPos + 1 >= mChapterList.size()) {
                return false;
            }
            TxtChapter chapter = mChapterList.get(mChapterPos + 1);
            if (!BookManager.isChapterCached(chapter.getBookId(), chapter.getTitle())) {
                if (mListener != null) {
                    mListener.requestChapters(Collections.singletonList(chapter));
                }
                return false;
            }
        }
        turn(true);
        mPageView.drawCurPage();
        return true;
    }

    /** Turns back one page with the page-turn animation (volume key). */
    public boolean skipToPrePage() {
        return mPageView.autoTurn(false);
    }

    /** Turns forward one page with the page-turn animation (volume key). */
    public boolean skipToNextPage() {
        return mPageView.autoTurn(true);
    }

    public boolean skipPreChapter() {
        return skipChapter(mChapterPos - 1);
    }

    public boolean skipNextChapter() {
        return skipChapter(mChapterPos + 1);
    }

    /** Opens a chapter (forward catalog order) at its first page. */
    public void skipToChapter(int chapterPos) {
        skipChapter(chapterPos);
    }

    private boolean skipChapter(int chapterPos) {
        if (mClosed || chapterPos < 0 || chapterPos >= mChapterList.size()) {
            return false;
        }
        mPageView.abortAnim();
        openChapterAt(chapterPos, 0);
        mPageView.drawCurPage();
        return true;
    }

    /** Shows a page of the current chapter (0-based). */
    public void skipToPage(int pos) {
        if (mStatus != STATUS_FINISH) {
            return;
        }
        mPageView.abortAnim();
        mPagePos = Math.max(0, Math.min(pos, mPages.size() - 1));
        if (mListener != null) {
            mListener.onPageChange(mPagePos);
        }
        mPageView.drawCurPage();
    }

    // ---- record ----

    /**
     * Saves the place (chapter, its title, page) and the time in the book's reading record. Nothing
     * is saved before the chapter list has arrived.
     */
    public void saveRecord() {
        if (mChapterList.isEmpty()) {
            return;
        }
        String bookId = String.valueOf(mCollBook.getId());
        BookRecordBean record = BookRepository.getInstance().getBookRecord(bookId);
        if (record == null) {
            record = new BookRecordBean();
            record.setBookId(bookId);
        }
        record.setBookName(mCollBook.getTitle());
        record.setAuthar(mCollBook.getAuthor_name());
        record.setCover(mCollBook.getCover());
        record.setTime(System.currentTimeMillis());
        record.setChapter(mChapterPos);
        record.setChapterName(mChapterList.get(mChapterPos).getTitle());
        record.setPagePos(mStatus == STATUS_FINISH ? mPagePos : mOpenPagePos);
        BookRepository.getInstance().saveBookRecord(record);
    }

    /**
     * Stops the loader: later calls change nothing and the listener is dropped. It saves nothing,
     * so a place chosen elsewhere meanwhile is kept.
     */
    public void closeBook() {
        mClosed = true;
        mListener = null;
        mPageCache.clear();
    }

    // ---- settings ----

    public void setNightMode(boolean nightMode) {
        ReadSettingManager.getInstance().setNightMode(nightMode);
        mNightMode = nightMode;
        applyColors();
        mPageView.drawCurPage();
    }

    public void setPageStyle(PageStyle pageStyle) {
        ReadSettingManager.getInstance().setPageStyle(pageStyle);
        mPageStyle = pageStyle;
        applyColors();
        mPageView.drawCurPage();
    }

    public void setPageMode(PageMode pageMode) {
        ReadSettingManager.getInstance().setPageMode(pageMode);
        mPageView.setPageMode(pageMode);
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        ReadSettingManager.getInstance().setTextSize(textSize);
        applyTextSize(textSize);
        repaginate();
    }

    /** Uses the downloaded font of that name; "" for the default font. */
    public void setTextFont(String fontName) {
        applyTypeface(fontName);
        repaginate();
    }

    public void updateBattery(int level) {
        mBatteryLevel = level;
        mPageView.refreshStatus();
    }

    public void updateTime() {
        mTime = formatTime();
        mPageView.refreshStatus();
    }

    private void applyTypeface(String fontName) {
        Typeface typeface = Typeface.DEFAULT;
        if (!TextUtils.isEmpty(fontName)) {
            File file = FontsDownloaderUtils.getFontFile(fontName);
            if (file.exists()) {
                try {
                    typeface = Typeface.createFromFile(file);
                } catch (RuntimeException e) {
                    // Not a font file: keep the default.
                }
            }
        }
        mTextPaint.setTypeface(typeface);
        mTitlePaint.setTypeface(typeface);
    }

    private void applyTextSize(int textSize) {
        mTextSize = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, mMetrics)));
        mTitleSize = mTextSize + dp(4);
        mTextInterval = mTextSize / 2;
        mTitleInterval = mTitleSize / 2;
        mTextPara = mTextSize;
        mTitlePara = mTitleSize;
        mTextPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    private void applyColors() {
        int fontColor = mNightMode ? NIGHT_FONT_COLOR : mPageStyle.getFontColor();
        mBgColor = mNightMode ? NIGHT_BG_COLOR : mPageStyle.getBgColor();
        mTextPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        // The status line is the text colour, lighter.
        int tipColor = (fontColor & 0x00FFFFFF) | 0x99000000;
        mTipPaint.setColor(tipColor);
        mBatteryPaint.setColor(tipColor);
    }

    int getBgColor() {
        return mBgColor;
    }

    // ---- drawing ----

    void drawCurrent(Bitmap bitmap) {
        drawPage(bitmap, getCurPage());
    }

    /**
     * Draws the page before or after the current one (for scrolling). A neighbouring chapter that
     * is not loaded shows as loading.
     */
    void drawNeighbour(Bitmap bitmap, boolean next) {
        TxtPage page = next ? getNextPage() : getPrevPage();
        if (page == null) {
            int pos = Math.max(0, Math.min(mChapterPos + (next ? 1 : -1), mChapterList.size() - 1));
            page = new TxtPage(mChapterList.get(pos).getTitle(), tipOf(STATUS_LOADING));
        }
        drawPage(bitmap, page);
    }

    private static String tipOf(int status) {
        switch (status) {
            case STATUS_ERROR:
                return "加载失败";
            case STATUS_EMPTY:
                return "本章暂无内容";
            default:
                return "正在拼命加载中...";
        }
    }

    /**
     * Draws a whole page: background, the chapter title at the top, battery, time and page x/y at
     * the bottom, and the lines (or the page's message) in between.
     */
    private void drawPage(Bitmap bitmap, TxtPage page) {
        Canvas canvas = new Canvas(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        canvas.drawColor(mBgColor);

        Paint.FontMetrics tip = mTipPaint.getFontMetrics();
        if (page.title != null) {
            CharSequence title = TextUtils.ellipsize(page.title, mTipPaint, width - mMarginWidth * 2, TextUtils.TruncateAt.END);
            canvas.drawText(title, 0, title.length(), mMarginWidth, mTipMargin - tip.top, mTipPaint);
        }
        float baseline = height - mTipMargin - tip.bottom;
        if (page.total > 0) {
            String pageText = (page.position + 1) + "/" + page.total;
            canvas.drawText(pageText, width - mMarginWidth - mTipPaint.measureText(pageText), baseline, mTipPaint);
        }
        drawBattery(canvas, baseline + (tip.ascent + tip.descent) / 2);
        canvas.drawText(mTime, mMarginWidth + dp(28), baseline, mTipPaint);

        if (page.tip != null) {
            canvas.drawText(page.tip, (width - mTextPaint.measureText(page.tip)) / 2, height / 2f, mTextPaint);
            return;
        }
        float y = mContentTop;
        for (int i = 0; i < page.lines.size(); i++) {
            String line = page.lines.get(i);
            boolean paragraphEnd = line.endsWith("\n");
            if (paragraphEnd) {
                line = line.substring(0, line.length() - 1);
            }
            if (i < page.titleLines) {
                y += mTitleSize;
                canvas.drawText(line, mMarginWidth + (mVisibleWidth - mTitlePaint.measureText(line)) / 2, y, mTitlePaint);
                y += paragraphEnd ? mTitlePara : mTitleInterval;
            } else {
                y += mTextSize;
                canvas.drawText(line, mMarginWidth, y, mTextPaint);
                y += paragraphEnd ? mTextPara : mTextInterval;
            }
        }
    }

    /** A battery outline with a cap, filled to the level, centred on centerY. */
    private void drawBattery(Canvas canvas, float centerY) {
        float left = mMarginWidth;
        float right = left + dp(20);
        float half = dp(5);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, centerY - half, right, centerY + half, mBatteryPaint);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(right, centerY - half / 2, right + dp(2), centerY + half / 2, mBatteryPaint);
        float inset = dp(2);
        float level = Math.max(0, Math.min(100, mBatteryLevel)) / 100f;
        canvas.drawRect(new RectF(left + inset, centerY - half + inset,
                left + inset + (right - left - inset * 2) * level, centerY + half - inset), mBatteryPaint);
    }

    private static String formatTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mMetrics));
    }
}
