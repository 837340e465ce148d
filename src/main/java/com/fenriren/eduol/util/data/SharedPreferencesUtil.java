/*
 * Static helpers over Android SharedPreferences. Booleans, city name and id, and video times all
 * go into one file named by SP_NAME. savaString, getString and removeString take the file name
 * from the caller. String lists are stored as a JSON array in a file named after their own key.
 * Every writer except saveStringList uses commit(), and each getter supplies its own default for a
 * missing key.
 */
package com.fenriren.eduol.util.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SharedPreferencesUtil {

    /**
     * Public key names; they are not final, so an assignment anywhere changes the key every later
     * call uses.
     */
    public static String SP_PLAYBACKROOM_IDLIST = "sp_playbackRoom_idList";
    public static String SP_PLAYBACKROOM_CHECK = "sp_playbackRoom_check";
    public static String SP_PLAYBACKCOURSE_IDLIST = "sp_playbackCourse_idList";
    public static String SP_PLAYBACKCOURSE_CHECK = "sp_playbackCourse_check";
    public static String SP_LIVEROOM_IDLIST = "sp_liveRoom_idList";
    public static String SP_LIVEROOM_NAMELIST = "sp_liveRoom_nameList";
    public static String SP_LIVEROOM_CHECK = "sp_liveRoom_check";
    public static String SP_LIVECOURSE_IDLIST = "sp_liveCourse_idList";
    public static String SP_LIVECOURSE_NAMELIST = "sp_liveCourse_nameList";
    public static String SP_LIVECOURSE_CHECK = "sp_liveCourse_check";
    public static String SP_LIVEROOM_GUIDE = "sp_liveRoom_Guide";

    /**
     * File name shared by the boolean, city and video-time helpers.
     */
    private static String SP_NAME = "SP_NAME";

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously; its success flag is ignored.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // A key never saved reads as true, so an unsaved flag counts as set.
        return preferences.getBoolean(key, true);
    }

    public static void savaString(Context context, String name, String key,
                                  String value) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // The file comes from the name argument, so a value is visible only to getString and
        // removeString calls that pass the same name.
        preferences.edit().putString(key, value).commit();
    }

    public static void removeString(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        preferences.edit().remove(key).commit();
    }

    public static String getString(Context context, String name, String key) {
        SharedPreferences preferences = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // A missing key reads as "".
        return preferences.getString(key, "");
    }

    public static void saveStringList(Context context, String key, List<String> idlist) {
        // The file is named after the key, giving each list its own preferences file apart from
        // SP_NAME. A null idlist throws at the loop below.
        SharedPreferences pre = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        for (String id:idlist){
            jsonArray.put(id);
        }
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, jsonArray.toString());
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later getStringList in the same process sees the new list.
        editor.apply();
    }

    public static List<String> getStringList(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        List<String> idlist = new ArrayList<>();
        try {
            // A missing key parses as "[]", giving an empty list. Malformed JSON is caught, and
            // the ids read before the failure are returned.
            String json = pre.getString(key, "[]");
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0,size=jsonArray.length();i<size;i++){
                idlist.add(jsonArray.getString(i));
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return idlist;
    }
    /*
    存储城市
     */
    public static void saveCityName(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }

    /*
    获取 城市
     */
    public static String getCityName(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // Returns the fixed province string when no city name was saved.
        return preferences.getString(key, "广东省");
    }
    /*
    存储城市ID
     */
    public static void saveCityID(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }

    /*
    获取 城市——ID
     */
    public static int getCityID(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // Returns 20 when no city id was saved.
        return preferences.getInt(key, 20);
    }

    /*
     存储——播放时间
    */
    public static void saveVideoTime(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, value).commit();
    }
    /*
    获取 —播放时间
     */
    public static int getVideoTime(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(
                SP_NAME, Context.MODE_PRIVATE);
        // Returns 0 when no time was saved for this key.
        return preferences.getInt(key, 0);
    }
}
