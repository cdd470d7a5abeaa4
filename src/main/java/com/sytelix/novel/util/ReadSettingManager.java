package com.sytelix.novel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.view.page.PageMode;
import com.sytelix.novel.view.page.PageStyle;

/**
 * The reader's settings, kept in their own SharedPreferences file. Each value is read on every
 * call, so a change made anywhere is seen at once.
 */
public class ReadSettingManager {

    /** Text size in sp used until the reader picks another. */
    public static final int DEFAULT_TEXT_SIZE = 16;

    private static final String KEY_NIGHT_MODE = "night_mode";
    private static final String KEY_BRIGHTNESS_AUTO = "brightness_auto";
    private static final String KEY_BRIGHTNESS = "brightness";
    private static final String KEY_READ_VOLUME = "read_volume";
    private static final String KEY_FULL_SCREEN = "full_screen";
    private static final String KEY_SCREEN_OFF = "screen_off";
    private static final String KEY_ALOUD_PEOPLE = "aloud_people";
    private static final String KEY_READ_SPEED = "read_speed";
    private static final String KEY_TEXT_SIZE = "text_size";
    private static final String KEY_PAGE_MODE = "page_mode";
    private static final String KEY_PAGE_STYLE = "page_style";

    private static volatile ReadSettingManager sInstance;

    private final SharedPreferences mPrefs;

    private ReadSettingManager() {
        mPrefs = ReaderApplication.getContext().getSharedPreferences("read_setting", Context.MODE_PRIVATE);
    }

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNightMode() {
        return mPrefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        mPrefs.edit().putBoolean(KEY_NIGHT_MODE, nightMode).apply();
    }

    /** Whether the reader follows the system brightness; true until set otherwise. */
    public boolean isBrightnessAuto() {
        return mPrefs.getBoolean(KEY_BRIGHTNESS_AUTO, true);
    }

    public void setAutoBrightness(boolean auto) {
        mPrefs.edit().putBoolean(KEY_BRIGHTNESS_AUTO, auto).apply();
    }

    /** The reader's own brightness, 0..255. */
    public int getBrightness() {
        return mPrefs.getInt(KEY_BRIGHTNESS, 128);
    }

    public void setBrightness(int brightness) {
        mPrefs.edit().putInt(KEY_BRIGHTNESS, brightness).apply();
    }

    /** Whether the volume keys turn pages. */
    public boolean getReadVolume() {
        return mPrefs.getBoolean(KEY_READ_VOLUME, false);
    }

    public void setReadVolume(boolean readVolume) {
        mPrefs.edit().putBoolean(KEY_READ_VOLUME, readVolume).apply();
    }

    public boolean isFullScreen() {
        return mPrefs.getBoolean(KEY_FULL_SCREEN, false);
    }

    public void setFullScreen(boolean fullScreen) {
        mPrefs.edit().putBoolean(KEY_FULL_SCREEN, fullScreen).apply();
    }

    /** Screen-off time in minutes: -1 not set, 0 keep the screen on, else 15, 30 or 60. */
    public int getSreenOff() {
        return mPrefs.getInt(KEY_SCREEN_OFF, -1);
    }

    public void setSreenOff(int minutes) {
        mPrefs.edit().putInt(KEY_SCREEN_OFF, minutes).apply();
    }

    /** Read-aloud voice: 0..3 the online speakers, 4 the system engine. */
    public int getAloudPeople() {
        return mPrefs.getInt(KEY_ALOUD_PEOPLE, 0);
    }

    public void setAloudPeople(int people) {
        mPrefs.edit().putInt(KEY_ALOUD_PEOPLE, people).apply();
    }

    /** Read-aloud speed on the 0..15 scale of the speed bar; 5 is normal. */
    public int getReadSpeed() {
        return mPrefs.getInt(KEY_READ_SPEED, 5);
    }

    public void setReadSpeed(int speed) {
        mPrefs.edit().putInt(KEY_READ_SPEED, speed).apply();
    }

    /** Text size in sp. */
    public int getTextSize() {
        return mPrefs.getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        mPrefs.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }

    public boolean isDefaultTextSize() {
        return getTextSize() == DEFAULT_TEXT_SIZE;
    }

    public PageMode getPageMode() {
        String name = mPrefs.getString(KEY_PAGE_MODE, null);
        return name == null ? PageMode.SIMULATION : PageMode.valueOf(name);
    }

    public void setPageMode(PageMode mode) {
        mPrefs.edit().putString(KEY_PAGE_MODE, mode.name()).apply();
    }

    public PageStyle getPageStyle() {
        String name = mPrefs.getString(KEY_PAGE_STYLE, null);
        return name == null ? PageStyle.BG_0 : PageStyle.valueOf(name);
    }

    public void setPageStyle(PageStyle style) {
        mPrefs.edit().putString(KEY_PAGE_STYLE, style.name()).apply();
    }
}
