/*
 * Maps BookDetailBean to one SQLite table of eleven columns keyed by the long id. Properties,
 * createTable, both bindValues methods and both readEntity methods rely on the same column order:
 * property ordinal n is statement parameter n + 1 and cursor column offset + n, so a change to one
 * of them has to be made in all of them. Writes bind fields into prepared statements, and reads
 * build or refill a bean from a cursor row. The row id returned by an insert is written back into
 * the entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytelix.novel.bean.response.BookDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_DETAIL_BEAN".
 * bookChapterList is not a column.
*/
public class BookDetailBeanDao extends AbstractDao<BookDetailBean, Long> {

    public static final String TABLENAME = "BOOK_DETAIL_BEAN";

    /**
     * Properties of entity BookDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in column _id. Each later ordinal must match its position
         * in the CREATE TABLE text and in the readEntity offsets.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Author_name = new Property(3, String.class, "author_name", false, "AUTHOR_NAME");
        /**
         * This int property maps to an INTEGER NOT NULL column, so it is always written, with 0
         * when the field was never set.
         */
        public final static Property Author_id = new Property(4, int.class, "author_id", false, "AUTHOR_ID");
        public final static Property Category_name = new Property(5, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Book_status = new Property(6, String.class, "book_status", false, "BOOK_STATUS");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property Last_chapter_name = new Property(8, String.class, "last_chapter_name", false, "LAST_CHAPTER_NAME");
        public final static Property Last_updated_at = new Property(9, String.class, "last_updated_at", false, "LAST_UPDATED_AT");
        public final static Property AllProgress = new Property(10, int.class, "allProgress", false, "ALL_PROGRESS");
    }


    public BookDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "BOOK_DETAIL_BEAN" (...), so running it on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DETAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER\" TEXT," + // 2: cover
                "\"AUTHOR_NAME\" TEXT," + // 3: author_name
                "\"AUTHOR_ID\" INTEGER NOT NULL ," + // 4: author_id
                "\"CATEGORY_NAME\" TEXT," + // 5: category_name
                "\"BOOK_STATUS\" TEXT," + // 6: book_status
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"LAST_CHAPTER_NAME\" TEXT," + // 8: last_chapter_name
                "\"LAST_UPDATED_AT\" TEXT," + // 9: last_updated_at
                "\"ALL_PROGRESS\" INTEGER NOT NULL );"); // 10: allProgress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookDetailBean entity) {
        // The statement is reused across entities. Clearing it first makes any parameter left
        // unbound below read as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        // id is a primitive long, so it is always bound. An unset id is written as 0 rather than
        // left for SQLite to assign.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        // A null string is skipped, which leaves the parameter NULL after clearBindings. title, at
        // ordinal 1, binds to parameter 2.
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String author_name = entity.getAuthor_name();
        if (author_name != null) {
            stmt.bindString(4, author_name);
        }
        // author_id is bound on every call because its column is NOT NULL.
        stmt.bindLong(5, entity.getAuthor_id());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(6, category_name);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(7, book_status);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(9, last_chapter_name);
        }
 
        String last_updated_at = entity.getLast_updated_at();
        if (last_updated_at != null) {
            stmt.bindString(10, last_updated_at);
        }
        // Parameter 11 is the last of the eleven columns and matches ALL_PROGRESS in createTable.
        stmt.bindLong(11, entity.getAllProgress());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookDetailBean entity) {
        // Holds the same bindings as the DatabaseStatement version, for the plain SQLiteStatement
        // type, so any column change has to be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        String author_name = entity.getAuthor_name();
        if (author_name != null) {
            stmt.bindString(4, author_name);
        }
        stmt.bindLong(5, entity.getAuthor_id());
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(6, category_name);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(7, book_status);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String last_chapter_name = entity.getLast_chapter_name();
        if (last_chapter_name != null) {
            stmt.bindString(9, last_chapter_name);
        }
 
        String last_updated_at = entity.getLast_updated_at();
        if (last_updated_at != null) {
            stmt.bindString(10, last_updated_at);
        }
        stmt.bindLong(11, entity.getAllProgress());
    }

    @Override
    protected final Long updateKeyAfterInsert(BookDetailBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the row id of the insert is the stored key. An entity
        // inserted with id 42 gets rowId 42 back and keeps it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookDetailBean entity) {
        // The key comes from the primitive id, so only a null entity yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookDetailBean entity) {
        // Every call throws UnsupportedOperationException, whatever the entity, null included.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public BookDetailBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the parameter order of the bean's constructor. offset shifts every
        // column when this entity's columns do not start at column 0; with offset 5, for example,
        // the title is read from column 6.
        BookDetailBean entity = new BookDetailBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // author_name
            cursor.getInt(offset + 4), // author_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // book_status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // last_chapter_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // last_updated_at
            cursor.getInt(offset + 10) // allProgress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookDetailBean entity, int offset) {
        // Refills an existing bean in place, column by column, instead of creating a new one. A
        // NULL text column sets its field to null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor_id(cursor.getInt(offset + 4));
        entity.setCategory_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBook_status(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_chapter_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLast_updated_at(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAllProgress(cursor.getInt(offset + 10));
     }
    
     @Override
     public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, the same _id value that readEntity puts into id.
        return cursor.getLong(offset + 0);
     }
}
