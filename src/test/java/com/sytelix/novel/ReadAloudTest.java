package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.view.page.PageLoader;
import com.sytelix.novel.widget.ReadAloudDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Read aloud from the reader: page after page, speed and voice, manual turns, pause, quit, end of book. */
public class ReadAloudTest extends AppTest {

    private ReadActivity reader;
    private PageLoader loader;
    private ReadAloudDialog dialog;

    /** A new visitor with the hosts and token from the splash. */
    @Before
    public void boot() {
        ReflectionHelpers.setStaticField(ReadSettingManager.class, "sInstance", null);
        ReadSettingManager.getInstance().setAloudPeople(0);
        ReadSettingManager.getInstance().setReadSpeed(5);
        newVisitor();
    }

    @After
    public void realServicesOff() {
        System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Opens the book from its detail page, waits for its first two chapters, and taps 听书; from then
     * on bindService creates and binds the real ReadService, as the system would.
     */
    private void readAloud(int bookId) {
        BookDetailActivity detail = BookDetailTest.detail(bookId);
        click(detail.findViewById(R.id.tv_free_full_text));
        reader = (ReadActivity) next(detail);
        loader = ReflectionHelpers.getField(reader, "mPageLoader");
        assertTrue(await(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH && loader.getNextPage() != null));
        System.setProperty("robolectric.bindRealServices", "true");
        reader.findViewById(R.id.read_iv_read_aloud).performClick();
        dialog = (ReadAloudDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(waitFor(() -> ReflectionHelpers.getField(reader, "readService") != null));
    }

    /** waitFor with more time: chapters download on other threads, slowly on a busy machine. */
    private static boolean await(java.util.function.BooleanSupplier condition) {
        return waitFor(condition) || waitFor(condition) || waitFor(condition);
    }

    private String place() {
        return loader.getChapterPos() + "/" + loader.getPagePos();
    }

    private View voice(int position) {
        RecyclerView list = dialog.findViewById(R.id.ry_read_phonate);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesAdvanceAsUtterancesFinishAcrossChaptersPauseHoldsThemAndTheEndOfTheBookStopsReading() {
        readAloud(2050);
        SeekBar speed = dialog.findViewById(R.id.read_speed_sb);
        speed.setProgress(15);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        assertEquals(15, ReadSettingManager.getInstance().getReadSpeed());

        // paused, the page is not read on however long one waits; resumed, it is
        TextView pause = dialog.findViewById(R.id.tv_stop_aloud);
        pause.performClick();
        assertEquals("继续阅读", pause.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("0/0", place());
        pause.performClick();
        assertEquals("暂停阅读", pause.getText().toString());

        List<String> heard = new ArrayList<>();
        heard.add(place());
        while (dialog.isShowing()) {
            String at = heard.get(heard.size() - 1);
            assertTrue(await(() -> !place().equals(at) || !dialog.isShowing()));
            if (!place().equals(at)) {
                heard.add(place());
            }
        }
        assertTrue(heard.toString(), heard.contains("1/0") && heard.contains("2/0"));
        assertEquals(2, loader.getChapterPos());
        assertEquals(null, loader.getNextPage());
        // the service was let go: its wake lock is released and a centre tap opens the menu again
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        View page = reader.findViewById(R.id.read_pv_page);
        ReaderTest.tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_abl_top_menu).getVisibility());
    }

    @Test
    public void offlineVoiceReadsTheManuallyTurnedPageAndQuitShutsItDown() {
        readAloud(1002);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        voice(4).performClick();
        assertEquals(4, ReadSettingManager.getInstance().getAloudPeople());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(loader.getCurPage().getLineToString(), shadowOf(tts).getLastSpokenText());

        // a tap on the right edge turns the page by hand and reads the new page at once
        String before = place();
        View page = reader.findViewById(R.id.read_pv_page);
        ReaderTest.tap(page, page.getWidth() - 5f, page.getHeight() / 2f);
        assertNotEquals(before, place());
        assertEquals(loader.getCurPage().getLineToString(), shadowOf(tts).getLastSpokenText());

        dialog.findViewById(R.id.tv_out_aloud).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void offlineVoiceWithoutChineseSaysSoAndReadsNothing() {
        readAloud(999);
        voice(4).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the online voice was stopped at the switch, so nothing reads on however long one waits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("您的手机暂时不持之离线朗读", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());
        assertEquals("0/0", place());
    }
}
