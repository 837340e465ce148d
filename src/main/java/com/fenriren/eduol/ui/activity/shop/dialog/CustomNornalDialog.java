/*
 * Shows a themed dialog with one content text and a left and a right button. The constructor sets
 * the layout and looks up the views at once, so callers can set the texts and click listeners
 * right after construction and before show(). Each setter writes straight to its view. Nothing
 * here dismisses the dialog, so a click listener must call dismiss() itself if the dialog should
 * close.
 */
package com.fenriren.eduol.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.eduol.R;

public class CustomNornalDialog extends Dialog {

    private TextView mDialogContentTv;//内容文本
    private LinearLayout mDialogBtnLayout;//按钮布局
    private TextView mDialogLeftBtn;//左边按钮
    private TextView mDialogRightBtn;//右边按钮
    private Context mContext;


    public CustomNornalDialog(Context context) {
        super(context, R.style.custom_share_dialog_theme);
        // The content view is set before initView because findViewById on a Dialog only finds
        // views once content exists; in the other order the fields would be null.
        setContentView(R.layout.view_custom_normal_dialog);
        this.mContext = context;
        initView();
    }


    private void initView() {
        mDialogContentTv = (TextView) findViewById(R.id.custom_dialog_content);
        mDialogLeftBtn = (TextView) findViewById(R.id.custom_dialog_left_btn);
        mDialogRightBtn = (TextView) findViewById(R.id.custom_dialog_right_btn);
        mDialogBtnLayout = (LinearLayout) findViewById(R.id.custom_dialog_btn_layout);
    }

    public void setContentText(String contentText) {
        mDialogContentTv.setText(contentText);
    }

    public void setLeftButtonText(String btnText) {
        mDialogLeftBtn.setText(btnText);
    }

    public void setRightButtonText(String btnText) {
        mDialogRightBtn.setText(btnText);
    }

    public void setLeftButtonClickListener(View.OnClickListener listener) {
        mDialogLeftBtn.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        mDialogRightBtn.setOnClickListener(listener);
    }
}
