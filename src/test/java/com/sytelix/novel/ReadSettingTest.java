/*
 * Drives the reader's settings through ReadSettingDialog, CharacterFontDialog and
 * MoreSettingActivity, then closes the reader and opens the same book again to check that each
 * choice is still applied. ReadSettingManager's settings are shared across the activities, so each
 * test starts from ReaderTest.boot and ends with every reader closed. The helpers read private
 * fields of the page view and page loader by reflection to see the active page-turn animation,
 * font and background colour. Native graphics mode makes Robolectric measure and draw text with
 * real graphics code, and page counts depend on that measuring.
 */
package com.sytelix.novel;

import static com.sytelix.novel.ReaderTest.close;
import static com.sytelix.novel.ReaderTest.loader;
import static com.sytelix.novel.ReaderTest.open;
import static com.sytelix.novel.ReaderTest.place;
import static com.sytelix.novel.ReaderTest.reopen;
import static com.sytelix.novel.ReaderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.ui.MoreSettingActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.view.page.PageStyle;
import com.sytelix.novel.widget.CharacterFontDialog;
import com.sytelix.novel.widget.ReadSettingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The reader's settings: each is made in its dialog or screen and is in force when the reader opens again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingTest extends AppTest {

    @Before
    public void fresh() {
        // Uses the same fresh start as the reader tests, so stored settings from an earlier test
        // do not carry over.
        ReaderTest.boot();
    }

    @After
    public void closeReaders() {
        // Closes any reader still open so its activity and dialogs do not affect the next test.
        ReaderTest.closeAll();
    }

    /** Opens the reader's setting dialog from its menu. */
    private static ReadSettingDialog settings(ReadActivity r) {
        // The dialog is taken as the latest one shown, so this relies on the tap opening the
        // setting dialog at once.
        click(r.findViewById(R.id.read_tv_setting));
        return (ReadSettingDialog) ShadowDialog.getLatestDialog();
    }

    /** Closes the reader and opens the same book again. */
    private static ReadActivity again(ReadActivity r) {
        // Closing first means the new reader has to load its settings from storage rather than
        // reuse the old activity's state.
        close(r);
        return reopen(r.getIntent());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The status shown on a row of the font list. */
    private static String status(RecyclerView list, int row) {
        // A fixed measure and layout makes the RecyclerView create its row holders;
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return text(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_download_font));
    }

    private static int pages(ReadActivity r) {
        // The chapter progress bar runs from 0 to max with one step per page, so max + 1 is the
        // page count; a max of 4 means 5 pages.
        return ((SeekBar) r.findViewById(R.id.read_sb_chapter_progress)).getMax() + 1;
    }

    private static Object anim(ReadActivity r) {
        // The class of the page view's mAnim object shows which page-turn mode is in force.
        return ReflectionHelpers.getField(r.findViewById(R.id.read_pv_page), "mAnim");
    }

    private static Typeface font(ReadActivity r) {
        // The typeface of the loader's text paint is the font the page is drawn in.
        return ((android.text.TextPaint) ReflectionHelpers.getField(loader(r), "mTextPaint")).getTypeface();
    }

    private static int bg(ReadActivity r) {
        // The loader's background colour, compared against night mode and PageStyle colours.
        return ReflectionHelpers.getField(loader(r), "mBgColor");
    }

    /** Whether the app may write the system settings (the screen-off time). */
    private static void canWrite(int mode) {
        // Sets the write-settings app op for this app's uid and package; MODE_ERRORED refuses it
        // and MODE_ALLOWED grants it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private static void drag(View v, float fromX, float fromY, float toX, float toY) {
        // All events share the down time t; the moves follow 20 ms apart and the up comes at t +
        // 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Four evenly spaced moves let the page view see a drag and not a tap; from x 1070 to 10
        // they land at 805, 540, 275 and 10.
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void textSizeRelaysOutTheChapterAtTheSamePlaceAndStays() {
        ReadActivity r = open(1001);
        int before = pages(r);
        ReadSettingDialog d = settings(r);
        TextView size = d.findViewById(R.id.read_setting_tv_font);
        // The size starts at 16, so 14 taps reaching 30 shows each tap adds exactly 1.
        assertEquals("16", text(size));
        for (int i = 0; i < 14; i++) {
            d.findViewById(R.id.read_setting_font_add).performClick();
        }
        assertEquals("30", text(size));
        int after = pages(r);
        // Larger text fits less on each page, so the chapter needs more pages, while the reading
        // place stays on the first page.
        assertTrue(after > before);
        assertEquals("0/0", place(r));
        r = again(r);
        // The reopened reader lays out the chapter at size 30 again and gives the same page count.
        assertEquals(after, pages(r));
        assertEquals("30", text(settings(r).findViewById(R.id.read_setting_tv_font)));
    }

    @Test
    public void nightModeAndBackgroundsRecolourThePageAndStay() {
        ReadActivity r = open(2050);
        TextView night = r.findViewById(R.id.read_tv_night_mode);
        assertEquals("夜间", text(night));
        // The button's label names the mode it switches to, so it reads 日间 while night mode is on.
        click(night);
        assertEquals("日间", text(night));
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        int nightBg = bg(r);
        r = again(r);
        assertEquals("日间", text(r.findViewById(R.id.read_tv_night_mode)));
        // The night background comes back after reopening, not just the label.
        assertEquals(nightBg, bg(r));

        // a background swatch sets its style and ends night mode
        ReadSettingDialog d = settings(r);
        RecyclerView swatches = d.findViewById(R.id.read_setting_rv_bg);
        swatches.measure(0, 0);
        // Laying out a 2000-wide area gives room for all seven swatches, so position 3 has a
        // holder to tap.
        swatches.layout(0, 0, 2000, 200);
        assertEquals(7, swatches.getAdapter().getItemCount());
        click(swatches.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(PageStyle.BG_3, ReadSettingManager.getInstance().getPageStyle());
        // Choosing a swatch clears night mode, so the night button's label goes back to 夜间.
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        assertEquals("夜间", text(r.findViewById(R.id.read_tv_night_mode)));
        assertEquals(PageStyle.BG_3.getBgColor(), bg(r));
        // The reopened reader keeps the BG_3 colour.
        assertEquals(PageStyle.BG_3.getBgColor(), bg(again(r)));
    }

    @Test
    public void pageTurnModesTurnEachInTheirOwnWayAndStay() {
        // The size is set before opening, so the book is laid out at 30 from the start.
        ReadSettingManager.getInstance().setTextSize(30);
        ReadActivity r = open(12345);
        View page = r.findViewById(R.id.read_pv_page);
        float w = page.getWidth();
        float h = page.getHeight();
        ReadSettingDialog d = settings(r);
        // with the dialog closed, the first touch only closes the menu
        d.dismiss();
        tap(page, w / 2, h / 2);
        int[] buttons = {R.id.read_setting_rb_cover, R.id.read_setting_rb_top, R.id.read_setting_rb_simulation};
        String[] anims = {"CoverPageAnim", "SlidePageAnim", "SimulationPageAnim"};
        for (int i = 0; i < buttons.length; i++) {
            // Each radio button is marked selected and puts its own animation class on the page
            // view.
            d.findViewById(buttons[i]).performClick();
            assertTrue(d.findViewById(buttons[i]).isSelected());
            assertEquals(anims[i], anim(r).getClass().getSimpleName());
            // sideways turns: a drag to the left goes on, an upward drag turns nothing
            String at = place(r);
            // A right-to-left drag across nearly the full width turns the page in the sideways
            // modes.
            drag(page, w - 10, h / 2, 10, h / 2);
            assertNotEquals(at, place(r));
            at = place(r);
            // A bottom-to-top drag in a sideways mode leaves the place unchanged.
            drag(page, w / 2, h - 10, w / 2, 10);
            assertEquals(at, place(r));
            tap(page, 5, h / 2);
        }
        d.findViewById(R.id.read_setting_rb_scroll).performClick();
        // Scroll mode is stored in ReadSettingManager as well as being shown by the animation
        // class.
        assertEquals(com.sytelix.novel.view.page.PageMode.SCROLL, ReadSettingManager.getInstance().getPageMode());
        assertEquals("ScrollPageAnim", anim(r).getClass().getSimpleName());
        // scrolling: an upward drag over a whole page brings the next one
        String at = place(r);
        // The drag ends at -h, above the top of the view, so it covers more than one page height.
        drag(page, w / 2, h - 10, w / 2, -h);
        assertNotEquals(at, place(r));

        r = again(r);
        assertEquals("ScrollPageAnim", anim(r).getClass().getSimpleName());
        // After reopening, the scroll animation is back and the scroll button is selected in a new
        // dialog.
        assertTrue(settings(r).findViewById(R.id.read_setting_rb_scroll).isSelected());
    }

    @Test
    public void brightnessLevelOrFollowingTheSystemStays() {
        ReadActivity r = open(999);
        ReadSettingDialog d = settings(r);
        CheckBox follow = d.findViewById(R.id.read_setting_cb_brightness_auto);
        // Following the system is the default, so the window leaves brightness to the system with
        // BRIGHTNESS_OVERRIDE_NONE.
        assertTrue(follow.isChecked());
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, r.getWindow().getAttributes().screenBrightness, 0);
        int level = ((SeekBar) d.findViewById(R.id.read_setting_sb_brightness)).getProgress();
        // The plus button raises the level by 1 and turns following the system off.
        d.findViewById(R.id.read_setting_iv_brightness_plus).performClick();
        assertFalse(follow.isChecked());
        assertEquals(level + 1, ReadSettingManager.getInstance().getBrightness());
        // The window brightness is the level over 255; a level of 100 becomes 101 / 255, about
        // 0.396.
        assertEquals((level + 1) / 255f, r.getWindow().getAttributes().screenBrightness, 0.001);

        r = again(r);
        // The manual level is applied to the reopened reader's window.
        assertEquals((level + 1) / 255f, r.getWindow().getAttributes().screenBrightness, 0.001);
        follow = settings(r).findViewById(R.id.read_setting_cb_brightness_auto);
        assertFalse(follow.isChecked());
        // Ticking the box again brings back following the system, and the reopened reader no
        // longer overrides brightness.
        follow.performClick();
        assertTrue(ReadSettingManager.getInstance().isBrightnessAuto());
        r = again(r);
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, r.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void aFontIsDownloadedWithProgressThenChosenAndStays() {
        ReadActivity r = open(1002);
        ReadSettingDialog d = settings(r);
        click(d.findViewById(R.id.tv_text_font));
        CharacterFontDialog fonts = (CharacterFontDialog) ShadowDialog.getLatestDialog();
        assertTrue(fonts.isShowing());
        RecyclerView list = fonts.findViewById(R.id.recyclerView);
        // The font rows load asynchronously, so the test waits until both rows are present.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("使用中", status(list, 0));
        assertEquals("下载", status(list, 1));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        // Tapping a font that is not yet downloaded does not select it; a toast asks for the
        // download first.
        assertEquals("请先下载该字体", ShadowToast.getTextOfLatestToast());

        // Tapping the progress area starts the download, and the row's status changes when it
        // finishes.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_progress).performClick();
        assertTrue(waitFor(() -> "已下载".equals(status(list, 1))));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        // Choosing the downloaded font stores its name under SELECT_FONTS, closes the sheet and
        // gives the page a non-default typeface.
        assertEquals("DejaVuSans", PreferencesHelper.getData("SELECT_FONTS"));
        assertFalse(fonts.isShowing());
        assertNotEquals(Typeface.DEFAULT, font(r));

        r = again(r);
        assertNotEquals(Typeface.DEFAULT, font(r));
        // The reopened reader draws with the stored font and the setting dialog shows its name.
        assertEquals("DejaVuSans", text(settings(r).findViewById(R.id.tv_text_font)));
    }

    @Test
    public void theFontSheetOfAClosedReaderNoLongerFollowsDownloads() {
        ReadActivity r = open(1002);
        click(settings(r).findViewById(R.id.tv_text_font));
        // This sheet belongs to the reader that is closed next.
        RecyclerView closed = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> closed.getAdapter().getItemCount() == 2));
        r = again(r);
        click(settings(r).findViewById(R.id.tv_text_font));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("下载", status(list, 1));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_progress).performClick();
        assertTrue(waitFor(() -> "已下载".equals(status(list, 1))));
        // The download finished in the new reader's sheet, yet the closed reader's sheet still
        // shows 下载.
        assertEquals("下载", status(closed, 1));
    }

    @Test
    public void moreSettingsFullScreenVolumeKeysAndScreenOffReachTheReader() {
        ReadActivity r = open(3002);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, r.getRequestedOrientation());
        // volume keys are left to the system until switched on
        assertFalse(r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));

        click(settings(r).findViewById(R.id.read_setting_more));
        // The request intent is captured before next(r) opens the activity, because receiveResult
        // needs it to deliver the result.
        Intent toMore = shadowOf(r).peekNextStartedActivityForResult().intent;
        MoreSettingActivity more = (MoreSettingActivity) next(r);
        ((CompoundButton) more.findViewById(R.id.sw_volume)).setChecked(true);
        // The switch is stored in ReadSettingManager at once, but the reader only acts on it after
        // the result arrives.
        assertTrue(ReadSettingManager.getInstance().getReadVolume());
        shadowOf(r).receiveResult(toMore, shadowOf(more).getResultCode(), null);
        assertTrue(r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // With volume keys on, volume down is handled and moves the place to 1/0.
        assertEquals("1/0", place(r));

        click(settings(r).findViewById(R.id.read_setting_more));
        toMore = shadowOf(r).peekNextStartedActivityForResult().intent;
        more = (MoreSettingActivity) next(r);
        // both switches moved in one visit: the volume keys follow too
        ((CompoundButton) more.findViewById(R.id.sw_full_screen)).setChecked(true);
        ((CompoundButton) more.findViewById(R.id.sw_volume)).setChecked(false);
        shadowOf(r).receiveResult(toMore, shadowOf(more).getResultCode(), null);
        // Full screen shows as a landscape orientation request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, r.getRequestedOrientation());
        // Turning volume keys off in the same visit also takes effect when the result comes back.
        assertFalse(r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        ((CompoundButton) more.findViewById(R.id.sw_volume)).setChecked(true);

        // the screen-off time: 15 minutes needs leave to write the system settings, which is asked for
        canWrite(android.app.AppOpsManager.MODE_ERRORED);
        // Write-settings is refused here, so choosing 15 minutes should send the user to the
        // system page that grants it.
        click(more.findViewById(R.id.rl_screen_off));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_shiwu));
        assertEquals("15分钟", text(more.findViewById(R.id.tv_screen_off)));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(more).getNextStartedActivity().getAction());
        // With leave granted, the reopened reader writes the timeout: 15 × 60 × 1000 = 900000 ms.
        canWrite(android.app.AppOpsManager.MODE_ALLOWED);
        r = again(r);
        assertEquals(15 * 60 * 1000, Settings.System.getInt(r.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, r.getRequestedOrientation());
        // Settings chosen in the earlier visit, landscape and volume keys on, apply to the
        // reopened reader.
        assertTrue(r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));

        click(more.findViewById(R.id.rl_screen_off));
        // 常亮 does not write a timeout; the reopened reader instead sets FLAG_KEEP_SCREEN_ON on its
        // window.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_changliang));
        assertEquals("常亮", text(more.findViewById(R.id.tv_screen_off)));
        r = again(r);
        assertTrue((r.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
