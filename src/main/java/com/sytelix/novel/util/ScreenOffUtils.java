package com.sytelix.novel.util;

import android.provider.Settings;

import com.sytelix.novel.ReaderApplication;

/**
 * The system screen-off timeout. Writing it needs the WRITE_SETTINGS permission, which callers
 * check first.
 */
public class ScreenOffUtils {

    /**
     * The current timeout in milliseconds.
     */
    public static int getDormant() {
        return Settings.System.getInt(ReaderApplication.getContext().getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 60 * 1000);
    }

    public static void setDormant(int millis) {
        Settings.System.putInt(ReaderApplication.getContext().getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }
}
