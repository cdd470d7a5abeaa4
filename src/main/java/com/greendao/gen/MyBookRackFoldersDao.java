/*
 * Stores MyBookRackFolders entities in a three-column table with a text primary key ID, a NAME and
 * a BOOKCASES column. The bookcases list has no column type of its own. A single
 * FolderBookcasesConverter turns it into a string on write, in both bindValues overloads, and back
 * into a list on read, in both readEntity methods. A null name or bookcases list is written as SQL
 * NULL and read back as null without calling the converter.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.converter.FolderBookcasesConverter;
import com.sytelix.novel.bean.response.MyBookRackFolders;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_BOOK_RACK_FOLDERS".
*/
public class MyBookRackFoldersDao extends AbstractDao<MyBookRackFolders, String> {

    public static final String TABLENAME = "MY_BOOK_RACK_FOLDERS";

    /**
     * Properties of entity MyBookRackFolders.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Declared as String.class because the column holds the converter's string form rather
         * than the List the entity exposes; MigrationHelper therefore treats it as a column that
         * may be NULL.
         */
        public final static Property Bookcases = new Property(2, String.class, "bookcases", false, "BOOKCASES");
    }

    /**
     * The DAO keeps one converter instance and uses it for every write and read of the bookcases
     * column.
     */
    private final FolderBookcasesConverter bookcasesConverter = new FolderBookcasesConverter();


    public MyBookRackFoldersDao(DaoConfig config) {
        super(config);
    }
    
    public MyBookRackFoldersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID is NOT NULL; NAME and BOOKCASES accept NULL, which is how null entity fields are
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BOOK_RACK_FOLDERS\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BOOKCASES\" TEXT);"); // 2: bookcases
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BOOK_RACK_FOLDERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyBookRackFolders entity) {
        // clearBindings makes every parameter NULL, so a null field skipped below is stored as
        // NULL rather than as a value left over from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // Bind index 3 matches ordinal 2 of Properties.Bookcases, and the converter is called only
        // for a non-null list, so it never receives null here.
        List<MyBookRackFolders.BookcasesBean> bookcases = entity.getBookcases();
        if (bookcases != null) {
            stmt.bindString(3, bookcasesConverter.convertToDatabaseValue(bookcases));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyBookRackFolders entity) {
        // Must stay in step with the DatabaseStatement overload above; a column added to one needs
        // the same bind index and conversion in the other.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        List<MyBookRackFolders.BookcasesBean> bookcases = entity.getBookcases();
        if (bookcases != null) {
            stmt.bindString(3, bookcasesConverter.convertToDatabaseValue(bookcases));
        }
    }

    @Override
    protected final String updateKeyAfterInsert(MyBookRackFolders entity, long rowId) {
        // The primary key is the text id the caller set, so the SQLite rowId is not used.
        return entity.getId();
    }
    
    @Override
    public String getKey(MyBookRackFolders entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyBookRackFolders entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MyBookRackFolders readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order id, name, bookcases and are read at offset, offset+1
        // and offset+2. A NULL BOOKCASES column yields a null list and skips the converter.
        MyBookRackFolders entity = new MyBookRackFolders( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : bookcasesConverter.convertToEntityProperty(cursor.getString(offset + 2)) // bookcases
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyBookRackFolders entity, int offset) {
        // Refills an existing entity in place, with the same null handling as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookcases(cursor.isNull(offset + 2) ? null : bookcasesConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the base class can get the key without building a whole
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
}
