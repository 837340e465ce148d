/*
 * Wraps the greenDAO QuestionLibDao for question rows: a batch insert-or-replace inside an async
 * transaction, a single insert-or-replace that reports success, and a lookup by a list of ids.
 * Errors are logged and swallowed, so callers get false or null instead of exceptions.
 */
package com.greendao.util;

import android.util.Log;

import com.greendao.dao.DaoManager;
import com.greendao.dao.QuestionLibDao;
import com.fenriren.eduol.entity.testbank.QuestionLib;

import java.util.List;

public class QuestionDaoUtils {

    private static final String TAG = QuestionDaoUtils.class.getSimpleName();
    private QuestionLibDao questionLibDao;

    public QuestionDaoUtils() {
        // If no session exists, the dao stays null, and later calls fail inside their try blocks
        // and are only logged.
        if (DaoManager.getDaoSession() != null)
            questionLibDao = DaoManager.getDaoSession().getQuestionLibDao();
    }

    /**
     * 批量插入(使用此方式)
     */
    public void insert(final List<QuestionLib> questions) {
        try {
            if (questions == null || questions.isEmpty())
                return;
            // The async session queues the transaction, so this returns before the rows are
            // written. Rows with an existing key are replaced.
            questionLibDao.getSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    questionLibDao.insertOrReplaceInTx(questions);
                }
            });
        } catch (Throwable e) {
            Log.i(TAG, "insert questions error:" + e);
        }
    }

    /**
     * 插入或替换单条
     */
    public boolean insertOrReplace(QuestionLib questionLib) {
        boolean flag = false;
        try {
            // The returned row id is taken as success unless it is -1.
            flag = questionLibDao.insertOrReplace(questionLib) != -1;
            Log.i(TAG, "insertOrReplace question :" + flag + "-->" + questionLib.toString());
        } catch (Throwable e) {
            Log.i(TAG, "insertOrReplace question error:" + e);
        }
        return flag;
    }

    /**
     * 批量查询
     */
	public List<QuestionLib> queryByIds(List<Long> ids) {
        try {
            // Returns null for null or empty ids and on error. Otherwise it returns the matching
            // rows, possibly none.
            if (ids != null && !ids.isEmpty())
                return questionLibDao.queryBuilder().where(QuestionLibDao.Properties.Id.in(ids)).list();
        } catch (Throwable e) {
            Log.i(TAG, "query question error:" + e);
        }
        return null;
    }
}
