// Stand-in for Android-skin-support's SkinCompatManager: keeps the name of the loaded skin
// ("" = the built-in one, e.g. "night.skin") in the app's preferences, so loadSkin() restores it
// on the next start and getCurSkinName() reports it.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SkinCompatManager {
    private static SkinCompatManager sInstance;
    private final SharedPreferences mPrefs;
    private String mCurSkinName;

    private SkinCompatManager(Context context) {
        mPrefs = context.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
        mCurSkinName = mPrefs.getString("skin_name", "");
    }

    public static SkinCompatManager init(Application application) {
        sInstance = new SkinCompatManager(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public void loadSkin() {
        loadSkin(mPrefs.getString("skin_name", ""));
    }

    public void loadSkin(String skinName) {
        mCurSkinName = skinName == null ? "" : skinName;
        mPrefs.edit().putString("skin_name", mCurSkinName).apply();
    }

    public String getCurSkinName() {
        return mCurSkinName;
    }
}
