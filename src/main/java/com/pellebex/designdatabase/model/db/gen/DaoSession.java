/*
 * Builds the greenDAO session for the SingleHouseEntity table. The constructor takes the config
 * for SingleHouseEntityDao from the passed-in map, gives a clone of it an identity scope of the
 * requested type, builds the DAO on that clone and registers it for SingleHouseEntity. clear()
 * empties that scope, and getSingleHouseEntityDao always hands out the same DAO instance.
 */
package com.pellebex.designdatabase.model.db.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pellebex.designdatabase.model.db.entity.SingleHouseEntity;

import com.pellebex.designdatabase.model.db.gen.SingleHouseEntityDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig singleHouseEntityDaoConfig;

    private final SingleHouseEntityDao singleHouseEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The scope is set up on a clone, not on the config held in the caller's map; a map
        // without a SingleHouseEntityDao entry makes get return null and this line throw
        // NullPointerException.
        singleHouseEntityDaoConfig = daoConfigMap.get(SingleHouseEntityDao.class).clone();
        singleHouseEntityDaoConfig.initIdentityScope(type);

        singleHouseEntityDao = new SingleHouseEntityDao(singleHouseEntityDaoConfig, this);

        registerDao(SingleHouseEntity.class, singleHouseEntityDao);
    }
    
    public void clear() {
        // Drops the cached entity instances, so later reads build fresh objects from the rows.
        singleHouseEntityDaoConfig.clearIdentityScope();
    }

    public SingleHouseEntityDao getSingleHouseEntityDao() {
        return singleHouseEntityDao;
    }
}
