/*
 * Stores MyBookRackList rack entries in an eight-column table keyed by a text ID. The booleans and
 * the folder book count are INTEGER NOT NULL columns and are bound on every write. The other
 * columns are bound only when non-null and are otherwise left NULL. StringListConverter turns the
 * image list into a string, and MyBookRackNovelConverter does the same for the NovelBean. Both
 * converters run on write in both bindValues overloads and on read in both readEntity methods. For
 * every column, bind index equals property ordinal plus one, and cursor column equals offset plus
 * ordinal.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.greendao.converter.MyBookRackNovelConverter;
import com.greendao.converter.StringListConverter;
import com.sytelix.novel.bean.response.MyBookRackList;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_BOOK_RACK_LIST".
*/
public class MyBookRackListDao extends AbstractDao<MyBookRackList, String> {

    public static final String TABLENAME = "MY_BOOK_RACK_LIST";

    /**
     * Properties of entity MyBookRackList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Source_novel_id = new Property(1, String.class, "source_novel_id", false, "SOURCE_NOVEL_ID");
        /**
         * boolean.class and int.class are primitive types, so MigrationHelper fills IS_FOLDER,
         * FOLDER_BOOK_COUNT and NEW_CHAPTER with 0 when an upgrade adds them.
         */
        public final static Property IsFolder = new Property(2, boolean.class, "isFolder", false, "IS_FOLDER");
        public final static Property FolderName = new Property(3, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property ImageList = new Property(4, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property FolderBookCount = new Property(5, int.class, "folderBookCount", false, "FOLDER_BOOK_COUNT");
        /**
         * Declared as String.class because NOVEL holds the converter's string form of the
         * NovelBean.
         */
        public final static Property Novel = new Property(6, String.class, "novel", false, "NOVEL");
        public final static Property NewChapter = new Property(7, boolean.class, "newChapter", false, "NEW_CHAPTER");
    }

    /**
     * These converter instances live as long as the DAO and are shared by every bind and read.
     */
    private final StringListConverter imageListConverter = new StringListConverter();
    private final MyBookRackNovelConverter novelConverter = new MyBookRackNovelConverter();


    public MyBookRackListDao(DaoConfig config) {
        super(config);
    }
    
    public MyBookRackListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three primitive columns are NOT NULL without a default, so every insert must bind
        // them, and both bindValues methods do.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_BOOK_RACK_LIST\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SOURCE_NOVEL_ID\" TEXT," + // 1: source_novel_id
                "\"IS_FOLDER\" INTEGER NOT NULL ," + // 2: isFolder
                "\"FOLDER_NAME\" TEXT," + // 3: folderName
                "\"IMAGE_LIST\" TEXT," + // 4: imageList
                "\"FOLDER_BOOK_COUNT\" INTEGER NOT NULL ," + // 5: folderBookCount
                "\"NOVEL\" TEXT," + // 6: novel
                "\"NEW_CHAPTER\" INTEGER NOT NULL );"); // 7: newChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_BOOK_RACK_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyBookRackList entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String source_novel_id = entity.getSource_novel_id();
        if (source_novel_id != null) {
            stmt.bindString(2, source_novel_id);
        }
        // Booleans are stored as 1 or 0; the read side maps any non-zero value back to true.
        stmt.bindLong(3, entity.getIsFolder() ? 1L: 0L);
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(4, folderName);
        }
 
        List<String> imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(5, imageListConverter.convertToDatabaseValue(imageList));
        }
        // The int count is widened to long for bindLong and needs no null check, since a primitive
        // cannot be null.
        stmt.bindLong(6, entity.getFolderBookCount());
 
        // A null NovelBean leaves parameter 7 NULL after clearBindings, and the converter is not
        // called.
        MyBookRackList.NovelBean novel = entity.getNovel();
        if (novel != null) {
            stmt.bindString(7, novelConverter.convertToDatabaseValue(novel));
        }
        // Index 8 is the last parameter and matches NEW_CHAPTER, the eighth column in the CREATE
        // TABLE and ordinal 7 in Properties.
        stmt.bindLong(8, entity.isNewChapter() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's raw SQLiteStatement; any change to a
     * bind index or converter call must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyBookRackList entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String source_novel_id = entity.getSource_novel_id();
        if (source_novel_id != null) {
            stmt.bindString(2, source_novel_id);
        }
        stmt.bindLong(3, entity.getIsFolder() ? 1L: 0L);
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(4, folderName);
        }
 
        List<String> imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(5, imageListConverter.convertToDatabaseValue(imageList));
        }
        stmt.bindLong(6, entity.getFolderBookCount());
 
        MyBookRackList.NovelBean novel = entity.getNovel();
        if (novel != null) {
            stmt.bindString(7, novelConverter.convertToDatabaseValue(novel));
        }
        stmt.bindLong(8, entity.isNewChapter() ? 1L: 0L);
    }

    @Override
    protected final String updateKeyAfterInsert(MyBookRackList entity, long rowId) {
        // The text id is the key, so the rowId returned by the insert is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(MyBookRackList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyBookRackList entity) {
        // Requires a non-null entity; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public MyBookRackList readEntity(Cursor cursor, int offset) {
        // With offset 0, a column 2 holding 1 gives isFolder true through getShort != 0, and
        // column 5 is read directly as the count. The primitive columns skip the isNull check
        // because the schema forbids NULL there.
        MyBookRackList entity = new MyBookRackList( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source_novel_id
            cursor.getShort(offset + 2) != 0, // isFolder
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // folderName
            cursor.isNull(offset + 4) ? null : imageListConverter.convertToEntityProperty(cursor.getString(offset + 4)), // imageList
            cursor.getInt(offset + 5), // folderBookCount
            cursor.isNull(offset + 6) ? null : novelConverter.convertToEntityProperty(cursor.getString(offset + 6)), // novel
            cursor.getShort(offset + 7) != 0 // newChapter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyBookRackList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource_novel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Applies the same column order and conversions as the constructor path to an existing
        // entity through its setters.
        entity.setIsFolder(cursor.getShort(offset + 2) != 0);
        entity.setFolderName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageList(cursor.isNull(offset + 4) ? null : imageListConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFolderBookCount(cursor.getInt(offset + 5));
        entity.setNovel(cursor.isNull(offset + 6) ? null : novelConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setNewChapter(cursor.getShort(offset + 7) != 0);
     }
    
     @Override
     public String readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, so the key comes out without either converter running.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
     }
}
