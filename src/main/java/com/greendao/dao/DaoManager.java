package com.greendao.dao;

import android.content.Context;

/**
 * Opens the greenDAO database once the application starts and hands out its session.
 */
public class DaoManager {
    private static final String DB_NAME = "eduol_greendao.db";
    private static final DaoManager INSTANCE = new DaoManager();
    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /** Opens (or reopens) the database; any session opened before is closed first. */
    public synchronized void init(Context context) {
        clear();
        helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /** Null until {@link #init(Context)} has run. */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public synchronized void clear() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
