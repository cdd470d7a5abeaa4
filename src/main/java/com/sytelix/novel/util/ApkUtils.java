package com.sytelix.novel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.sytelix.novel.ReaderApplication;

import java.io.File;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ApkUtils {

    /**
     * From Android 7 on the file goes out as a content URI of the app's FileProvider (authority
     * "<package>.fileprovider"), read permission granted to the installer.
     */
    public static void installAPK(String apkPath) {
        Context context = ReaderApplication.getContext();
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
