/*
 * Opens or creates the local SQLite file for the video cache through SQLiteOpenHelper, which runs
 * onCreate once when the file has no tables yet. Every column except id is nullable, and only id
 * is filled in by SQLite itself.
 */
package com.fenriren.eduol.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the VideoCacheT table of the video download cache. The column order is the positional
 * order of DBManager's INSERT statements.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "video_cache.db";
    /**
     * SQLiteOpenHelper compares this version with the number stored in the database file, and
     * raising it is what triggers onUpgrade.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeated call harmless, and AUTOINCREMENT makes SQLite assign id
        // itself without ever reusing the value of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS VideoCacheT ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "course_id INTEGER,"
                + "course_name TEXT,"
                + "subject_id INTEGER,"
                + "subject_name TEXT,"
                + "section_id INTEGER,"
                + "section_name TEXT,"
                + "section_type TEXT,"
                + "section_down_url TEXT,"
                + "section_down_status TEXT,"
                + "section_paly_time TEXT,"
                + "section_down_over_url TEXT,"
                + "section_down_frame_id TEXT,"
                + "item_id INTEGER,"
                + "kc_name TEXT,"
                + "pic_url TEXT,"
                + "duration TEXT,"
                + "courseware_url TEXT,"
                + "courseware_url_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
