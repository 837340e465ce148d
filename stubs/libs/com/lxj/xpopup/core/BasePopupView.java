// Stand-in for XPopup's BasePopupView: a full-screen dimmed layer added over the activity's
// content view. show() inflates getImplLayoutId() into it once (then initPopupContent() and
// onCreate()), dismiss() removes it; a tap on the dim area or the back key dismisses it unless
// the Builder turned that off. With an anchor (atView) the layer starts below the anchor.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public View atView;
    public XPopupCallback xPopupCallback;
    private FrameLayout mContainer;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismiss();
            return true;
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Height cap of the popup content in px; 0 means no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Where the content sits in the layer: centred here, other kinds override. */
    protected FrameLayout.LayoutParams getPopupContentLayoutParams() {
        return new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return mShowing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (mShowing || activity == null) return this;
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (mContainer == null) {
            mContainer = new FrameLayout(getContext()) {
                @Override
                protected void onMeasure(int widthSpec, int heightSpec) {
                    int max = BasePopupView.this.getMaxHeight();
                    int size = MeasureSpec.getSize(heightSpec);
                    if (max > 0) {
                        int cap = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? max : Math.min(max, size);
                        heightSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
                    }
                    super.onMeasure(widthSpec, heightSpec);
                }
            };
            mContainer.setClickable(true);
            // the popup's own card: its layout is drawn on white over the dimmed screen
            mContainer.setBackgroundColor(0xFFFFFFFF);
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContainer, true);
            }
            addView(mContainer, getPopupContentLayoutParams());
            initPopupContent();
            onCreate();
            if (xPopupCallback != null) xPopupCallback.onCreated();
        }
        if (xPopupCallback != null) xPopupCallback.beforeShow();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        if (atView != null) {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(anchor);
            root.getLocationInWindow(origin);
            lp.topMargin = anchor[1] + atView.getHeight() - origin[1];
        }
        root.addView(this, lp);
        mShowing = true;
        requestFocus();
        onShow();
        if (xPopupCallback != null) xPopupCallback.onShow();
        return this;
    }

    public void dismiss() {
        if (!mShowing) return;
        mShowing = false;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (xPopupCallback != null) xPopupCallback.onDismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
