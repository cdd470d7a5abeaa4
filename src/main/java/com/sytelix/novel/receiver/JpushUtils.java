/*
 * Registers this device with JPush under an alias taken from the current user. startPush stores
 * the context and runs initJPush, which starts the push SDK, resumes it if stopped, creates the
 * result callback, then posts a MSG_SET_ALIAS message whose Bundle comes from getJPushBundle. The
 * Handler reads that Bundle and calls setAlias, so context and callback must both be set before
 * the message is handled.
 */
package com.sytelix.novel.receiver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sytelix.novel.helper.UserHelper;

import java.util.HashSet;
import java.util.Set;

public class JpushUtils {

    public static final int MSG_SET_ALIAS = 3;
    private Context context;
    private TagAliasCallback callback;
    StringBuffer sb_ = new StringBuffer();
    /**
     * Built with the no-argument constructor, so this object must be created on a thread that has
     * a Looper, such as the main thread, and messages run on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Bundle bundle = (Bundle) msg.obj;
                    String alias = bundle.getString("alias");
                    String address = bundle.getString("address");//地址
                    String build = bundle.getString("build");//设备型号
                    Set<String> tags = new HashSet<>();
                    if (!TextUtils.isEmpty(address) && address.length() < 40) {
                        tags.add(address.replace("/","|").replace(":","="));
                    }
                    // build must be non-null here; getJPushBundle stores an empty string for it.
                    if (build.contains("-")) {
                        tags.add(build.replace("-", "_"));
                    } else {
                        tags.add(build);
                    }
                    // The result code for this request arrives in the callback created by
                    // initJPush.
                    JPushInterface.setAlias(context.getApplicationContext(), alias, callback);
                    break;
                default:
                    break;
            }
        }
    };

    public void startPush(Context context) {
        this.context = context;
        initJPush();
    }

    private void initJPush() {
        JPushInterface.init(context);
        //恢复推送
        if (JPushInterface.isPushStopped(context.getApplicationContext())) {
            JPushInterface.resumePush(context.getApplicationContext());
        }
        callback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                if (code != 0 && code != 6002) {
                    String log = "Failed with errorCode = " + code;
                }
                // Every result code is logged, including 0 and 6002, which the check above does
                // not treat as failures.
                Log.i("Home", "-------------JPUSH CODE = " + code);
            }
        };
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, getJPushBundle()));
    }

    /**
     * alias  别名  本地Uid
     * build 设备型号
     */
    private Bundle getJPushBundle() {
        // The signed-in user's id is used when present, otherwise the visitor id, with every
        // hyphen removed; an id "ab-12-cd" gives the alias "ab12cd".
        String alias;
        if (UserHelper.getUserData() != null){
            alias = UserHelper.getUserData().getId().replace("-", "");
        }else {
            alias = UserHelper.getVisitorUser().getId().replace("-","");
        }

        Log.i("Home",alias);
        Bundle bundle = new Bundle();
        bundle.putString("alias", alias);
        bundle.putString("build", "");
        return bundle;
    }
}
