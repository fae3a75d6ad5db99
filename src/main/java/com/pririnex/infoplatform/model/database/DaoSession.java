/*
 * Gives access to the schema's single DAO, built from the configuration DaoMaster registered. Each
 * session owns its own copy of that configuration, so its identity scope (the cache of loaded
 * entities) belongs to that session, and clear empties only this session's cache.
 */
package com.pririnex.infoplatform.model.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the schema's DAOs, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig creditEnquiryCacheDaoConfig;

    private final CreditEnquiryCacheDao creditEnquiryCacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. If the map lacks the DAO class, get returns null and clone throws
        // NullPointerException.
        creditEnquiryCacheDaoConfig = daoConfigMap.get(CreditEnquiryCacheDao.class).clone();
        creditEnquiryCacheDaoConfig.initIdentityScope(type);

        creditEnquiryCacheDao = new CreditEnquiryCacheDao(creditEnquiryCacheDaoConfig, this);

        // Registering lets the base session's generic methods find this DAO by entity class.
        registerDao(CreditEnquiryCache.class, creditEnquiryCacheDao);
    }

    public void clear() {
        creditEnquiryCacheDaoConfig.clearIdentityScope();
    }

    public CreditEnquiryCacheDao getCreditEnquiryCacheDao() {
        return creditEnquiryCacheDao;
    }
}
