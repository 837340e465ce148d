/*
 * Overlays a list with one of three states: a centred spinner while loading, a tappable message
 * after an error, or a message for empty results. Every setShow* call goes through show(), which
 * makes the whole view visible, swaps the spinner and the message, and records whether the state
 * is the error one. A tap on the message reaches the registered listener only in that error state,
 * and the empty text can be replaced while it is on screen.
 */
package com.fenriren.eduol.ui.activity.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The shop lists' state cover: loading, error (tap to retry) or empty. Each setShow* makes the
 * cover visible with that state; the page hides it (GONE) once its content is there.
 */
public class CustomLoadingView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView message;
    private String emptyText = "暂无数据";
    /**
     * Set by setErrorListener; while null, taps on the error text do nothing.
     */
    private OnClickListener errorListener;
    /**
     * True only while the error message is shown; it gates the retry tap and stops setEmptyText
     * from overwriting the error text.
     */
    private boolean error;

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(0xFF999999);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        message.setOnClickListener(v -> {
            if (error && errorListener != null) {
                errorListener.onClick(v);
            }
        });
        // The message starts hidden, so before any setShow* call only the spinner child can show.
        message.setVisibility(View.GONE);
    }

    public void setErrorListener(OnClickListener listener) {
        errorListener = listener;
    }

    /**
     * Loading shows the spinner and hides the message, and the other two states do the reverse, so
     * exactly one child is visible.
     */
    private void show(boolean loading, String text, boolean isError) {
        setVisibility(View.VISIBLE);
        error = isError;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        message.setVisibility(loading ? View.GONE : View.VISIBLE);
        message.setText(text);
    }

    public void setShowLoading() {
        show(true, null, false);
    }

    public void setShowErrorView() {
        show(false, "加载失败，点击重试", true);
    }

    public void setShowEmptyView() {
        show(false, emptyText, false);
    }

    public void setShowEmptyViewNew(String text) {
        setEmptyText(text);
        setShowEmptyView();
    }

    public void setEmptyText(String text) {
        emptyText = text;
        // The new text replaces what is on screen only while the empty message is showing; during
        // loading or an error it is just stored for the next setShowEmptyView.
        if (!error && message.getVisibility() == View.VISIBLE) {
            message.setText(text);
        }
    }
}
