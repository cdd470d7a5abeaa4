/*
 * Checks the repositories against the app's real database under Robolectric. Each test saves
 * entities, calls fromDisk to drop the session cache, and only then reads back, so every value
 * checked has been written out and rebuilt through the column converters. Saving again under the
 * same key (rack Cid, record book id, source book id, legacy list id) must replace the row rather
 * than add one, and deletes must reach only the rows they name. The host test writes through
 * HostDao directly instead of a repository.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.greendao.gen.HostDao;
import com.greendao.manager.DbManager;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.local.DBHelper;
import com.sytelix.novel.local.SourceRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The repositories against the app's real database: save, query, replace, delete, and each column converter. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /** Drops the session's cached entities, so the next read comes from the database through the converters. */
    private static void fromDisk() {
        // Without the clear, a query could hand back the very objects that were saved, and
        // converter round trips would go unchecked.
        DbManager.getDaoSession(ReaderApplication.getContext()).clear();
    }

    private static SourceBean source(long bookId, String site) {
        SourceBean s = new SourceBean();
        s.setBookId(bookId);
        s.setSite_name(site);
        // Derived from the id, so book 502 gets "/c/502", which the source test reads back.
        s.setChapter_path("/c/" + bookId);
        return s;
    }

    private static NewBookRackBean rack(String cid, String name) {
        NewBookRackBean b = new NewBookRackBean();
        b.setCid(cid);
        b.setName(name);
        // The rack carries a source at its top level and one nested bookcase with its own source
        // ("s7" and "s9"), so both the source column and the bookcase-list column go through
        // conversion.
        NewBookRackBean.BookcasesBean inner = new NewBookRackBean.BookcasesBean();
        inner.setName("inner");
        inner.setSource(source(9, "s9"));
        b.setBookcases(Arrays.asList(inner));
        b.setSource(source(7, "s7"));
        return b;
    }

    /** NewBookRackBean by Cid "id_1": both converters, replace on the same key, delete of that row only. */
    @Test
    public void bookRackSaveQueryReplaceDelete() {
        BookRackRepository repo = BookRackRepository.getInstance();
        // Two racks with different Cids are saved, so the later replace and delete can be shown to
        // leave the other one alone.
        repo.saveNewBookRack(rack("42_1", "first"));
        repo.saveNewBookRack(rack("43_1", "other"));
        fromDisk();
        // Saved under Cid "42_1", the rack is found by the id "42".
        NewBookRackBean got = repo.getBookRackForId("42");
        assertEquals("first", got.getName());
        assertEquals("s7", got.getSource().getSite_name());
        assertEquals("inner", got.getBookcases().get(0).getName());
        assertEquals("s9", got.getBookcases().get(0).getSource().getSite_name());

        // A second save under the same Cid replaces the row: there are still two racks, and the
        // name is now "renamed".
        repo.saveNewBookRack(rack("42_1", "renamed"));
        fromDisk();
        assertEquals(2, repo.getNewBookRack().size());
        assertEquals("renamed", repo.getBookRackForId("42").getName());

        repo.deleteBookRackToIndex(repo.getBookRackForId("42"));
        assertNull(repo.getBookRackForId("42"));
        assertEquals("other", repo.getBookRackForId("43").getName());
    }

    /** Legacy rack list and folders: their converters, and deleteBookRack clearing the list alone. */
    @Test
    public void legacyRackListAndFolders() {
        BookRackRepository repo = BookRackRepository.getInstance();
        MyBookRackList item = new MyBookRackList();
        item.setId("L1");
        item.setImageList(Arrays.asList("a.png", "b.png"));
        MyBookRackList.NovelBean novel = new MyBookRackList.NovelBean();
        novel.setTitle("书名");
        item.setNovel(novel);
        repo.saveBookRack(item);
        // The same object is saved again under the same id, so one row remains and it holds the
        // folder name "f".
        item.setFolderName("f");
        repo.saveBookRack(item);
        MyBookRackFolders folder = new MyBookRackFolders();
        folder.setId("F1");
        MyBookRackFolders.BookcasesBean fb = new MyBookRackFolders.BookcasesBean();
        MyBookRackFolders.BookcasesBean.NovelBean fn = new MyBookRackFolders.BookcasesBean.NovelBean();
        fn.setCover("c.png");
        fb.setNovel(fn);
        folder.setBookcases(Collections.singletonList(fb));
        repo.saveBookRackFolder(folder);

        fromDisk();
        assertEquals(1, repo.getBookRack().size());
        MyBookRackList back = repo.getBookRack().get(0);
        assertEquals("f", back.getFolderName());
        // The image list and the nested novel both come back intact through their converters.
        assertEquals(Arrays.asList("a.png", "b.png"), back.getImageList());
        assertEquals("书名", back.getNovel().getTitle());
        assertEquals("c.png", repo.getBookRackFolder().get(0).getBookcases().get(0).getNovel().getCover());

        repo.deleteBookRack();
        assertEquals(0, repo.getBookRack().size());
        // deleteBookRack empties the rack list while the folder table keeps its row.
        assertEquals(1, repo.getBookRackFolder().size());
    }

    /** Reading progress is one row per book; fonts load by id and are null when never saved. */
    @Test
    public void bookRecordsAndFonts() {
        BookRepository repo = BookRepository.getInstance();
        assertNull(repo.getBookRecord("b1"));
        BookRecordBean r = new BookRecordBean();
        r.setBookId("b1");
        r.setChapter(3);
        r.setPagePos(5);
        repo.saveBookRecord(r);
        // Resaving b1 updates its chapter to 4 and keeps page 5, still as one row; b2 makes the
        // second row.
        r.setChapter(4);
        repo.saveBookRecord(r);
        BookRecordBean other = new BookRecordBean();
        other.setBookId("b2");
        repo.saveBookRecord(other);
        fromDisk();
        assertEquals(4, repo.getBookRecord("b1").getChapter());
        assertEquals(5, repo.getBookRecord("b1").getPagePos());
        assertEquals(2, repo.getBookRecords().size());
        // deleteBookRecords removes every record, not just one book's.
        repo.deleteBookRecords();
        assertEquals(0, repo.getBookRecords().size());

        assertNull(repo.getFonts("f1"));
        FontsBean f = new FontsBean();
        f.setId("f1");
        f.setName("宋体");
        repo.saveFonts(f);
        fromDisk();
        assertEquals("宋体", repo.getFonts("f1").getName());
    }

    /** A source is kept per book id: SourceRepository queries the column, DBHelper loads the key. */
    @Test
    public void sourcesByBookId() {
        SourceRepository repo = SourceRepository.getInstance();
        assertNull(repo.getSource(501));
        // Two saves for book 501 leave the later one, "new".
        repo.SaveSource(source(501, "old"));
        repo.SaveSource(source(501, "new"));
        repo.SaveSource(source(502, "x"));
        fromDisk();
        assertEquals("new", repo.getSource(501).getSite_name());
        // DBHelper's lookup by key sees the same row that SourceRepository found by querying the
        // column, and returns null for a book id never saved.
        assertEquals("new", DBHelper.getSourceBean(501).getSite_name());
        assertEquals("/c/502", DBHelper.getSourceBean(502).getChapter_path());
        assertNull(DBHelper.getSourceBean(503));
    }

    /** The host directory's columns: one address per column and the chapter host list. */
    @Test
    public void hostConvertersRoundTrip() {
        HostDao dao = DbManager.getDaoSession(ReaderApplication.getContext()).getHostDao();
        Host h = new Host();
        Host.HostBean main = new Host.HostBean();
        main.setHost("http://main");
        h.setMain(main);
        Host.HostBean st = new Host.HostBean();
        st.setHost("http://static");
        h.setStaticx(st);
        Host.ChapterBean c = new Host.ChapterBean();
        c.setName_abbr("qd");
        c.setHost("http://ch");
        h.setChapter(Arrays.asList(c));
        // The table is emptied first, so loadAll().get(0) is the row inserted here.
        dao.deleteAll();
        dao.insert(h);
        fromDisk();
        Host back = dao.loadAll().get(0);
        assertEquals("http://main", back.getMain().getHost());
        assertEquals("http://static", back.getStaticx().getHost());
        // The app host was never set, so it comes back null rather than as an empty object.
        assertNull(back.getApp());
        assertEquals("qd", back.getChapter().get(0).getName_abbr());
        assertEquals("http://ch", back.getChapter().get(0).getHost());
    }
}
