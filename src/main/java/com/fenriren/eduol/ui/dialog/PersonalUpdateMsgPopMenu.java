/*
 * Shows a full-height popup from the bottom of the window for editing one field of the logged-in
 * user's profile: the nickname when update_type is 0, or the QQ number when it is 1. The
 * constructor first builds the form inside an inner PopupWindow and then fills the title, hints
 * and input type from the stored account. Submitting through the post button or the keyboard's
 * Done action runs updataMsg. That method checks the input and the course id, then sends all
 * profile fields to MineApi.editUser with only the edited one replaced. A success code saves the
 * updated User locally and fires the updateMsgs callback.
 */
package com.fenriren.eduol.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PersonalUpdateMsgPopMenu extends PopupWindow implements View.OnClickListener {
    //布局

    private View error_back;
    /**
     * Input field; what the user types here becomes the new nickname or QQ.
     */
    private EditText error_etxt;
    private TextView error_post;
    /**
     * Shows guidance text through its hint, chosen in initData according to update_type.
     */
    private TextView personal_toast_;


    //定义上下文
    private Activity context;
    /**
     * The window that actually appears; show and dismiss act on it.
     */
    private PopupWindow popupWindow;
    private TextView error_toptxt;

    //用来辨别是 昵称还是QQ 0 昵称 1 QQ
    private int update_type = 0;


    //传值
    private QuestionLib questioLib;
    /**
     * Rebuilt as a key-sorted TreeMap on each submission before the request parameters are filled.
     */
    private Map<String, String> pMap = null;
    /**
     * A new progress dialog is created for each valid submission and cancelled when the request
     * ends.
     */
    private SpotsDialog spdialog;
    /**
     * Loaded once in initData; its nickname and QQ are overwritten only after the server reports
     * success.
     */
    private User user;
    /**************
     * 传昵称
     *************/
    private String txtnickname;
    /************
     * 传QQ*
     ***********/
    private String txtqq;
    /**
     * Invoked without a null check after a successful update, so it must be set through
     * setUpdateMsg before a submission can succeed.
     */
    private updateMsgs updateMsg;



    public void setUpdateMsg(updateMsgs updateMsg) {
        this.updateMsg = updateMsg;
    }


    @Override
    public void onClick(View view) {


        // The top back button closes the popup; the post button submits the current text.
        if (view.getId() == R.id.main_top_back) {
            dismiss();
        } else if (view.getId() == R.id.error_post) {
            updataMsg(view);

        }
    }

    @Override
    public void dismiss() {
        // Guarded so that dismissing when nothing is showing does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface updateMsgs {

        void updateMsg();

    }

    /**
     * initView must run before initData, because initData writes into the views that initView
     * creates.
     */
    public PersonalUpdateMsgPopMenu(Activity context, QuestionLib questioLib, int update_type) {
        this.context = context;
        this.update_type = update_type;
        this.questioLib = questioLib;
        initView(context);
        initData(update_type);
    }


    /**
     * 点击Dialog 以外消失
     */

    @Override
    public void showAsDropDown(View anchor) {
        // Despite the method name, the popup is placed at the bottom of the anchor's window; the
        // anchor only supplies that window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(anchor);
    }
    @SuppressLint("ResourceAsColor")
    private void initView(Activity context) {

        LayoutInflater inflate = LayoutInflater.from(context);

        View view = inflate.inflate(R.layout.feedback_activity, null);
        error_back = view.findViewById(R.id.main_top_back);
        personal_toast_ = view.findViewById(R.id.personal_toast_);
        error_etxt = view.findViewById(R.id.error_etxt);
        error_post = view.findViewById(R.id.error_post);
        error_toptxt = view.findViewById(R.id.main_top_title);
        // Makes the keyboard offer a Done action, which the listener set in initData turns into a
        // submission.
        error_etxt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        error_back.setOnClickListener(this);
        error_post.setOnClickListener(this);
        pMap = new HashMap<>();
        // The height is the display height minus the status bar, so the form fills the screen
        // below it; for example, a 1920 px display with a 72 px status bar gives 1848 px.
        WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//定义屏幕的宽度 高度
        //这里设置了弹出窗口的宽高需要注意
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, mWindowManager.getDefaultDisplay().getHeight() - getStatusBarHeight());
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.eduol_select_teach)));

        //消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });
    }

    /**
     * 1区分是昵称还是QQ 0 昵称 1 QQ
     * @param update_type
     */
    private void initData(int update_type) {
        // Defaults describe the nickname case; update_type 1 replaces the title, hint and guidance
        // text and restricts input to digits.
        user = LocalDataUtils.getInstance().getAccount();
        String name = BaseApplication.getInstance().getString(R.string.personal_msg_update_name);
        String name_string=  user.getNickName();
        String name_toast=BaseApplication.getInstance().getString(R.string.personal_msg_update_name_toast);

        if (update_type==1){
            error_etxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            name = BaseApplication.getInstance().getString(R.string.personal_msg_update_qq);
            // With no QQ stored, a "no data" string is shown as the hint instead.
            name_string=String.valueOf(user.getQq()!=null?user.getQq():BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            name_toast=BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_toast);
        }
        error_toptxt.setText(name);
        // The current value is a hint rather than text, so the field starts empty and a blank
        // submission is rejected.
        error_etxt.setHint(name_string);
        personal_toast_.setHint(name_toast);
        error_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and submits, as the post button does, and consumes the
                // event; other actions are left to the system.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    HiddenInput(v);
                    updataMsg(v);
                    return true;
                }
                return false;
            }
        });
    }

    //整个窗口需要减去状态栏
    private int getStatusBarHeight() {
        // Looks up the platform's "status_bar_height" dimension; if it is not found, the result
        // stays 0 and the popup uses the full display height.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @param view
     * @描述 :隐藏键盘
     */

    private void HiddenInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The trimmed text must be non-empty, or a "not null" toast is shown. The triggering view is
     * disabled during the checks and re-enabled on every early return and before the request
     * starts.
     */
    private void updataMsg(View v) {
        HiddenInput(v);
        String txt_edit_message = error_etxt.getText().toString().trim();

        //2 数据非空判断
        if (!txt_edit_message.equals("")) {
            //1 判断课程id是否有效
            v.setEnabled(false);
            // An invalid course id ends the submission silently, with no toast.
            if (!EduolGetUtil.CourseIdIsOk(EduolGetUtil.getCourseIdForApplication())) {
                v.setEnabled(true);
                return;
            }
            spdialog = new SpotsDialog(context);
            pMap = new TreeMap<>(new Comparator<String>() {   //TreeMap 自动根据 字符 字母 数字 键排序
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });
            // Starts from the stored values so that the field not being edited is sent unchanged.
            txtnickname=user.getNickName();
            txtqq=user.getQq();
            if (update_type == 0) {
                if (txt_edit_message.length() > 0) {
                    // Nicknames of 20 or more characters are rejected; 19 characters pass.
                    if (txt_edit_message.length() >= 20) {
                        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_name_long));
                        v.setEnabled(true);
                        return;
                    }
                txtnickname=txt_edit_message;
                }

            } else {
                if (txt_edit_message.length() > 0) {

                    // QQ entries of 15 or more digits are rejected; 14 pass.
                    if (txt_edit_message.length() >= 15) {
                        ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_qq_long));
                        v.setEnabled(true);
                        return;
                    }

                    txtqq=txt_edit_message;

                }
            }

            // The natural-order comparator sorts the keys as account, email, fullName, id, idCard,
            // nickName, phone, qq.
            pMap = new TreeMap<>(new Comparator<String>() {   //TreeMap 自动根据 字符 字母 数字 键排序
                @Override
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            pMap.put("account", user.getAccount());//电话/邮箱     非空
            pMap.put("nickName", txtnickname);// 非空
            pMap.put("phone", user.getPhone());// 非空
            // The numeric id is sent as a string by concatenating it with an empty string.
            pMap.put("id",  user.getId() + "");//用户Id
            pMap.put("qq", txtqq);// 非空
            pMap.put("email", user.getEmail());// 非空
            pMap.put("fullName", user.getFullName());//真实姓名    非空
            pMap.put("idCard", user.getIdCard());//身份证号    非空

            spdialog.show();
            v.setEnabled(true);
            //3上传服务器
            RetrofitFactory.getRetrofit().create(MineApi.class).editUser(pMap)
                    .compose(RxSchedulerHepler.handleStringResult())
                    .subscribeWith(new CommonSubscriber<String>() {
                        @Override
                        protected void onSuccess(String respanse) {
                            // A null or empty response skips both toasts but still falls through
                            // to close the progress dialog and the popup.
                            if (respanse!=null&&!respanse.equals("")){
                                // Only a ReJsonStr result of 1 counts as success; the local
                                // account is then cleared under "Emaccount" and stored again with
                                // the new values.
                                if(EduolGetUtil.ReJsonStr(respanse) == 1) {
                                    user.setNickName(txtnickname);
                                    user.setQq(txtqq);
                                    LocalDataUtils.getInstance().Clearn("Emaccount");
                                    LocalDataUtils.getInstance().setAccount(user);
                                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_success));
                                    updateMsg.updateMsg();
                                } else {
                                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_update_failed));

                                }
                            }

                            // For any non-empty response, success or failure code, the progress
                            // dialog and the popup both close.
                            spdialog.cancel();
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        protected void onFail(String msg, int code, boolean isNetWork) {
                            // On a request failure only the progress dialog closes; the popup
                            // stays open with the typed text.
                            spdialog.cancel();
                        }
                    });
        } else {
            ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.personal_msg_not_null));
        }

    }
}
