/*
 * Static view helpers. A head picture path is made absolute with AVATAR_HOST and then loaded round
 * through GlideUtils. Other helpers check whether the package com.tencent.mm is installed, return
 * a fixed agent id and set a drawable resource.
 */
package com.fenriren.eduol.util.img;

import android.widget.ImageView;

import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.util.img.glide.GlideUtils;

public class StaticUtils {
    /** Host of the users' relative head picture paths. */
    private static final String AVATAR_HOST = "http://tk.edu-host.example/";

    /** Agent (channel partner) id sent with the student archive; this build has none. */
    public static String getDaiLiID() {
        return "0";
    }

    public static boolean isWeixinAvilible() {
        try {
            // getPackageInfo throws when the package is absent; any exception, that one included,
            // yields false.
            BaseApplication.getInstance().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String avatarUrl(String path) {
        // A null path and any path starting with "http" (so https too) pass through unchanged;
        // "img/a.png" becomes AVATAR_HOST + "img/a.png".
        return path == null || path.startsWith("http") ? path : AVATAR_HOST + path;
    }

    public static void setImageViewimgForAvatar(ImageView view, String path) {
        // Uses the view's own context for the load.
        GlideUtils.loadCircleImage(view.getContext(), avatarUrl(path), view);
    }

    public static void setSocialImgForAvatar(ImageView view, String path) {
        setImageViewimgForAvatar(view, path);
    }

    public static void setImageDrawabl(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
