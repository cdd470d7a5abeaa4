/*
 * Maps FontsBean objects to rows of the FONTS_BEAN table, keyed by the text id, with image, name
 * and url as nullable TEXT columns. The Properties ordinals set the column order that createTable,
 * the bind methods and the read methods follow. Bind methods use index ordinal+1, and read methods
 * use position offset+ordinal. DaoMaster calls the static table helpers, and DaoSession builds
 * this DAO on a session config.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytelix.novel.bean.response.FontsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FONTS_BEAN".
 * status, soFarBytes and totalBytes are not columns.
*/
public class FontsBeanDao extends AbstractDao<FontsBean, String> {

    public static final String TABLENAME = "FONTS_BEAN";

    /**
     * Properties of entity FontsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, and it is the only column declared NOT NULL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }


    public FontsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public FontsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay equal to the Properties ordinals, because rows are bound
        // and read by position.
        db.execSQL("CREATE TABLE " + constraint + "\"FONTS_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMAGE\" TEXT," + // 1: image
                "\"NAME\" TEXT," + // 2: name
                "\"URL\" TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FONTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FontsBean entity) {
        // Clearing first means a null field leaves its parameter NULL rather than the value from
        // the previous entity. With a null id, the NOT NULL key rejects the insert.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    /**
     * This mirrors the DatabaseStatement overload for Android's SQLiteStatement, so any change
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FontsBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(FontsBean entity, long rowId) {
        // The String id is the key, so the SQLite rowId is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(FontsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FontsBean entity) {
        // Needs a non-null entity, unlike getKey, which returns null when given one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public FontsBean readEntity(Cursor cursor, int offset) {
        // With offset 2, id is read from position 2 and url from position 5, and a NULL column
        // becomes a null field.
        FontsBean entity = new FontsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FontsBean entity, int offset) {
        // Refills an existing bean in place, using the same positions as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
}
