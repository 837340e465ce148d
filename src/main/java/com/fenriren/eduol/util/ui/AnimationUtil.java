package com.fenriren.eduol.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.pedant.SweetAlert.OptAnimationLoader;

public class AnimationUtil {
    private static int screenWidth;
    private static int screenHeight;
    static int dialogHeight;

    /**
     * 优化动画
     *
     * @param view
     * @param context
     * @param id
     */
    public static void OptAnimationShow(View view, Context context, int id) {
        view.startAnimation(OptAnimationLoader.loadAnimation(context, R.anim.modal_in));
    }
    /**
     * 普通Android标准动画
     *
     * @param view
     * @param context
     * @param id
     */
    public static void antionmShow(View view, Context context, int id) {
        view.startAnimation(AnimationUtils.loadAnimation(context, id));
    }

    /**
     * 从底部上升 来自底部部 动画
     *
     * @param activity
     * @param view
     */

    public static void ActivityAnima(Activity activity, View view, int EnterAnim, int ExitAnim) {
        // These static sizes are overwritten on every call. Only the height is read, below.
        screenHeight = activity.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // Starts the view a screen height lower (positive Y is down) and slides it up to its
        // laid-out position over 500 ms.
        Animation animation = new TranslateAnimation(0, 0, screenHeight, 0);// 当前位置移动到指定位置
        animation.setDuration(500);
        view.startAnimation(animation);
        // The full width and bottom gravity only reach the window once the changed attributes are
        // written back here.
        activity.getWindow().setAttributes(lp);
    }
}
