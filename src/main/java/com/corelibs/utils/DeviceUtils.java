/*
 * Static helpers for device identity and version checks. getIMEI tries three sources in order and
 * stores only the last one, a random id, so a device that has neither IMEI nor ANDROID_ID keeps
 * the same value across launches until its app data is cleared. compareVersions splits both
 * strings on dots and compares them part by part as numbers, with parsePart turning each part into
 * an int.
 */
package com.corelibs.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.UUID;

/**
 * Device and app facts.
 */
public class DeviceUtils {

    /**
     * These name the preferences file and key that hold the generated fallback id; renaming either
     * gives existing installs a new id.
     */
    private static final String ID_PREFS = "corelibs_device";
    private static final String KEY_UUID = "device_uuid";

    /**
     * The IMEI where the system still gives it out (before Android 10, with READ_PHONE_STATE);
     * otherwise ANDROID_ID, and failing that a random id kept in preferences. Never null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String id = null;
        // From Android 10 (Q), getDeviceId is not available to ordinary apps, so checking the
        // permission alone is not enough there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                id = tm == null ? null : tm.getDeviceId();
            } catch (SecurityException ignored) {
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences(ID_PREFS, Context.MODE_PRIVATE);
            id = sp.getString(KEY_UUID, null);
            if (id == null) {
                // Removing the dashes leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString(KEY_UUID, id).apply();
            }
        }
        return id;
    }

    /** versionName of the installed app, or "" when unknown. */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when the dotted version serverVersion is greater than localVersion ("1.2.10" > "1.2.9"). */
    public static boolean compareVersions(String serverVersion, String localVersion) {
        String[] server = serverVersion == null ? new String[0] : serverVersion.trim().split("\\.");
        String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal and give false. The first part
        // that differs decides: "1.3" against "1.2.9" differs at index 1, where 3 > 2 gives true.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? parsePart(server[i]) : 0;
            int l = i < local.length ? parsePart(local[i]) : 0;
            if (s != l) return s > l;
        }
        return false;
    }

    /** The application label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    private static int parsePart(String part) {
        try {
            // Non-digits are removed first, so "3-beta" reads as 3. A part with no digits, or one
            // beyond int range, fails to parse and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
