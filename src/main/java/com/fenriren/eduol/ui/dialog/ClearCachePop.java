/*
 * Asks the user to confirm clearing the cache in a centred XPopup. onCreate binds the two
 * controls. The close icon only dismisses. The confirm button calls the OnClearCacheListener given
 * at construction and then dismisses, so the caller performs the actual clearing.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ClearCachePop extends CenterPopupView {

    private Context mContext;
    private OnClearCacheListener onClearCacheListener;

    private ImageView ivDismiss;
    private TextView rtvConfirm;

    public ClearCachePop(@NonNull Context context, OnClearCacheListener onClearCacheListener) {
        super(context);
        mContext = context;
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivDismiss = findViewById(R.id.iv_clear_cache_dismiss);
        rtvConfirm = findViewById(R.id.rtv_clear_cache_confirm);

        ivDismiss.setOnClickListener(v -> dismiss());

        // The listener runs before dismiss, so it is invoked while the popup is still showing.
        rtvConfirm.setOnClickListener(v -> {
            onClearCacheListener.onClearCache();
            dismiss();
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.clear_cache_ppw;
    }

    public interface OnClearCacheListener {
        void onClearCache();
    }

}
