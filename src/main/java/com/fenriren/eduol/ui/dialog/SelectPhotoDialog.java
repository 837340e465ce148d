/*
 * Bottom sheet offering photo, video or cancel: the first two call the matching OnSelectClick
 * method and then close the sheet, while cancel only closes it.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectPhotoDialog extends BottomPopupView {

    private OnSelectClick mOnSelectClick;

    /**
     * The callback is used without a null check on each tap, so it must not be null.
     */
    public SelectPhotoDialog(@NonNull Context context, OnSelectClick onSelectClick) {
        super(context);
        mOnSelectClick = onSelectClick;
    }

    @Override
    protected void initPopupContent() {
        // The superclass sets up the content first, and then the three rows of choose_media_ppw
        // are looked up and wired.
        super.initPopupContent();
        TextView selectPhotoView = findViewById(R.id.pop_tv_select_photo);
        TextView selectVideoView = findViewById(R.id.pop_tv_select_video);
        TextView cancelView = findViewById(R.id.pop_tv_cancle);

        selectPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectClick.onPhotoSelect();
                dismiss();
            }
        });
        selectVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSelectClick.onVideoSelect();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.choose_media_ppw;
    }

    /**
     * The caller implements this to act on the choice; cancel has no callback.
     */
    public interface OnSelectClick {
        void onPhotoSelect();
        void onVideoSelect();
    }
}
