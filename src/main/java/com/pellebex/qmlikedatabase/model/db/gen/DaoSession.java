/*
 * Holds one set of the five entity DAOs, bound to a single database and one identity-scope
 * setting. The constructor copies each DAO's configuration from the map a DaoMaster built and
 * gives each copy its own identity scope. It then creates the DAO on that copy and registers it by
 * entity class, so the session's generic entity calls reach the right DAO. clear empties all five
 * caches, and the getters return the same DAO instances for the session's whole life.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.SearchHistoryEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;
import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;

import com.pellebex.qmlikedatabase.model.db.gen.WebHistoryEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.PostHistoryEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.SearchHistoryEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.WhiteUrlEntityDao;
import com.pellebex.qmlikedatabase.model.db.gen.WebUrlTemplateEntityDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configurations; each one owns this session's
     * identity scope, which clear empties.
     */
    private final DaoConfig webHistoryEntityDaoConfig;
    private final DaoConfig postHistoryEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig whiteUrlEntityDaoConfig;
    private final DaoConfig webUrlTemplateEntityDaoConfig;

    private final WebHistoryEntityDao webHistoryEntityDao;
    private final PostHistoryEntityDao postHistoryEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final WhiteUrlEntityDao whiteUrlEntityDao;
    private final WebUrlTemplateEntityDao webUrlTemplateEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session instead of shared
        // through the master's map. The map must hold an entry for each DAO class here, as
        // DaoMaster's constructor registers; otherwise get returns null and the clone call fails.
        webHistoryEntityDaoConfig = daoConfigMap.get(WebHistoryEntityDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice returns the same cached
        // object; with None, nothing is cached.
        webHistoryEntityDaoConfig.initIdentityScope(type);

        postHistoryEntityDaoConfig = daoConfigMap.get(PostHistoryEntityDao.class).clone();
        postHistoryEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        whiteUrlEntityDaoConfig = daoConfigMap.get(WhiteUrlEntityDao.class).clone();
        whiteUrlEntityDaoConfig.initIdentityScope(type);

        webUrlTemplateEntityDaoConfig = daoConfigMap.get(WebUrlTemplateEntityDao.class).clone();
        webUrlTemplateEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every configuration has its scope, because each DAO takes
        // its identity scope from the configuration it is given.
        webHistoryEntityDao = new WebHistoryEntityDao(webHistoryEntityDaoConfig, this);
        postHistoryEntityDao = new PostHistoryEntityDao(postHistoryEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        whiteUrlEntityDao = new WhiteUrlEntityDao(whiteUrlEntityDaoConfig, this);
        webUrlTemplateEntityDao = new WebUrlTemplateEntityDao(webUrlTemplateEntityDaoConfig, this);

        // Maps each entity class to its DAO; session-level calls such as insert or load find the
        // DAO by the entity's class here.
        registerDao(WebHistoryEntity.class, webHistoryEntityDao);
        registerDao(PostHistoryEntity.class, postHistoryEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(WhiteUrlEntity.class, whiteUrlEntityDao);
        registerDao(WebUrlTemplateEntity.class, webUrlTemplateEntityDao);
    }
    
    /**
     * Empties every cached identity scope so that later loads read rows from the database again
     * instead of returning objects already held. The DAOs and the database stay usable afterwards.
     */
    public void clear() {
        webHistoryEntityDaoConfig.clearIdentityScope();
        postHistoryEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
        whiteUrlEntityDaoConfig.clearIdentityScope();
        webUrlTemplateEntityDaoConfig.clearIdentityScope();
    }

    public WebHistoryEntityDao getWebHistoryEntityDao() {
        return webHistoryEntityDao;
    }

    public PostHistoryEntityDao getPostHistoryEntityDao() {
        return postHistoryEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public WhiteUrlEntityDao getWhiteUrlEntityDao() {
        return whiteUrlEntityDao;
    }

    public WebUrlTemplateEntityDao getWebUrlTemplateEntityDao() {
        return webUrlTemplateEntityDao;
    }
}
