/*
 * Shows the stored account's nickname, qq value and avatar, and lets the user open a popup to edit
 * either text value. initData colors the status bar, sets the title and calls updateUserMsg, which
 * reads the account from LocalDataUtils and fills the views. Each popup gets a callback that runs
 * updateUserMsg again whenever the popup invokes it, so the screen reloads from local storage.
 * Every refresh that finds an account also posts a CHANGE_NICK_NAME event on the default EventBus.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.dialog.PersonalUpdateMsgPopMenu;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.DisplayImageOptionsUtil;
import com.fenriren.eduol.util.img.RoundImageView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心信息显示
 */

public class PersonalMessageAct extends BaseActivity {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.personal_msg_update_name)
    TextView personal_msg_update_name;
    @BindView(R.id.personal_msg_update_qq)
    TextView personal_msg_update_qq;
    /**
     * Receives the avatar image that updateUserMsg loads.
     */
    @BindView(R.id.personal_user_phone)
    RoundImageView personal_user_phone;


    /**
     * Account from the last updateUserMsg call. It is null when nothing is stored, and in that
     * case the views keep their previous content.
     */
    private User user;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        main_top_title.setText(BaseApplication.getInstance().getString(R.string.personal_user_message));
        updateUserMsg();
    }

    /**
     * Bound to the three ids by the binding class, and the id switch picks the action. The two
     * edit rows differ only in the mode number given to the popup: 0 for the name row and 1 for
     * the qq row.
     */
    @OnClick({R.id.main_top_back, R.id.personal_Update_name_re, R.id.personal_Update_qq_re})
    void Click(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.personal_Update_name_re:
                // Mode 0 is used for the name row, and the null middle argument is passed through
                // as is.
                PersonalUpdateMsgPopMenu updateNameMenu = new PersonalUpdateMsgPopMenu(PersonalMessageAct.this, null, 0);
                updateNameMenu.setUpdateMsg(new PersonalUpdateMsgPopMenu.updateMsgs() {
                    @Override
                    public void updateMsg() {
                        updateUserMsg();
                    }
                });
                // The popup is anchored below personal_parent, so the layout must contain that id.
                updateNameMenu.showAsDropDown(findViewById(R.id.personal_parent));
                break;
            case R.id.personal_Update_qq_re:
                PersonalUpdateMsgPopMenu updateQQMenu = new PersonalUpdateMsgPopMenu(PersonalMessageAct.this, null, 1);
                updateQQMenu.setUpdateMsg(new PersonalUpdateMsgPopMenu.updateMsgs() {
                    @Override
                    public void updateMsg() {
                        updateUserMsg();
                    }
                });
                updateQQMenu.showAsDropDown(findViewById(R.id.personal_parent));
                break;
        }
    }


    /**
     * Re-reads the account on every call instead of reusing the cached user, so the views show
     * whatever is stored at that moment. A null nickname or qq falls back to the
     * question_msg_no_data string.
     */
    private void updateUserMsg() {
        user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            personal_msg_update_name.setText(user.getNickName() != null ? user.getNickName() : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            personal_msg_update_qq.setText(user.getQq() != null ? user.getQq() : BaseApplication.getInstance().getString(R.string.question_msg_no_data));
            // The avatar path from getSmalImageUrl is appended to a fixed host prefix.
            ImageLoader.getInstance().displayImage("http://tk.edu-host.example/" + user.getSmalImageUrl(), personal_user_phone, new DisplayImageOptionsUtil().optionsAvatar());
            // Posted on every refresh, including the first one from initData, not only after an
            // edit.
            EventBus.getDefault().post(new MessageEvent("CHANGE_NICK_NAME"));
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.personal_message_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; the activity reads local data directly.
        return null;
    }
}
