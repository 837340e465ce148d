/*
 * Groups four entity DAOs behind one session over a shared database. The constructor copies each
 * DAO's config from the supplied map, gives each copy an identity scope of the requested type,
 * builds the DAOs on those copies with this session, and registers each DAO under its entity
 * class. clear() empties all four scopes.
 */
package com.greendao.dao;

import com.greendao.entity.CourseEntity;
import com.greendao.entity.LearnRecord;
import com.greendao.entity.ReadVideoRecord;
import com.fenriren.eduol.entity.testbank.QuestionLib;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig courseEntityDaoConfig;
    private final DaoConfig learnRecordDaoConfig;
    private final DaoConfig readVideoRecordDaoConfig;
    private final DaoConfig questionLibDaoConfig;

    private final CourseEntityDao courseEntityDao;
    private final LearnRecordDao learnRecordDao;
    private final ReadVideoRecordDao readVideoRecordDao;
    private final QuestionLibDao questionLibDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own identity scope instead of sharing the map's config.
        // The map must hold an entry for each of the four DAO classes, or get returns null and
        // clone throws a NullPointerException.
        courseEntityDaoConfig = daoConfigMap.get(CourseEntityDao.class).clone();
        courseEntityDaoConfig.initIdentityScope(type);

        learnRecordDaoConfig = daoConfigMap.get(LearnRecordDao.class).clone();
        learnRecordDaoConfig.initIdentityScope(type);

        readVideoRecordDaoConfig = daoConfigMap.get(ReadVideoRecordDao.class).clone();
        readVideoRecordDaoConfig.initIdentityScope(type);

        questionLibDaoConfig = daoConfigMap.get(QuestionLibDao.class).clone();
        questionLibDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope has been set up.
        courseEntityDao = new CourseEntityDao(courseEntityDaoConfig, this);
        learnRecordDao = new LearnRecordDao(learnRecordDaoConfig, this);
        readVideoRecordDao = new ReadVideoRecordDao(readVideoRecordDaoConfig, this);
        questionLibDao = new QuestionLibDao(questionLibDaoConfig, this);

        // Registration by entity class lets the base session's generic entity methods find the
        // matching DAO.
        registerDao(CourseEntity.class, courseEntityDao);
        registerDao(LearnRecord.class, learnRecordDao);
        registerDao(ReadVideoRecord.class, readVideoRecordDao);
        registerDao(QuestionLib.class, questionLibDao);
    }

    /**
     * Drops the entities cached in each identity scope, so later loads are read from the database
     * again.
     */
    public void clear() {
        courseEntityDaoConfig.clearIdentityScope();
        learnRecordDaoConfig.clearIdentityScope();
        readVideoRecordDaoConfig.clearIdentityScope();
        questionLibDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single instance built in the constructor, as do the other getters.
     */
    public CourseEntityDao getCourseEntityDao() {
        return courseEntityDao;
    }

    public LearnRecordDao getLearnRecordDao() {
        return learnRecordDao;
    }

    public ReadVideoRecordDao getReadVideoRecordDao() {
        return readVideoRecordDao;
    }

    public QuestionLibDao getQuestionLibDao() {
        return questionLibDao;
    }

}
