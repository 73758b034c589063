/*
 * Holds one DAO per entity for a single session. The constructor clones each registered config, so
 * this session's identity scope belongs to it alone and is not shared with other sessions from the
 * same DaoMaster. It then builds the DAOs and registers them by entity class for the generic
 * session calls.
 */
package com.galreria.xiaoqu.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig albumStateDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig sysConfigDaoConfig;

    private final AlbumStateDao albumStateDao;
    private final CityDao cityDao;
    private final SysConfigDao sysConfigDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the cache on this session's copy, and the shared
        // map entry is left unchanged.
        albumStateDaoConfig = daoConfigMap.get(AlbumStateDao.class).clone();
        albumStateDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        sysConfigDaoConfig = daoConfigMap.get(SysConfigDao.class).clone();
        sysConfigDaoConfig.initIdentityScope(type);

        albumStateDao = new AlbumStateDao(albumStateDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        sysConfigDao = new SysConfigDao(sysConfigDaoConfig, this);

        registerDao(AlbumState.class, albumStateDao);
        registerDao(City.class, cityDao);
        registerDao(SysConfig.class, sysConfigDao);
    }
    
    public void clear() {
        // Drops the cached entities so that later loads read fresh rows; the DAOs and configs stay
        // usable.
        albumStateDaoConfig.clearIdentityScope();
        cityDaoConfig.clearIdentityScope();
        sysConfigDaoConfig.clearIdentityScope();
    }

    public AlbumStateDao getAlbumStateDao() {
        return albumStateDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public SysConfigDao getSysConfigDao() {
        return sysConfigDao;
    }

}
