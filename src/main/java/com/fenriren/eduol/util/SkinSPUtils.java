package com.fenriren.eduol.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Night mode, the skin to return to, and the question text size.
 */
public class SkinSPUtils {
    private static final String NIGHT_MODE = "NightMode";
    private static final String CUR_SKIN = "CurSkin";
    private static SharedPreferences sp;
    private static SkinSPUtils instance;
    private SharedPreferences.Editor editor;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("skin_sp", Context.MODE_PRIVATE);
    }

    public static SkinSPUtils getInstance() {
        if (instance == null) {
            instance = new SkinSPUtils();
        }
        return instance;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = sp.edit();
        }
        return editor;
    }

    public boolean getNightMode() {
        return sp.getBoolean(NIGHT_MODE, false);
    }

    public SkinSPUtils setNightMode(boolean night) {
        editor().putBoolean(NIGHT_MODE, night);
        return this;
    }

    public String getCurSkin() {
        return sp.getString(CUR_SKIN, "");
    }

    public SkinSPUtils setCurSkin(String skin) {
        editor().putString(CUR_SKIN, skin);
        return this;
    }

    public void commitEditor() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    public static void SetStoredData(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * Stored float, 1.0 (no scaling) when unset.
     */
    public static float GetStoredDataFloat(String key) {
        return sp.getFloat(key, 1.0f);
    }

    /**
     * The chosen question text size in sp (15, 18 or 20), 18 when none was chosen.
     */
    public static int GetSaveTextSize() {
        return sp.getInt("TextSize", 18);
    }
}
