/*
 * Builds one session's set of DAOs from the configs DaoMaster registered. The constructor copies
 * each of the nine configs, gives each copy an identity scope of the requested type, builds a DAO
 * on it and registers it against its entity class. The getters hand out those DAOs, and clear
 * empties every copy's identity scope at once.
 */
package com.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.MyBookRackDetails;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SourceBean;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-owned copies of the master's configs, kept as fields so clear can reach
     * their identity scopes.
     */
    private final DaoConfig bookDetailBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig fontsBeanDaoConfig;
    private final DaoConfig hostDaoConfig;
    private final DaoConfig myBookRackDetailsDaoConfig;
    private final DaoConfig myBookRackFoldersDaoConfig;
    private final DaoConfig myBookRackListDaoConfig;
    private final DaoConfig newBookRackBeanDaoConfig;
    private final DaoConfig sourceBeanDaoConfig;

    /**
     * There is one DAO per entity, each created once in the constructor and shared by every caller
     * of its getter.
     */
    private final BookDetailBeanDao bookDetailBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final FontsBeanDao fontsBeanDao;
    private final HostDao hostDao;
    private final MyBookRackDetailsDao myBookRackDetailsDao;
    private final MyBookRackFoldersDao myBookRackFoldersDao;
    private final MyBookRackListDao myBookRackListDao;
    private final NewBookRackBeanDao newBookRackBeanDao;
    private final SourceBeanDao sourceBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning puts the identity scope on this session's copy, so two sessions never share
        // cached entities. If a DAO class is missing from daoConfigMap, get returns null and this
        // constructor throws.
        bookDetailBeanDaoConfig = daoConfigMap.get(BookDetailBeanDao.class).clone();
        // The scope type comes from DaoMaster.newSession, and every table in the session uses that
        // same type.
        bookDetailBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        fontsBeanDaoConfig = daoConfigMap.get(FontsBeanDao.class).clone();
        fontsBeanDaoConfig.initIdentityScope(type);

        hostDaoConfig = daoConfigMap.get(HostDao.class).clone();
        hostDaoConfig.initIdentityScope(type);

        myBookRackDetailsDaoConfig = daoConfigMap.get(MyBookRackDetailsDao.class).clone();
        myBookRackDetailsDaoConfig.initIdentityScope(type);

        myBookRackFoldersDaoConfig = daoConfigMap.get(MyBookRackFoldersDao.class).clone();
        myBookRackFoldersDaoConfig.initIdentityScope(type);

        myBookRackListDaoConfig = daoConfigMap.get(MyBookRackListDao.class).clone();
        myBookRackListDaoConfig.initIdentityScope(type);

        newBookRackBeanDaoConfig = daoConfigMap.get(NewBookRackBeanDao.class).clone();
        newBookRackBeanDaoConfig.initIdentityScope(type);

        sourceBeanDaoConfig = daoConfigMap.get(SourceBeanDao.class).clone();
        sourceBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs have their scopes, and each one receives this
        // session.
        bookDetailBeanDao = new BookDetailBeanDao(bookDetailBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        fontsBeanDao = new FontsBeanDao(fontsBeanDaoConfig, this);
        hostDao = new HostDao(hostDaoConfig, this);
        myBookRackDetailsDao = new MyBookRackDetailsDao(myBookRackDetailsDaoConfig, this);
        myBookRackFoldersDao = new MyBookRackFoldersDao(myBookRackFoldersDaoConfig, this);
        myBookRackListDao = new MyBookRackListDao(myBookRackListDaoConfig, this);
        newBookRackBeanDao = new NewBookRackBeanDao(newBookRackBeanDaoConfig, this);
        sourceBeanDao = new SourceBeanDao(sourceBeanDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic entity calls can
        // route an object to the right table.
        registerDao(BookDetailBean.class, bookDetailBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(FontsBean.class, fontsBeanDao);
        registerDao(Host.class, hostDao);
        registerDao(MyBookRackDetails.class, myBookRackDetailsDao);
        registerDao(MyBookRackFolders.class, myBookRackFoldersDao);
        registerDao(MyBookRackList.class, myBookRackListDao);
        registerDao(NewBookRackBean.class, newBookRackBeanDao);
        registerDao(SourceBean.class, sourceBeanDao);
    }
    
    /**
     * Empties each table's identity scope, so later loads build fresh objects instead of returning
     * ones cached earlier. The rows in the database are not touched.
     */
    public void clear() {
        bookDetailBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        fontsBeanDaoConfig.clearIdentityScope();
        hostDaoConfig.clearIdentityScope();
        myBookRackDetailsDaoConfig.clearIdentityScope();
        myBookRackFoldersDaoConfig.clearIdentityScope();
        myBookRackListDaoConfig.clearIdentityScope();
        newBookRackBeanDaoConfig.clearIdentityScope();
        sourceBeanDaoConfig.clearIdentityScope();
    }

    public BookDetailBeanDao getBookDetailBeanDao() {
        return bookDetailBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public FontsBeanDao getFontsBeanDao() {
        return fontsBeanDao;
    }

    public HostDao getHostDao() {
        return hostDao;
    }

    public MyBookRackDetailsDao getMyBookRackDetailsDao() {
        return myBookRackDetailsDao;
    }

    public MyBookRackFoldersDao getMyBookRackFoldersDao() {
        return myBookRackFoldersDao;
    }

    public MyBookRackListDao getMyBookRackListDao() {
        return myBookRackListDao;
    }

    public NewBookRackBeanDao getNewBookRackBeanDao() {
        return newBookRackBeanDao;
    }

    public SourceBeanDao getSourceBeanDao() {
        return sourceBeanDao;
    }
}
