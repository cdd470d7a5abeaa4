package com.sytelix.novel.util;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness: the reader's own window brightness (0..255) and the system setting.
 */
public class BrightnessUtils {

    /**
     * Lets the window follow the system brightness again.
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Sets the window brightness on the 0..255 scale. Values outside are clamped, and 0 is raised
     * to 1 so the screen never goes fully dark.
     */
    public static void setBrightness(Activity activity, int brightness) {
        int value = Math.max(1, Math.min(255, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(params);
    }

    public static boolean isAutoBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * The system brightness setting, on the device's own scale (0..getBrightnessMax()).
     */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * The highest value of the system brightness setting on this device (255 on most, 1023 or more
     * on some).
     */
    public static int getBrightnessMax() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        if (id != 0) {
            try {
                int max = system.getInteger(id);
                if (max > 0) {
                    return max;
                }
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return 255;
    }
}
