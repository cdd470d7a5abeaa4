/*
 * Maps BookRecordBean objects to rows of the BOOK_RECORD_BEAN table, keyed by the text bookId. The
 * Properties ordinals fix one column order, and createTable, both bindValues overloads and both
 * readEntity overloads all follow it. A field with ordinal n is bound at statement index n+1 and
 * read from cursor position offset+n. Writing copies entity getters into a statement, and reading
 * turns a cursor row into a new bean or refills an existing one. DaoMaster calls the static
 * createTable and dropTable when the schema is built or dropped.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sytelix.novel.bean.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK_RECORD_BEAN".
*/
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make bookId the primary key. The ordinals of all nine
         * properties must match the column order in createTable, because binding and reading go by
         * position, not by name.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Authar = new Property(2, String.class, "authar", false, "AUTHAR");
        /**
         * Time, IsAddBookRack, Chapter and PagePos are primitives, so their columns are NOT NULL,
         * and they are always bound and read without a null check.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property IsAddBookRack = new Property(5, boolean.class, "isAddBookRack", false, "IS_ADD_BOOK_RACK");
        public final static Property ChapterName = new Property(6, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property Chapter = new Property(7, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(8, int.class, "pagePos", false, "PAGE_POS");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_NAME\" TEXT," + // 1: bookName
                "\"AUTHAR\" TEXT," + // 2: authar
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"COVER\" TEXT," + // 4: cover
                "\"IS_ADD_BOOK_RACK\" INTEGER NOT NULL ," + // 5: isAddBookRack
                "\"CHAPTER_NAME\" TEXT," + // 6: chapterName
                "\"CHAPTER\" INTEGER NOT NULL ," + // 7: chapter
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 8: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // The same statement may be bound again for another entity, so clearing first makes a null
        // String field land as NULL rather than the previous value. A null bookId therefore
        // reaches the NOT NULL primary key as NULL, and the insert fails.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String authar = entity.getAuthar();
        if (authar != null) {
            stmt.bindString(3, authar);
        }
        stmt.bindLong(4, entity.getTime());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        // The boolean is stored as 1 or 0, and readEntity treats any nonzero value as true, so
        // true is written as 1 and read back because 1 != 0.
        stmt.bindLong(6, entity.getIsAddBookRack() ? 1L: 0L);
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        // Bind indexes are one-based: Chapter has ordinal 7 and is bound at 8, and PagePos has
        // ordinal 8 and is bound at 9.
        stmt.bindLong(8, entity.getChapter());
        stmt.bindLong(9, entity.getPagePos());
    }

    /**
     * This binds the same values as the DatabaseStatement overload, but against Android's
     * SQLiteStatement. The two overloads must change together, or rows written through the two
     * paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }
 
        String authar = entity.getAuthar();
        if (authar != null) {
            stmt.bindString(3, authar);
        }
        stmt.bindLong(4, entity.getTime());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        stmt.bindLong(6, entity.getIsAddBookRack() ? 1L: 0L);
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(7, chapterName);
        }
        stmt.bindLong(8, entity.getChapter());
        stmt.bindLong(9, entity.getPagePos());
    }

    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // The key is the bookId the entity already carries, so the SQLite rowId is ignored and
        // nothing is written back into the entity.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(BookRecordBean entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Unlike getKey, this reads the entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // This entity's columns start at offset, so a cursor row can carry other columns before
        // them. For example, with offset 3, bookId is read from position 3 and pagePos from
        // position 11.
        BookRecordBean entity = new BookRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authar
            cursor.getLong(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover
            cursor.getShort(offset + 5) != 0, // isAddBookRack
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterName
            cursor.getInt(offset + 7), // chapter
            cursor.getInt(offset + 8) // pagePos
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Refills an existing bean in place instead of building a new one, and the null checks
        // cover only the nullable TEXT columns.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsAddBookRack(cursor.getShort(offset + 5) != 0);
        entity.setChapterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapter(cursor.getInt(offset + 7));
        entity.setPagePos(cursor.getInt(offset + 8));
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
}
