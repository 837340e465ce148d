/*
 * A loading dialog with a dialog theme whose window size is given in dp, converted to pixels with
 * the screen density and centred unless a gravity is passed; after construction callers can start
 * the frame animation on img_progress and set the message text.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenriren.eduol.R;

public class LoadingDialog extends Dialog {
    /**
     * Default size in dp; 180 on a screen of density 2.0 becomes a 360 by 360 pixel window.
     */
    private static int default_width = 180;
    private static int default_height = 180;

    public LoadingDialog(Context context, int layout) {
        this(context, default_width, default_height, layout);
    }
    public LoadingDialog(Context context) {
        this(context, default_width, default_height, R.layout.layout_dialog);
    }

    public LoadingDialog(Context context, int width, int height, int layout) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        // The cast truncates: 101 dp at density 1.5 gives 151.5, stored as 151 px.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity= Gravity.CENTER;
        window.setAttributes(params);

    }

    public LoadingDialog(Context context, int width, int height, int layout, int gravity) {
        super(context, R.style.Theme_dialogforload);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getDensity(context);
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        params.gravity=gravity;
        window.setAttributes(params);

    }

    public void showAnimation() {
        // The null check covers only a missing background; img_progress must exist in the layout
        // and its background must be an AnimationDrawable for the cast.
        AnimationDrawable mAnimation = (AnimationDrawable) findViewById(R.id.img_progress).getBackground();
        if (mAnimation != null) {
            mAnimation.start();
        }
    }


    public void setMessage(String message) {
        TextView tv = (TextView) findViewById(R.id.message);
        // Layouts without a message view are skipped silently.
        if (tv != null) {
            tv.setText(message);
        }
    }

    private float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }
}
