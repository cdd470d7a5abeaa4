package com.sytelix.novel.constant;

import android.content.Context;

import com.sytelix.novel.ReaderApplication;

import java.io.File;

/**
 * Local storage paths. They are worked out once, on first use, from the application's private
 * files directory, so they need no storage permission.
 */
public class Constant {

    /** Root of the book cache; ends with "/" because callers append a book id directly. */
    public static String BOOK_CACHE_PATH = baseDir() + "/books/";

    /** Folder of the downloaded update APK; no trailing "/" (callers append "/app.apk"). */
    public static String APK_CACHE_PATH = baseDir() + "/apk";

    private static String baseDir() {
        Context context = ReaderApplication.getContext();
        if (context == null) {
            // Only reached when used before the application has started, e.g. in a plain unit test.
            return new File(System.getProperty("java.io.tmpdir"), "novel").getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
