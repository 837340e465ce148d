// Stand-in for LoadSir's LoadService: the target view is moved into a FrameLayout (taking its
// place and layout params in the parent) that also holds one view per shown state.
// showCallback() puts a state's view over the hidden target, showSuccess() shows the target;
// getCurrentCallback() is the state shown, or null while the target is shown.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Each state's view is a plain FrameLayout child shown or hidden by visibility, and the target is
 * only made invisible. After showSuccess(), getCurrentCallback() gives null here, whereas LoadSir
 * reports its SuccessCallback class.
 */
public class LoadService {
    private final LoadSir mLoadSir;
    private final View mTarget;
    private final FrameLayout mLayout;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();
    private Class<? extends Callback> mCurrent;

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener onReloadListener) {
        mLoadSir = loadSir;
        mTarget = target;
        mOnReloadListener = onReloadListener;
        mLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(mLayout, index, lp);
        }
        mLayout.addView(target, new FrameLayout.LayoutParams(-1, -1));
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    private View stateView(Class<? extends Callback> type) {
        View view = mViews.get(type);
        if (view != null) return view;
        final Callback callback = mLoadSir.callbacks.get(type);
        if (callback == null) throw new IllegalArgumentException(type.getName() + " was not added to LoadSir");
        final Context context = mLayout.getContext();
        view = LayoutInflater.from(context).inflate(callback.layoutId(), mLayout, false);
        view.setOnClickListener(v -> {
            if (!callback.reloadEvent(context, v) && mOnReloadListener != null) mOnReloadListener.onReload(v);
        });
        view.setVisibility(View.GONE);
        mLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));
        mViews.put(type, view);
        return view;
    }

    public void showCallback(Class<? extends Callback> callback) {
        View shown = stateView(callback);
        for (View v : mViews.values()) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
        mTarget.setVisibility(View.INVISIBLE);
        mCurrent = callback;
    }

    public void showSuccess() {
        for (View v : mViews.values()) {
            v.setVisibility(View.GONE);
        }
        mTarget.setVisibility(View.VISIBLE);
        mCurrent = null;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return mCurrent;
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mLayout.getContext(), stateView(callback));
    }
}
