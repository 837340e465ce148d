/*
 * Stores and looks up a user's video-watching records through greenDAO. insert stamps each record
 * with the current local time as "yyyy-MM-dd HH:mm:ss" text. Both lookups return a user's newest
 * record by sorting on that text, which orders chronologically because the format is fixed width
 * with the largest unit first. Errors are logged and give null.
 */
package com.greendao.util;

import com.greendao.dao.DaoManager;
import com.greendao.dao.ReadVideoRecordDao;
import com.greendao.entity.ReadVideoRecord;
import com.fenriren.eduol.entity.User;

import android.util.Log;

import java.text.SimpleDateFormat;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 观看的视频记录
 */
public class ReadVideoRecordUtils {

    private final static String TAG = "ReadVideoRecordUtils";
    private ReadVideoRecordDao readVideoRecordDao;

    public ReadVideoRecordUtils() {
        if (DaoManager.getDaoSession() != null)
            readVideoRecordDao = DaoManager.getDaoSession().getReadVideoRecordDao();
    }

    public void insert(ReadVideoRecord readVideoRecord) {
        try {
            if (readVideoRecord != null) {
                // A new formatter is built on each call, so no instance is shared between threads.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long time = System.currentTimeMillis();
                String strTime = simpleDateFormat.format(time);
                readVideoRecord.setRecordTime(String.valueOf(strTime));
                readVideoRecordDao.insert(readVideoRecord);
            }
        } catch (Throwable e) {
            Log.e(TAG, "insert failed", e);
        }
    }

    /**
     * A positive videoId matches that video plus ItemId equal to subcourseId. A videoId of 0
     * matches any video with that ItemId. A negative videoId returns the user's newest record of
     * all. A null user gives null, and a null videoId fails on unboxing, which is caught and gives
     * null.
     */
    public ReadVideoRecord SelectbyVideoId(User user, Integer videoId, Integer subcourseId) {
        ReadVideoRecord readVideoRecord = null;
        try {
            if (null != user) {
                if (videoId > -1) {
                    QueryBuilder<ReadVideoRecord> queryBuilder = readVideoRecordDao.queryBuilder();
                    // Repeated where calls are combined with AND, so this video filter adds to the
                    // user and item filters below.
                    if (videoId != 0) queryBuilder.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
                    readVideoRecord = queryBuilder
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()),
                                    ReadVideoRecordDao.Properties.ItemId.eq(subcourseId)).orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1).unique();
                } else {
                    readVideoRecord = readVideoRecordDao.queryBuilder()
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime).limit(1).unique();
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "SelectbyVideoId failed", e);
        }
        return readVideoRecord;
    }

    /**
     * Same rules as SelectbyVideoId, except subcourseId is matched against the SubcourseId column
     * instead of ItemId.
     */
    public ReadVideoRecord SelectbySubId(User user, Integer videoId, Integer subcourseId) {
        ReadVideoRecord readVideoRecord = null;
        try {
            if (null != user) {
                if (videoId > -1) {
                    QueryBuilder<ReadVideoRecord> queryBuilder = readVideoRecordDao.queryBuilder();
                    if (videoId != 0) queryBuilder.where(ReadVideoRecordDao.Properties.VideoId.eq(videoId));
                    readVideoRecord = queryBuilder
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()),
                                    ReadVideoRecordDao.Properties.SubcourseId.eq(subcourseId)).orderDesc(ReadVideoRecordDao.Properties.RecordTime)
                            .limit(1).unique();
                } else {
                    // limit(1) keeps unique() to at most one row, the newest record for the user.
                    readVideoRecord = readVideoRecordDao.queryBuilder()
                            .where(ReadVideoRecordDao.Properties.UserId.eq(user.getId()))
                            .orderDesc(ReadVideoRecordDao.Properties.RecordTime).limit(1).unique();
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "SelectbySubId failed", e);
        }
        return readVideoRecord;
    }
}
