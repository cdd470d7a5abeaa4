/*
 * Stores Host objects in the HOST table, where each of the five columns holds one nested value
 * turned into text: four HostBean fields and a list of ChapterBean. Writing passes each non-null
 * field through its converter into a TEXT parameter. Reading passes each non-NULL column back
 * through the same converter. Because every key method returns null or false, the DAO keeps no
 * link between an object and its row.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.converter.HostBeanConverter;
import com.greendao.converter.HostChapterConverter;
import com.sytelix.novel.bean.response.Host;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOST".
 * The entity has no primary key: rows can be inserted and loaded, not looked up by key.
*/
public class HostDao extends AbstractDao<Host, Void> {

    public static final String TABLENAME = "HOST";

    /**
     * Properties of entity Host.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as a primary key, and all five columns are nullable TEXT.
         */
        public final static Property App = new Property(0, String.class, "app", false, "APP");
        public final static Property Main = new Property(1, String.class, "main", false, "MAIN");
        public final static Property Search = new Property(2, String.class, "search", false, "SEARCH");
        public final static Property Staticx = new Property(3, String.class, "staticx", false, "STATICX");
        public final static Property Chapter = new Property(4, String.class, "chapter", false, "CHAPTER");
    }

    /**
     * Each column has its own converter, used in both directions, so the text written to a column
     * is what its converter parses on read. The stored format is set by the converter classes.
     */
    private final HostBeanConverter appConverter = new HostBeanConverter();
    private final HostBeanConverter mainConverter = new HostBeanConverter();
    private final HostBeanConverter searchConverter = new HostBeanConverter();
    private final HostBeanConverter staticxConverter = new HostBeanConverter();
    /**
     * The chapter column holds a whole list, so its converter has a different type from the four
     * HostBean ones.
     */
    private final HostChapterConverter chapterConverter = new HostChapterConverter();


    public HostDao(DaoConfig config) {
        super(config);
    }
    
    public HostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY clause, so the table has only SQLite's implicit rowid and
        // nothing stops duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HOST\" (" + //
                "\"APP\" TEXT," + // 0: app
                "\"MAIN\" TEXT," + // 1: main
                "\"SEARCH\" TEXT," + // 2: search
                "\"STATICX\" TEXT," + // 3: staticx
                "\"CHAPTER\" TEXT);"); // 4: chapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Host entity) {
        // Clearing first lets a null field stay NULL. Converters are called only on non-null
        // values, so they never receive null from this method.
        stmt.clearBindings();
 
        Host.HostBean app = entity.getApp();
        if (app != null) {
            stmt.bindString(1, appConverter.convertToDatabaseValue(app));
        }
 
        Host.HostBean main = entity.getMain();
        if (main != null) {
            stmt.bindString(2, mainConverter.convertToDatabaseValue(main));
        }
 
        Host.HostBean search = entity.getSearch();
        if (search != null) {
            stmt.bindString(3, searchConverter.convertToDatabaseValue(search));
        }
 
        Host.HostBean staticx = entity.getStaticx();
        if (staticx != null) {
            stmt.bindString(4, staticxConverter.convertToDatabaseValue(staticx));
        }
 
        // The list is converted as a whole into one string. An empty list is still non-null, so
        // unlike a null list it is passed to the converter and bound.
        List<Host.ChapterBean> chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(5, chapterConverter.convertToDatabaseValue(chapter));
        }
    }

    /**
     * Does the same conversion for Android's SQLiteStatement, and both overloads must bind the
     * same columns at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Host entity) {
        stmt.clearBindings();
 
        Host.HostBean app = entity.getApp();
        if (app != null) {
            stmt.bindString(1, appConverter.convertToDatabaseValue(app));
        }
 
        Host.HostBean main = entity.getMain();
        if (main != null) {
            stmt.bindString(2, mainConverter.convertToDatabaseValue(main));
        }
 
        Host.HostBean search = entity.getSearch();
        if (search != null) {
            stmt.bindString(3, searchConverter.convertToDatabaseValue(search));
        }
 
        Host.HostBean staticx = entity.getStaticx();
        if (staticx != null) {
            stmt.bindString(4, staticxConverter.convertToDatabaseValue(staticx));
        }
 
        List<Host.ChapterBean> chapter = entity.getChapter();
        if (chapter != null) {
            stmt.bindString(5, chapterConverter.convertToDatabaseValue(chapter));
        }
    }

    /** The entity has no key, so nothing is written back after an insert. */
    @Override
    protected final Void updateKeyAfterInsert(Host entity, long rowId) {
        return null;
    }
    
    @Override
    public Void getKey(Host entity) {
        return null;
    }

    @Override
    public boolean hasKey(Host entity) {
        // Always false, so no Host counts as having a key, whatever its fields hold.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Host readEntity(Cursor cursor, int offset) {
        // A NULL column skips its converter and gives a null field, so a Host written with a null
        // app reads back with a null app.
        Host entity = new Host( //
            cursor.isNull(offset + 0) ? null : appConverter.convertToEntityProperty(cursor.getString(offset + 0)), // app
            cursor.isNull(offset + 1) ? null : mainConverter.convertToEntityProperty(cursor.getString(offset + 1)), // main
            cursor.isNull(offset + 2) ? null : searchConverter.convertToEntityProperty(cursor.getString(offset + 2)), // search
            cursor.isNull(offset + 3) ? null : staticxConverter.convertToEntityProperty(cursor.getString(offset + 3)), // staticx
            cursor.isNull(offset + 4) ? null : chapterConverter.convertToEntityProperty(cursor.getString(offset + 4)) // chapter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Host entity, int offset) {
        // Refills an existing Host in place, with the same NULL handling as the constructor form.
        entity.setApp(cursor.isNull(offset + 0) ? null : appConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setMain(cursor.isNull(offset + 1) ? null : mainConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setSearch(cursor.isNull(offset + 2) ? null : searchConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setStaticx(cursor.isNull(offset + 3) ? null : staticxConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setChapter(cursor.isNull(offset + 4) ? null : chapterConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
     @Override
     public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the cursor.
        return null;
     }
}
