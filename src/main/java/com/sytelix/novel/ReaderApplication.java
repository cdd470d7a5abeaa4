/*
 * Application class that sets up process-wide services once at startup and exposes itself as a
 * static context. onCreate stores the instance first, then initialises the database manager,
 * preferences, the API factory, toasts, the file downloader, analytics with crash reporting,
 * mobile ads and the crash screen. attachBaseContext installs MultiDex before any of this runs.
 */
package com.sytelix.novel;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.corelibs.api.ApiFactory;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.greendao.manager.DbManager;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.liulishuo.filedownloader.FileDownloader;

public class ReaderApplication extends Application {
    public static ReaderApplication instance;
    public ApiFactory factory;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before anything else so getContext returns this instance to code that runs during
        // the rest of startup.
        instance = this;
        DbManager.getInstance(this);
        DbManager.getDaoMaster(this);
        // Preferences are initialised before the API factory is configured, which is the order the
        // next steps rely on.
        PreferencesHelper.init(getApplicationContext());
        //初始化网络接口
        factory = ApiFactory.getFactory();
        // The bearer token is read once here and registered with the base book-info URL, an app
        // version string and the package name. A token that changes later is not picked up by this
        // call.
        factory.add(
                Urls.BASE_BOOK_INFO_URL,
                UserHelper.getBearerToken(),
                "1.1.5",
                "com.sytelix.novel");
        ToastMgr.init(getApplicationContext());
        FileDownloader.setup(this);//下载功能
        //初始化极光统计分析
        /*
        初始化 SDK 基本配置
        */
        JAnalyticsInterface.init(this);
        /*
        初始化 crash 上报
        */
        JAnalyticsInterface.initCrashHandler(this);
        //用以开启异常错误日志
        JAnalyticsInterface.setDebugMode(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // 安装崩溃捕获并显示错误详情
        CustomActivityOnCrash.install(this);
        CaocConfig.Builder.create().showErrorDetails(true).apply();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes outside the primary dex can
        // be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * 获取进程名
     *
     * @param cxt 上下文
     * @return 返回当前进程的名字
     */
    private String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) cxt
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo proInfo : am.getRunningAppProcesses()) {
            if (proInfo.pid == android.os.Process.myPid()) {
                return proInfo.processName;
            }
        }
        return null;
    }
}
