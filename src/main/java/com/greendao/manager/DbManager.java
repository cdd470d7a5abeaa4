package com.greendao.manager;

import android.content.Context;

import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;

/**
 * Opens the app database once per application and hands out its DaoMaster and DaoSession.
 */
public class DbManager {

    private static final String DB_NAME = "novel.db";

    private static DbManager sInstance;

    private final Context context;
    private final DaoMaster daoMaster;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        this.context = context;
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_NAME, null);
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    /**
     * Any context of the app will do; the database belongs to its application context. A new
     * application (as in each Robolectric test) gets its own database.
     */
    public static synchronized DbManager getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new DbManager(appContext);
        }
        return sInstance;
    }

    public static DaoMaster getDaoMaster(Context context) {
        return getInstance(context).daoMaster;
    }

    public static DaoSession getDaoSession(Context context) {
        return getInstance(context).daoSession;
    }
}
