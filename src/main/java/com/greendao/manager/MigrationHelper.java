package com.greendao.manager;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps data: the rows of the given tables are copied aside, all tables are
 * recreated, and the columns that still exist are copied back. A new NOT NULL number column gets 0.
 * Tables not given are recreated empty.
 */
public final class MigrationHelper {

    /** Creates and drops every table of the schema (normally through DaoMaster). */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // Copy each existing table into a temporary one.
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String temp = tempName(config);
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                saved.add(config);
            }
        }

        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);

        // Copy the rows back into the new tables.
        for (DaoConfig config : saved) {
            String temp = tempName(config);
            List<String> oldColumns = columnsOf(db, temp);
            List<String> targets = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            for (Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    targets.add("\"" + property.columnName + "\"");
                    sources.add("\"" + property.columnName + "\"");
                } else if (property.type.isPrimitive()) {
                    // Primitive properties are NOT NULL columns without a default.
                    targets.add("\"" + property.columnName + "\"");
                    sources.add("0");
                }
            }
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", targets)
                        + ") SELECT " + TextUtils.join(",", sources) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static String tempName(DaoConfig config) {
        return config.tablename + "_TEMP";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
