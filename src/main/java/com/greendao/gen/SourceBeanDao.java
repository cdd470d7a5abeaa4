/*
 * Maps SourceBean objects to and from the SOURCE_BEAN table for greenDAO, keyed by the long
 * bookId. That key is stored in the "_id" column, which is declared INTEGER PRIMARY KEY and so
 * serves as the SQLite rowid. bindValues fills parameters 1 to 9, and readEntity and readKey read
 * cursor offsets 0 to 8, all in the order set by Properties, so these must change together. Unlike
 * the bookcase DAO, the key is written back from the insert's row id in updateKeyAfterInsert. No
 * converters are involved, because every field is a plain number or string.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytelix.novel.bean.response.SourceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SOURCE_BEAN".
*/
public class SourceBeanDao extends AbstractDao<SourceBean, Long> {

    public static final String TABLENAME = "SOURCE_BEAN";

    /**
     * Properties of entity SourceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id and BookId are separate fields: Id maps to the ordinary ID column, while BookId, the
         * one property flagged true, is the key stored in "_id".
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property BookId = new Property(1, long.class, "bookId", true, "_id");
        public final static Property Last_chapter_name = new Property(2, String.class, "last_chapter_name", false, "LAST_CHAPTER_NAME");
        public final static Property Last_updated_at = new Property(3, String.class, "last_updated_at", false, "LAST_UPDATED_AT");
        public final static Property Clicks = new Property(4, int.class, "clicks", false, "CLICKS");
        public final static Property Choose = new Property(5, String.class, "choose", false, "CHOOSE");
        public final static Property Site_name = new Property(6, String.class, "site_name", false, "SITE_NAME");
        public final static Property Site_cname = new Property(7, String.class, "site_cname", false, "SITE_CNAME");
        public final static Property Chapter_path = new Property(8, String.class, "chapter_path", false, "CHAPTER_PATH");
    }


    public SourceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SourceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it the rowid alias, so the row id an insert
        // returns equals the value stored in _id.
        db.execSQL("CREATE TABLE " + constraint + "\"SOURCE_BEAN\" (" + //
                "\"ID\" INTEGER NOT NULL ," + // 0: id
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: bookId
                "\"LAST_CHAPTER_NAME\" TEXT," + // 2: last_chapter_name
                "\"LAST_UPDATED_AT\" TEXT," + // 3: last_updated_at
                "\"CLICKS\" INTEGER NOT NULL ," + // 4: clicks
                "\"CHOOSE\" TEXT," + // 5: choose
                "\"SITE_NAME\" TEXT," + // 6: site_name
                "\"SITE_CNAME\" TEXT," + // 7: site_cname
                "\"CHAPTER_PATH\" TEXT);"); // 8: chapter_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SOURCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SourceBean entity) {
        // Clears every parameter first so that string fields skipped for being null are written as
        // NULL, not left over from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // bookId is a primitive and is always bound, so an entity whose bookId is 0 is inserted
        // with _id 0 rather than getting a row id chosen by SQLite.
        stmt.bindLong(2, entity.getBookId());
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(3, last_chapter_name);
        }
 
        String last_updated_at = entity.getLast_updated_at();
        if (last_updated_at != null) {
            stmt.bindString(4, last_updated_at);
        }
        stmt.bindLong(5, entity.getClicks());
 
        String choose = entity.getChoose();
        if (choose != null) {
            stmt.bindString(6, choose);
        }
 
        String site_name = entity.getSite_name();
        if (site_name != null) {
            stmt.bindString(7, site_name);
        }
 
        String site_cname = entity.getSite_cname();
        if (site_cname != null) {
            stmt.bindString(8, site_cname);
        }
 
        String chapter_path = entity.getChapter_path();
        if (chapter_path != null) {
            stmt.bindString(9, chapter_path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SourceBean entity) {
        // Same binding as the DatabaseStatement overload for a plain Android SQLiteStatement; both
        // overloads must bind the same column at the same index.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getBookId());
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(3, last_chapter_name);
        }
 
        String last_updated_at = entity.getLast_updated_at();
        if (last_updated_at != null) {
            stmt.bindString(4, last_updated_at);
        }
        stmt.bindLong(5, entity.getClicks());
 
        String choose = entity.getChoose();
        if (choose != null) {
            stmt.bindString(6, choose);
        }
 
        String site_name = entity.getSite_name();
        if (site_name != null) {
            stmt.bindString(7, site_name);
        }
 
        String site_cname = entity.getSite_cname();
        if (site_cname != null) {
            stmt.bindString(8, site_cname);
        }
 
        String chapter_path = entity.getChapter_path();
        if (chapter_path != null) {
            stmt.bindString(9, chapter_path);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(SourceBean entity, long rowId) {
        // Copies the row id into bookId. Because _id is the rowid alias, this is the bound value,
        // e.g. inserting bookId 42 returns rowId 42 and bookId stays 42.
        entity.setBookId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SourceBean entity) {
        // A null entity gives null; otherwise the primitive bookId is boxed, so a real entity
        // never gets a null key.
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SourceBean entity) {
        // Every call throws, so greenDAO paths that ask whether a SourceBean already has a key
        // cannot be used with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public SourceBean readEntity(Cursor cursor, int offset) {
        // Reads columns at offset 0 to 8 in Properties order; the eight-argument order must match
        // the SourceBean constructor, with id first and bookId second.
        SourceBean entity = new SourceBean( //
            cursor.getInt(offset + 0), // id
            cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // last_chapter_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // last_updated_at
            cursor.getInt(offset + 4), // clicks
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // choose
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // site_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // site_cname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // chapter_path
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SourceBean entity, int offset) {
        // Refills an existing instance in place, including its key, using the same column order as
        // the constructor path.
        entity.setId(cursor.getInt(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setLast_chapter_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLast_updated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClicks(cursor.getInt(offset + 4));
        entity.setChoose(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSite_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSite_cname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapter_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
     @Override
     public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 1 with no null check, because the column is declared NOT NULL.
        return cursor.getLong(offset + 1);
     }
}
