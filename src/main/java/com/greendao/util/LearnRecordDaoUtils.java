package com.greendao.util;

import com.greendao.dao.DaoManager;
import com.greendao.dao.LearnRecordDao;
import com.greendao.entity.LearnRecord;

/**
 * 学习时长记录（按用户、课程、日期一条）
 */
public class LearnRecordDaoUtils {

    private LearnRecordDao learnRecordDao;

    public LearnRecordDaoUtils() {
        if (DaoManager.getDaoSession() != null)
            learnRecordDao = DaoManager.getDaoSession().getLearnRecordDao();
    }

    /**
     * Inserts the record, or updates the one of the same user, course and date: type 1 adds the
     * learn time to the stored one, any other type replaces it.
     */
    public void insertOrUpdate(LearnRecord record, int type) {
        if (learnRecordDao == null || record == null)
            return;
        try {
            LearnRecord old = learnRecordDao.queryBuilder()
                    .where(LearnRecordDao.Properties.UserId.eq(record.getUserId()),
                            LearnRecordDao.Properties.CourseId.eq(record.getCourseId()),
                            LearnRecordDao.Properties.RecordDate.eq(record.getRecordDate()))
                    .limit(1).unique();
            if (old == null) {
                learnRecordDao.insert(record);
                return;
            }
            int time = record.getLearnTime() == null ? 0 : record.getLearnTime();
            if (type == 1 && old.getLearnTime() != null)
                time += old.getLearnTime();
            old.setLearnTime(time);
            learnRecordDao.update(old);
        } catch (Throwable e) {
        }
    }
}
