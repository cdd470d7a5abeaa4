/*
 * Opens the greenDAO database and handles schema upgrades for it. The constructor hands the file
 * name and cursor factory to DaoMaster.OpenHelper, and a version change is passed to
 * MigrationHelper along with the DAO classes whose tables are involved.
 */
package com.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.greendao.gen.BookRecordBeanDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.FontsBeanDao;
import com.greendao.gen.HostDao;
import com.greendao.gen.MyBookRackDetailsDao;
import com.greendao.gen.MyBookRackFoldersDao;
import com.greendao.gen.MyBookRackListDao;
import com.greendao.gen.NewBookRackBeanDao;
import com.greendao.gen.SourceBeanDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 当数据库升级时，会调用此方法。 在方法内部重建表
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper is given two callbacks to create and drop every table known to
        // DaoMaster. It is also given the eight DAO classes named at the end of the call, so a new
        // entity's DAO must be added to that list to be included.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag comes from MigrationHelper and is passed through unchanged,
                // so it decides whether creating a table that already exists is tolerated.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, MyBookRackListDao.class,MyBookRackFoldersDao.class,MyBookRackDetailsDao.class, FontsBeanDao.class, NewBookRackBeanDao.class, SourceBeanDao.class,BookRecordBeanDao.class,HostDao.class);
    }
}
