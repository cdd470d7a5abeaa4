package com.sytelix.novel.util;

import com.sytelix.novel.constant.Constant;

import java.io.File;

/**
 * Where downloaded chapters and fonts are kept. A chapter is the file
 * BOOK_CACHE_PATH/&lt;bookId&gt;/&lt;chapter title&gt; (no suffix, a '/' in the title read as '_'),
 * exactly where the downloaders write it; a font is the file FontsDownloaderUtils.getFontFile(name).
 */
public class BookManager {

    /**
     * The cache file of a chapter, named by its (decrypted) title and kept inside the book's
     * folder. It may not exist.
     */
    public static File getChapterFile(String bookId, String chapterTitle) {
        return new File(Constant.BOOK_CACHE_PATH + bookId + "/" + chapterTitle.replace('/', '_'));
    }

    /**
     * Cheap enough for every catalog row: one File.exists().
     */
    public static boolean isChapterCached(String bookId, String chapterTitle) {
        return getChapterFile(bookId, chapterTitle).exists();
    }

    /**
     * The cache file of a chapter with its book folder created, ready for writing. The second
     * argument must be the chapter title, which is the name every lookup uses.
     */
    public static File getBookFile(String bookId, String chapterTitle) {
        File file = getChapterFile(bookId, chapterTitle);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    public static boolean isFontsCached(String fontName) {
        return FontsDownloaderUtils.getFontFile(fontName).exists();
    }
}
