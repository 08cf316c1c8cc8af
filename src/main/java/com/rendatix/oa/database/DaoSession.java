/*
 * Builds one greenDAO session over an open database, holding one DAO for each of three entity
 * types. The constructor takes each type's DaoConfig from the supplied map, clones it, gives the
 * clone an identity scope of the requested type, builds the DAO on that clone and registers the
 * DAO under its entity class. clear() empties the three identity scopes, and the getters return
 * the DAOs created once in the constructor.
 */
package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig inviteMsgDaoConfig;

    private final UserDao userDao;
    private final UserInfoDao userInfoDao;
    private final InviteMsgDao inviteMsgDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that setting up the identity scope changes only this session's
        // copy and not the shared config in the map. If the map has no entry for a DAO class, get
        // returns null and the constructor throws a NullPointerException.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        inviteMsgDaoConfig = daoConfigMap.get(InviteMsgDao.class).clone();
        inviteMsgDaoConfig.initIdentityScope(type);


        userDao = new UserDao(userDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        inviteMsgDao = new InviteMsgDao(inviteMsgDaoConfig, this);

        // Registering each DAO under its entity class lets the base session route its generic
        // entity calls to the right DAO.
        registerDao(User.class, userDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(InviteMsg.class, inviteMsgDao);
    }


    /**
     * Empties only the per-session entity caches, so later loads read from the database again.
     * Stored rows are not touched.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        inviteMsgDaoConfig.getIdentityScope().clear();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public InviteMsgDao getInviteMsgDao() {
        return inviteMsgDao;
    }
}
