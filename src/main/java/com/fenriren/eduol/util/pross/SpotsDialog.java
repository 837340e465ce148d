/*
 * Modal progress dialog whose content is built in code in onCreate: a rounded, translucent dark
 * panel holding a ProgressBar above a white message. The message is fixed at construction. The
 * window background is made transparent so only the panel shows, and a touch outside the panel
 * does not dismiss it.
 */
package com.fenriren.eduol.util.pross;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal "working" panel: a spinner over a message.
 */
public class SpotsDialog extends Dialog {
    private final String message;

    public SpotsDialog(Context context) {
        // Falls back to a default loading message.
        this(context, "加载中...");
    }

    public SpotsDialog(Context context, String message) {
        super(context);
        this.message = message;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Scale from dp to px; the sizes below are truncated after multiplying.
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // 20dp of padding on every side, so at density 3 that is 60px.
        int pad = (int) (20 * dp);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour: black with alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        panel.setBackground(bg);
        panel.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * dp), 0, 0);
        panel.addView(text);
        setContentView(panel);
        if (getWindow() != null) {
            // Replaces the default dialog frame so the panel's rounded corners show; guarded
            // because getWindow can return null.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
