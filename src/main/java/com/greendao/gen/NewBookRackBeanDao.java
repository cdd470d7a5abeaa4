/*
 * Maps NewBookRackBean objects to and from rows of the NEW_BOOK_RACK_BEAN SQLite table for
 * greenDAO's AbstractDao, keyed by the String cid column. Writes go through bindValues, which
 * fills statement parameters 1 to 16 in column order. Reads go through readEntity and readKey,
 * which pull cursor columns at offset plus 0 to 15 in the same order. Properties records those
 * same ordinals, so the schema, the binders and the readers must always change together. The
 * bookcases list and the SourceBean are each stored as one TEXT column through the two converter
 * fields, which every bind and read shares.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.converter.NewBookcasesConverter;
import com.greendao.converter.SourceConverter;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SourceBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NEW_BOOK_RACK_BEAN".
*/
public class NewBookRackBeanDao extends AbstractDao<NewBookRackBean, String> {

    /**
     * The same quoted name is hard-coded in createTable and dropTable, so renaming it here alone
     * would point queries at a different table from the one created.
     */
    public static final String TABLENAME = "NEW_BOOK_RACK_BEAN";

    /**
     * Properties of entity NewBookRackBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it equals the cursor offset used in readEntity
         * and is one less than the bind index in bindValues, e.g. Is_folder is ordinal 0, offset
         * 0, bind index 1.
         */
        public final static Property Is_folder = new Property(0, boolean.class, "is_folder", false, "IS_FOLDER");
        public final static Property Bookcase_id = new Property(1, int.class, "bookcase_id", false, "BOOKCASE_ID");
        public final static Property Bookcase_folder_id = new Property(2, int.class, "bookcase_folder_id", false, "BOOKCASE_FOLDER_ID");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
        public final static Property Top_at_timestamp = new Property(4, long.class, "top_at_timestamp", false, "TOP_AT_TIMESTAMP");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Bookcases_count = new Property(6, int.class, "bookcases_count", false, "BOOKCASES_COUNT");
        /**
         * Cid is the only property whose fourth argument is true, marking it as the primary key;
         * this matches the String key type of this DAO and the PRIMARY KEY NOT NULL clause on CID.
         */
        public final static Property Cid = new Property(7, String.class, "cid", true, "CID");
        /**
         * Bookcases and Source are declared as String because the column holds the converter's
         * text form, even though the entity holds a List and a SourceBean.
         */
        public final static Property Bookcases = new Property(8, String.class, "bookcases", false, "BOOKCASES");
        public final static Property Source = new Property(9, String.class, "source", false, "SOURCE");
        public final static Property Source_novel_id = new Property(10, int.class, "source_novel_id", false, "SOURCE_NOVEL_ID");
        public final static Property Author_name = new Property(11, String.class, "author_name", false, "AUTHOR_NAME");
        public final static Property Cover = new Property(12, String.class, "cover", false, "COVER");
        public final static Property Book_status = new Property(13, String.class, "book_status", false, "BOOK_STATUS");
        public final static Property NewChapter = new Property(14, boolean.class, "newChapter", false, "NEW_CHAPTER");
        public final static Property Last_read_timestamp = new Property(15, long.class, "last_read_timestamp", false, "LAST_READ_TIMESTAMP");
    }

    /**
     * One instance of each converter serves every row this DAO writes or reads, so
     * convertToDatabaseValue followed by convertToEntityProperty must give back an equivalent list
     * and source.
     */
    private final NewBookcasesConverter bookcasesConverter = new NewBookcasesConverter();
    private final SourceConverter sourceConverter = new SourceConverter();


    public NewBookRackBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NewBookRackBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second create is skipped when the table already exists; with
        // false, SQLite reports an error instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become INTEGER NOT NULL and object fields become nullable TEXT; the two
        // boolean fields are stored as the integers 0 and 1.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_BOOK_RACK_BEAN\" (" + //
                "\"IS_FOLDER\" INTEGER NOT NULL ," + // 0: is_folder
                "\"BOOKCASE_ID\" INTEGER NOT NULL ," + // 1: bookcase_id
                "\"BOOKCASE_FOLDER_ID\" INTEGER NOT NULL ," + // 2: bookcase_folder_id
                "\"CREATED_AT\" TEXT," + // 3: created_at
                "\"TOP_AT_TIMESTAMP\" INTEGER NOT NULL ," + // 4: top_at_timestamp
                "\"NAME\" TEXT," + // 5: name
                "\"BOOKCASES_COUNT\" INTEGER NOT NULL ," + // 6: bookcases_count
                "\"CID\" TEXT PRIMARY KEY NOT NULL ," + // 7: cid
                "\"BOOKCASES\" TEXT," + // 8: bookcases
                "\"SOURCE\" TEXT," + // 9: source
                "\"SOURCE_NOVEL_ID\" INTEGER NOT NULL ," + // 10: source_novel_id
                "\"AUTHOR_NAME\" TEXT," + // 11: author_name
                "\"COVER\" TEXT," + // 12: cover
                "\"BOOK_STATUS\" TEXT," + // 13: book_status
                "\"NEW_CHAPTER\" INTEGER NOT NULL ," + // 14: newChapter
                "\"LAST_READ_TIMESTAMP\" INTEGER NOT NULL );"); // 15: last_read_timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_BOOK_RACK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewBookRackBean entity) {
        // Clearing first matters because a reused statement keeps earlier bindings; each null
        // field below is simply not bound, so it must fall back to NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column ordinal n is bound at n + 1; true is stored as 1 and
        // false as 0.
        stmt.bindLong(1, entity.getIs_folder() ? 1L: 0L);
        stmt.bindLong(2, entity.getBookcase_id());
        stmt.bindLong(3, entity.getBookcase_folder_id());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(4, created_at);
        }
        stmt.bindLong(5, entity.getTop_at_timestamp());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getBookcases_count());
 
        // A null cid leaves parameter 8 unbound (NULL), which the NOT NULL primary key column
        // rejects when the row is written.
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
 
        List<NewBookRackBean.BookcasesBean> bookcases = entity.getBookcases();
        if (bookcases != null) {
            // The whole list becomes one string; only a null list is stored as NULL, while an
            // empty list still goes through the converter.
            stmt.bindString(9, bookcasesConverter.convertToDatabaseValue(bookcases));
        }
 
        SourceBean source = entity.getSource();
        if (source != null) {
            // The nested SourceBean is stored inline as converter text in this row, not as a
            // reference to a row in SOURCE_BEAN.
            stmt.bindString(10, sourceConverter.convertToDatabaseValue(source));
        }
        stmt.bindLong(11, entity.getSource_novel_id());
 
        String author_name = entity.getAuthor_name();
        if (author_name != null) {
            stmt.bindString(12, author_name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(14, book_status);
        }
        // newChapter is stored as 1 or 0; when read back, any nonzero value counts as true.
        stmt.bindLong(15, entity.getNewChapter() ? 1L: 0L);
        stmt.bindLong(16, entity.getLast_read_timestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewBookRackBean entity) {
        // Same column binding as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement; an edit to either must be copied to the other so both write paths
        // agree.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getIs_folder() ? 1L: 0L);
        stmt.bindLong(2, entity.getBookcase_id());
        stmt.bindLong(3, entity.getBookcase_folder_id());
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(4, created_at);
        }
        stmt.bindLong(5, entity.getTop_at_timestamp());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getBookcases_count());
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(8, cid);
        }
 
        List<NewBookRackBean.BookcasesBean> bookcases = entity.getBookcases();
        if (bookcases != null) {
            stmt.bindString(9, bookcasesConverter.convertToDatabaseValue(bookcases));
        }
 
        SourceBean source = entity.getSource();
        if (source != null) {
            stmt.bindString(10, sourceConverter.convertToDatabaseValue(source));
        }
        stmt.bindLong(11, entity.getSource_novel_id());
 
        String author_name = entity.getAuthor_name();
        if (author_name != null) {
            stmt.bindString(12, author_name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(13, cover);
        }
 
        String book_status = entity.getBook_status();
        if (book_status != null) {
            stmt.bindString(14, book_status);
        }
        stmt.bindLong(15, entity.getNewChapter() ? 1L: 0L);
        stmt.bindLong(16, entity.getLast_read_timestamp());
    }

    @Override
    protected final String updateKeyAfterInsert(NewBookRackBean entity, long rowId) {
        // The key is the cid the caller already set, so the SQLite row id passed in is not used
        // and the entity is not changed after the insert.
        return entity.getCid();
    }
    
    @Override
    public String getKey(NewBookRackBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getCid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewBookRackBean entity) {
        // Unlike getKey, this reads the entity without a null check; an entity counts as keyed
        // once cid is non-null, including an empty string.
        return entity.getCid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public NewBookRackBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 0 cid is read
        // from column 7. Nullable TEXT columns are checked with isNull so that SQL NULL becomes
        // Java null, and converter columns are decoded only when present.
        NewBookRackBean entity = new NewBookRackBean( //
            cursor.getShort(offset + 0) != 0, // is_folder
            cursor.getInt(offset + 1), // bookcase_id
            cursor.getInt(offset + 2), // bookcase_folder_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created_at
            cursor.getLong(offset + 4), // top_at_timestamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // bookcases_count
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cid
            cursor.isNull(offset + 8) ? null : bookcasesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // bookcases
            cursor.isNull(offset + 9) ? null : sourceConverter.convertToEntityProperty(cursor.getString(offset + 9)), // source
            cursor.getInt(offset + 10), // source_novel_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // author_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // cover
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // book_status
            cursor.getShort(offset + 14) != 0, // newChapter
            cursor.getLong(offset + 15) // last_read_timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewBookRackBean entity, int offset) {
        // Fills an existing instance in place instead of building a new one, using the same column
        // order as the constructor path above.
        entity.setIs_folder(cursor.getShort(offset + 0) != 0);
        entity.setBookcase_id(cursor.getInt(offset + 1));
        entity.setBookcase_folder_id(cursor.getInt(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTop_at_timestamp(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBookcases_count(cursor.getInt(offset + 6));
        entity.setCid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // NULL stays a null list here; the converter is only called on a stored string.
        entity.setBookcases(cursor.isNull(offset + 8) ? null : bookcasesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSource(cursor.isNull(offset + 9) ? null : sourceConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setSource_novel_id(cursor.getInt(offset + 10));
        entity.setAuthor_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCover(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBook_status(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNewChapter(cursor.getShort(offset + 14) != 0);
        entity.setLast_read_timestamp(cursor.getLong(offset + 15));
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        // Reads only the cid column so a key can be obtained without building the entity; offset +
        // 7 must track Cid's ordinal.
        return cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
     }
}
