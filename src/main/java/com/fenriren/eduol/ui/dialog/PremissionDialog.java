/*
 * Shows a centered XPopup dialog with a permission explanation supplied by the caller and a single
 * button. Tapping the button runs the optional OnPopClick callback and then closes the dialog.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

// 权限说明弹窗
public class PremissionDialog extends CenterPopupView {
   private OnPopClick mOkClick;
    private TextView popup_tv_dismiss,popup_tv_content;
    private Activity mActivity;
    private String content;
    public PremissionDialog(@NonNull Context context,Activity mActivity,String content,OnPopClick mOkClick) {
        super(context);
           this.mActivity = mActivity;
           this.content=content;
           this.mOkClick=mOkClick;
    }


    @Override
    protected void initPopupContent() {
        // The content views come from premission_dialog_popup, the layout returned by
        // getImplLayoutId.
        super.initPopupContent();
        popup_tv_content=findViewById(R.id.popup_tv_content);
        popup_tv_dismiss=findViewById(R.id.popup_tv_dismiss);
        popup_tv_content.setText(content);
        PremissionDialog dialog=this;
        // The callback runs before the dialog closes, and a null callback only closes it.
        popup_tv_dismiss.setOnClickListener(view ->{
            if(mOkClick!=null){
                mOkClick.onClick();
            }
            dialog.dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.premission_dialog_popup;
    }
    /**
     * Notified when the user acknowledges the explanation.
     */
    public interface OnPopClick{
        void onClick();
    }
}
