/*
 * Saves a list of course nodes, plus the questions each one carries, to the database in a single
 * transaction, using the session from DaoManager.getDaoSession.
 */
package com.greendao.util;

import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.greendao.dao.DaoManager;
import com.greendao.dao.DaoSession;
import com.greendao.entity.CourseEntity;

import java.util.List;

/**
 * 离线题库：课程章节及其试题入库
 */
public class CourseDaoUtils {

    private DaoSession daoSession;

    public CourseDaoUtils() {
        // The session may be null; insert then returns false without touching the database.
        daoSession = DaoManager.getDaoSession();
    }

    /**
     * Stores the chapters and the questions they carry in one transaction; false if nothing could
     * be stored.
     */
    public boolean insert(final List<CourseEntity> courses) {
        if (daoSession == null || courses == null)
            return false;
        try {
            // An exception inside rolls back the whole transaction, so either every course and
            // question is stored or none is, and the catch reports false.
            daoSession.runInTx(new Runnable() {
                @Override
                public void run() {
                    // Insert-or-replace overwrites rows with the same key, so re-importing a list
                    // does not fail on existing ids.
                    daoSession.getCourseEntityDao().insertOrReplaceInTx(courses);
                    for (CourseEntity course : courses) {
                        List<QuestionLib> questions = course.getQuestionLibs();
                        if (questions != null && !questions.isEmpty())
                            daoSession.getQuestionLibDao().insertOrReplaceInTx(questions);
                    }
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
