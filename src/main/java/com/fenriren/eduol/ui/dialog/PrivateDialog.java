/*
 * Shows a centered XPopup prompt for the user agreement and the privacy policy. Tapping the
 * tv_user view, or the first five characters of the message through TextClick, opens
 * AgreementWebViewAct with a "Url" extra. Cancel calls onCancle and leaves the dialog open, while
 * OK calls onClick and then closes it; both skip the callback when it is null.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.lxj.xpopup.core.CenterPopupView;

//用户协议与隐私政策提示框
public class PrivateDialog extends CenterPopupView{

    private Activity mActivity;
    private OnPopClick mOkClick;
    public PrivateDialog(@NonNull Context context,Activity mActivity,OnPopClick mOkClick) {
        super(context);
        this.mActivity = mActivity;
        this.mOkClick=mOkClick;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView messageTV=findViewById(R.id.pop_tv_message);
        findViewById(R.id.tv_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page in AgreementWebViewAct by passing its address as the
                // "Url" extra.
                mActivity.startActivity(new Intent(mActivity, AgreementWebViewAct.class).putExtra("Url", "http://www.app.example/apphtml/userxy.html"));

            }
        });
        TextView cancelTV=findViewById(R.id.pop_tv_cancle);
        TextView okTV=findViewById(R.id.pop_tv_ok);

        //设置点击
        messageTV.setMovementMethod(LinkMovementMethod.getInstance());
        // The span needs LinkMovementMethod on the TextView to receive taps. The span covers
        // characters 0 to 4 of the layout's message text, so that text must be at least five
        // characters long or setSpan throws.
        SpannableStringBuilder spnStr=new SpannableStringBuilder(messageTV.getText().toString());
        spnStr.setSpan(new TextClick(),0,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageTV.setText(spnStr);
        cancelTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the dialog; closing it is left to the callback's owner.
                if(mOkClick!=null)
                mOkClick.onCancle();
            }
        });
        okTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOkClick!=null)
                    mOkClick.onClick();
                // Dismisses even when no callback was given.
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.private_view_ppw;
    }

    /**
     * onCancle is fired by the cancel button and onClick by the OK button.
     */
    public interface OnPopClick{
        void onCancle();
        void onClick();
    }
    /**
     * Clickable part of the message that opens the privacy policy page at
     * Constant.URL_USER_PRIVACY.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            mActivity.startActivity(new Intent(mActivity, AgreementWebViewAct.class).putExtra("Url", Constant.URL_USER_PRIVACY));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span gets only this colour and no underline.
            ds.setColor(0xFFFF6E60);
        }
    }
}
