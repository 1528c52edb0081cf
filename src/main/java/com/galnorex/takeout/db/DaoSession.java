/*
 * greenDAO session holding one DAO each for City, UserAddress and SearchKeyWord. The constructor
 * clones each DAO's config from the shared map, so this session gets its own identity scope of the
 * given type. It then builds each DAO on its copy and registers the DAOs by entity class, so the
 * base session's generic calls reach the right DAO. clear empties all three scopes, and later
 * loads then read from the database again.
 */
package com.galnorex.takeout.db;

import android.database.sqlite.SQLiteDatabase;

import com.galnorex.takeout.db.dao.CityDao;
import com.galnorex.takeout.db.dao.SearchKeyWordDao;
import com.galnorex.takeout.db.dao.UserAddressDao;
import com.galnorex.takeout.db.model.SearchKeyWord;
import com.galnorex.takeout.models.City;
import com.galnorex.takeout.models.account.UserAddress;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * 主要是用于管理Dao集合，完成和数据库有关的一些操作
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cityDaoConfig;

    private final CityDao cityDao;

    private final DaoConfig userAddressDaoConfig;
    private final DaoConfig searchKeyWordDaoConfig;
    private final UserAddressDao userAddressDao;
    private final SearchKeyWordDao searchKeyWordDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // If the map has no CityDao entry, get returns null and clone throws NullPointerException.
        // Cloning leaves the shared master config untouched when its scope is set up.
        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        userAddressDaoConfig = daoConfigMap.get(UserAddressDao.class).clone();
        userAddressDaoConfig.initIdentityScope(type);
        searchKeyWordDaoConfig = daoConfigMap.get(SearchKeyWordDao.class).clone();
        searchKeyWordDaoConfig.initIdentityScope(type);

        cityDao = new CityDao(cityDaoConfig, this);
        userAddressDao = new UserAddressDao(userAddressDaoConfig, this);
        searchKeyWordDao = new SearchKeyWordDao(searchKeyWordDaoConfig,this);

        // These registrations map each entity class to its DAO so that AbstractDaoSession's
        // generic insert, load and delete can find it.
        registerDao(City.class, cityDao);
        registerDao(UserAddress.class,userAddressDao);
        registerDao(SearchKeyWord.class,searchKeyWordDao);
    }

    /**
     * Only cached entity objects are dropped here, and rows stored in the database are kept.
     */
    public void clear() {
        cityDaoConfig.getIdentityScope().clear();
        userAddressDaoConfig.getIdentityScope().clear();
        searchKeyWordDaoConfig.getIdentityScope().clear();
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public UserAddressDao getUserAddressDao()
    {
        return userAddressDao;
    }

    public SearchKeyWordDao getSearchKeyWordDao() { return searchKeyWordDao;}

}
