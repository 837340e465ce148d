/*
 * Builds its whole view in onCreate from values gathered by chainable setters: a rounded white
 * panel with a bold title, the message only when it is non-empty, and a row of equal-width buttons
 * with cancel on the left when enabled. onCreate runs once per dialog, so setters called after the
 * first show() do not change what is displayed. Each button calls its listener if one is set and
 * otherwise dismisses the dialog.
 */
package com.fenriren.eduol.widget.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert with a title, an optional message and a confirm button; the cancel button shows when
 * asked. A button without a listener just closes the dialog.
 */
public class SweetAlertDialog extends Dialog {
    /**
     * A CharSequence, so styled text is passed to the view as given.
     */
    private CharSequence title;
    private String content;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private boolean showCancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
    }

    public SweetAlertDialog setTitleText(CharSequence text) {
        title = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the framework enforces with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        // 20dp in pixels; e.g. density 2 gives 40px on the sides and top, 20px at the bottom and a
        // 20px corner radius.
        int pad = (int) (20 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        TextView titleView = text(c, title, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleView);
        // A null or empty message adds no view, so the title sits straight above the buttons.
        if (content != null && content.length() > 0) {
            TextView contentView = text(c, content, 15);
            contentView.setPadding(0, pad / 2, 0, 0);
            root.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setPadding(0, pad, 0, 0);
        if (showCancel) {
            // -2 is WRAP_CONTENT; width 0 with weight 1 splits the row evenly, and a lone confirm
            // button takes the whole row.
            buttons.addView(button(c, cancelText, Color.GRAY, cancelListener), new LinearLayout.LayoutParams(0, -2, 1));
        }
        buttons.addView(button(c, confirmText, 0xFF5F8BFF, confirmListener), new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView text(Context c, CharSequence s, int sp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(0xFF333333);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private View button(Context c, String s, int color, OnSweetClickListener listener) {
        TextView b = text(c, s, 16);
        b.setTextColor(color);
        // Raw pixels, not scaled by density.
        b.setPadding(0, 24, 0, 24);
        b.setOnClickListener(v -> {
            // With a listener set, the dialog stays open unless the listener dismisses it.
            if (listener != null) {
                listener.onClick(this);
            } else {
                dismiss();
            }
        });
        return b;
    }
}
