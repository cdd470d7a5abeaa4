/*
 * Maps MyBookRackDetails entities to a one-column SQLite table whose only column, ID, is the text
 * primary key. The static createTable and dropTable build and remove the schema. greenDAO's
 * AbstractDao calls bindValues to fill insert and update statements, and calls readEntity and
 * readKey to turn cursor rows back into entities and keys.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytelix.novel.bean.response.MyBookRackDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_BOOK_RACK_DETAILS".
*/
public class MyBookRackDetailsDao extends AbstractDao<MyBookRackDetails, String> {

    public static final String TABLENAME = "MY_BOOK_RACK_DETAILS";

    /**
     * Properties of entity MyBookRackDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor position relative to the offset, and ordinal plus one gives the
         * bind index used below.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
    }


    public MyBookRackDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public MyBookRackDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BOOK_RACK_DETAILS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BOOK_RACK_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyBookRackDetails entity) {
        // Statements are reused, so clearing comes first: a parameter left unbound after
        // clearBindings is NULL, which keeps the previous entity's id from carrying over.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on Android's raw
     * SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyBookRackDetails entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
    }

    @Override
    protected final String updateKeyAfterInsert(MyBookRackDetails entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(MyBookRackDetails entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyBookRackDetails entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MyBookRackDetails readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, so with offset 4 the id comes from column 4,
        // and a NULL column gives a null id.
        MyBookRackDetails entity = new MyBookRackDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyBookRackDetails entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
}
