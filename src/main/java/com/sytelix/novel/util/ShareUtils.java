package com.sytelix.novel.util;

import android.app.Activity;
import android.content.Intent;

import com.sytelix.novel.R;

/**
 * Shares a short app recommendation as plain text through the system chooser.
 */
public class ShareUtils {

    public static void shareText(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我正在用「" + activity.getString(R.string.app_name) + "」看小说，免费好书读不停，快来一起读吧！");
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
