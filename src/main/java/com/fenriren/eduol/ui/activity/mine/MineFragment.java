/*
 * The "mine" tab fragment shows the signed-in account's header, a download badge, study
 * statistics, a seven-day line chart and shortcut entries to other screens. On the first visible
 * lazy load, refreshUserInfo either fills the header or resets it to the signed-out state. When
 * signed in, it also counts downloads from the local database and asks the presenter for the study
 * record. The presenter answers through userCurrentStateSuc, which feeds initChartView. Later
 * refreshes come from EventBus events and onActivityResult. onResume re-reads three persisted
 * flags that decide whether red dots show on the shop, order and profile entries.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.base.BaseWebView;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.mine.LearnRecordRsBean;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.activity.shop.AllShopSearchActivity;
import com.fenriren.eduol.ui.activity.shop.PersonalShopOrderActivity;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.data.SharedPreferencesUtil;
import com.fenriren.eduol.util.img.StaticUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的页面
 */

public class MineFragment extends BaseLazyFragment<MinePersenter> implements IMineView {


    @BindView(R.id.tv_login)
    TextView        tvLogin;
    @BindView(R.id.personal_chart)
    LineChartView   personal_chart;
    @BindView(R.id.img_head)
    ImageView       imgHead;
    @BindView(R.id.img_mine_course)
    ImageView       imgMineCourse;
    @BindView(R.id.img_mine_download_course)
    ImageView       imgMineDownloadCourse;
    @BindView(R.id.img_mine_select_course_center)
    ImageView       imgMineSelectCourseCenter;
    @BindView(R.id.tv_look_more)
    TextView        tvLookMore;
    @BindView(R.id.tv_student_profile)
    TextView        tv_student_profile;
    @BindView(R.id.tv_study_days)
    TextView        tvStudyDays;
    @BindView(R.id.tv_question_num)
    TextView        tvQuestionNum;
    @BindView(R.id.tv_correct_rate)
    TextView        tvCorrectRate;
    @BindView(R.id.tv_study_times)
    TextView        tvStudyTimes;
    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_mine_free_book)
    TextView        tvMineFreeBook;
    @BindView(R.id.tv_mine_invite_friend)
    TextView        tvMineInviteFriend;
    @BindView(R.id.tv_mine_feed_back)
    TextView        tvMineFeedBack;
    @BindView(R.id.ll_user_study_info)
    LinearLayout    llUserStudyInfo;
    @BindView(R.id.tv_user_name)
    TextView        tvUserName;
    @BindView(R.id.tv_user_xkb_money)
    TextView        tvUserXkbMoney;
    @BindView(R.id.tv_user_setting)
    TextView        tvUserSetting;
    @BindView(R.id.img_setting)
    ImageView       imgSetting;
    @BindView(R.id.ll_shop)
    LinearLayout    ll_shop;
    @BindView(R.id.tv_video_red_num)
    TextView        tv_video_red_num;
    /**
     * Rebuilt on every initChartView call and attached to the chart as its tooltip; the
     * end-of-animation runnable positions it on the last data point.
     */
    private Tooltip            mTip;

    @BindView(R.id.tv_circle_shop)
    TextView tv_circle_shop;
    @BindView(R.id.tv_circle_order)
    TextView tv_circle_order;
    @BindView(R.id.tv_circle_profile)
    TextView tv_circle_profile;
    /**
     * Account snapshot taken from LocalDataUtils; null means signed out and gates the
     * nickname-editing entry and goLogin's branch.
     */
    private User user;
    /**
     * Share popup created on the first invite click and reused for every later click.
     */
    private SharePop share;
    /**
     * Lets lazyLoad run refreshUserInfo only once; after that, refreshes depend on events and
     * activity results.
     */
    private boolean isFirstLoad = true;

    /**
     * When true, the red dot beside that entry is shown. Each flag is reloaded from
     * SharedPreferences in onResume and set to false and persisted on the first click of its
     * entry.
     */
    private boolean mClickShop=true;
    private boolean mClickOrder=true;
    private boolean mClickProfile=true;
    @Override
    protected void lazyLoad() {
        // Both conditions are needed, so a fragment created off screen waits until it is actually
        // shown before loading account data.
        if (isVisible && isFirstLoad) {
            refreshUserInfo();
            isFirstLoad = false;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    /**
     * 重新获取我的学习页面的数据
     */
    private void getRecordedCount() {
        // With no stored account, no request is sent and the chart is drawn straight away with
        // zeros.
        if (LocalDataUtils.getInstance().getAccount() == null) {
            initChartView(null);
            return;
        }
        Map<String, String> json = new HashMap<>();
        json.put("userId", String.valueOf(LocalDataUtils.getInstance().getAccount().getId()));
        // The result is asynchronous and arrives in userCurrentStateSuc, which calls
        // initChartView.
        mPresenter.userCurrentState(json);
    }

    /**
     * 填充图表数据。
     */
    private void initChartView(LearnRecordRsBean.VBean resultBean) {
        // A null bean resets the four counters to zero, with units appended, and still draws the
        // chart with no recorded values.
        if (resultBean == null) {
            tvStudyDays.setText("0天");
            tvQuestionNum.setText("0");
            tvStudyTimes.setText("0h");
            tvCorrectRate.setText("0%");
        } else {
            tvStudyDays.setText(resultBean.getContinousDay() + "天");
            tvQuestionNum.setText(String.valueOf(resultBean.getTotalAnswerNum()));
            tvCorrectRate.setText(resultBean.getCorrectRate() + "%");
            tvStudyTimes.setText(resultBean.getAllTimes() + "h");
        }
        // Dates for the last seven days, sorted so the chart's x axis runs in ascending date
        // order.
        List nearDate = EduolGetUtil.getNearDate(7);
        Collections.sort(nearDate);
        Map<String, Integer> correctRateMaps = new HashMap<>();
        Map<String, Integer> timeMaps = new HashMap<>();
        // Records are keyed by date string, so a date appearing twice keeps the later entry's
        // value. Dates with no record are simply absent from the maps, and formatRecordData works
        // against the full date list.
        if (resultBean != null && resultBean.getCorrectRateList() != null && resultBean.getCorrectRateList().size() != 0) {
            for (LearnRecordRsBean.VBean.CorrectRateListBean bean : resultBean.getCorrectRateList()) {
                correctRateMaps.put(bean.getDate(), bean.getCorrectRate());
            }
        }
        if (resultBean != null && resultBean.getTimeList() != null && resultBean.getTimeList().size() != 0) {
            for (LearnRecordRsBean.VBean.TimeListBean bean : resultBean.getTimeList()) {
                timeMaps.put(bean.getDate(), bean.getWatchTimes());
            }
        }
        // formatRecordData returns a JSONObject whose "dateList" and "crList" entries hold the
        // labels and values, used as the series' x labels and y values.
        JSONObject object = EduolGetUtil.formatRecordData(nearDate, correctRateMaps, timeMaps);
        final List dateList = (List) object.opt("dateList");
        final List crList = (List) object.opt("crList");
        // Clears earlier tooltips, child views and data before adding the new series, so repeated
        // refreshes do not stack series or tooltips.
        personal_chart.dismissAllTooltips();
        personal_chart.removeAllViews();
        personal_chart.reset();
        mTip = new Tooltip(getActivity(), R.layout.linechart_three_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
        // The negative bottom margin of 15 dp moves the 30 by 22 dp tooltip down by that amount
        // relative to its computed position.
        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // Scale and alpha animations and their pivot are set only on API level 14 and above; on
        // older versions the tooltip shows without animation.
        if (Build.VERSION.SDK_INT >= 14) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }
        // Only one series is added. Its span runs from index 0 to nearDate.size(), which is 7 for
        // a seven-day range.
        LineSet dataSeries = new LineSet(dateList, crList);
        dataSeries.setColor(Color.parseColor("#FFFF6E60")).setFill(Color.parseColor("#26FF6E60"))
                .setDotsColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeThickness(4)
                .setSmooth(true)
                .setThickness(4).beginAt(0).endAt(nearDate.size());
        personal_chart.setLastLabelsColor(Color.parseColor("#FFFF6E60"));
        personal_chart.addData(dataSeries);
        // Runs after the chart's show animation ends and pins the tooltip to the last point, using
        // the final entry of crList as its value. If the lists are empty, the index is -1, the
        // lookup throws, and the catch block leaves the chart without a tooltip.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                try {
                    mTip.prepare(personal_chart.getEntriesArea(0).get(dateList.size() - 1), (float) crList.get(crList.size() - 1));
                    personal_chart.dismissAllTooltips();
                    personal_chart.showTooltip(mTip, true);
                } catch (Throwable t) {
                }
            }
        };
        personal_chart.setStep(100);
        // The axis border values, hidden y labels and tooltip are configured before show, which
        // starts a bounce animation that fades in from alpha 0 and ends with the runnable above.
        personal_chart.setAxisBorderValues(0, 20)
                .setYLabels(AxisRenderer.LabelPosition.NONE).setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(action));
    }


    /**
     * One handler serves every clickable entry on the page. Many cases return early when
     * HaoOuBaUtils.isLogin(getActivity()) is false, so the target screen opens only after that
     * check passes.
     */
    @OnClick({R.id.img_setting, R.id.ll_mine_course, R.id.ll_mine_download_course, R.id.ll_mine_select_course_center,
            R.id.tv_look_more, R.id.tv_study_word, R.id.tv_user_setting, R.id.rl_login, R.id.tv_login,
            R.id.tv_mine_free_book, R.id.tv_mine_invite_friend, R.id.tv_mine_feed_back,R.id.ll_shop,R.id.ll_order,R.id.ll_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setting: {
                // Request code 1 is what onActivityResult checks to detect a sign-out made in
                // settings.
                startActivityForResult(new Intent(getActivity(), PersonalSettingAct.class),1);
            }
            break;
            case R.id.ll_mine_course: {
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), MineCourseAct.class));
            }
            break;
            case R.id.ll_mine_download_course: {
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(getActivity(), MineOfflineVideoSucAct.class));
            }
            break;
            case R.id.ll_mine_select_course_center: {
                startActivity(new Intent(getActivity(), SelectCourseCenterAct.class));
            }
            break;
            case R.id.tv_look_more:
                if (HaoOuBaUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), PersonalLearnRecordAct.class));
                }
                break;
            case R.id.rl_login:
            case R.id.tv_login:
                // A tap is ignored when HaoOuBaUtils.isLogin() is true or isFastClick() reports a
                // rapid repeat; otherwise goLogin decides where to go.
                if (HaoOuBaUtils.isLogin() || HaoOuBaUtils.isFastClick()) {
                    break;
                } else {
                    goLogin();
                }
                break;
            case R.id.tv_user_setting:
                // Opens profile editing only while an account snapshot is held.
                if (user != null) {
                    startActivity(new Intent(mContext, PersonalMessageAct.class));
                }
                break;
            case R.id.tv_mine_free_book:
                new XPopup.Builder(mContext).asCustom(new WechatDialog(mContext,1)).show();
                break;
            case R.id.tv_mine_invite_friend:
                // The popup is created once, then anchored below the tapped view on every tap.
                if (share == null) {
                    share = new SharePop(getActivity());
                }
                share.showAsDropDown(view, null, null, null);
                break;
            case R.id.tv_mine_feed_back:
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                startActivity(new Intent(mContext, FeedBackAct.class));
                break;
            case R.id.tv_study_word:
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                // The web page URL carries the account's phone and the agent id from StaticUtils
                // as query parameters.
                startActivity(BaseWebView.getIntent(mContext, "学员档案", "https://tk.exam-app.example/m/archives/h5/StudentInfor.html?phone="+user.getPhone() + "&dlId=" + StaticUtils.getDaiLiID()));
                break;
            case R.id.ll_profile://学员统计
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                // The first visit clears and persists the flag, so the red dot disappears when
                // onResume runs after returning from the opened screen. The order and shop cases
                // below follow the same pattern.
                if (mClickProfile) {
                    mClickProfile=false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickProfile",mClickProfile);
                }
                startActivity(new Intent(mContext, StudentProfileAct.class));
                break;
            case R.id.ll_order://我的订单
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                if (mClickOrder) {
                    mClickOrder=false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickOrder",mClickOrder);
                }
                startActivity(new Intent(mContext, PersonalShopOrderActivity.class));
                break;
            case R.id.ll_shop:
                if (!HaoOuBaUtils.isLogin(getActivity())) return;
                if (mClickShop) {
                    mClickShop=false;
                    SharedPreferencesUtil.saveBoolean(mContext,"mClickShop",mClickShop);
                }
                startActivity(new Intent(mContext, AllShopSearchActivity.class));
                break;
            default:
                break;
        }
    }

    //先去登陆
    private void goLogin() {
        // With no account snapshot, control goes to HaoOuBaUtils.shangYan. Otherwise the profile
        // editing screen opens with request code 10, which onActivityResult does not check.
        if (user == null) {
            HaoOuBaUtils.shangYan(getActivity());
        } else {
            startActivityForResult(new Intent(getActivity(), PersonalMessageAct.class),10);
        }
    }

    /**
     * 清空用户信息
     */
    private void clearUserInfo() {
        tvLogin.setVisibility(View.VISIBLE);
        tvUserName.setVisibility(View.GONE);
        tvUserXkbMoney.setVisibility(View.GONE);
        // Resets the balance text to a zero amount even though the view is hidden, so it reads
        // correctly if shown again before the next refresh.
        tvUserXkbMoney.setText(getString(R.string.personal_xkb_num) + "0");
        tvUserSetting.setText("");
        Glide.with(mContext).load(R.drawable.question_social_photo).into(imgHead);
        tv_video_red_num.setVisibility(View.GONE);
        // Also zeroes the statistics and redraws an empty chart.
        initChartView(null);
    }

    /**
     * 刷新个人信息
     */
    public void refreshUserInfo() {
        // Re-reads the stored account on each call, so the header reflects whatever LocalDataUtils
        // holds at that moment.
        user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserXkbMoney.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            llUserStudyInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(user.getNickName());
            tvUserXkbMoney.setText(getString(R.string.personal_xkw_num) + user.getXkwMoney());
            tvUserSetting.setText("修改");
            // The WeChat avatar URL is preferred. When it is empty, the server host is prefixed to
            // the account's big image path.
            String imgUrl = TextUtils.isEmpty(user.getWxImgUrl()) ? "http://tk.exam-app.example/" + user.getBigImageUrl() : user.getWxImgUrl();
            GlideUtils.loadHead(mContext, imgUrl, imgHead);
            // The download badge is updated from the local database before the asynchronous
            // study-record request is sent.
            updateCount();
            getRecordedCount();
        } else {
            clearUserInfo();
        }
    }

    /**
     * Counts downloaded videos from the database to set the badge. A fresh DBManager is closed,
     * opened, queried and closed again within this call.
     */
    private void updateCount() {
        DBManager dbManager = new DBManager(mContext);
        dbManager.Close();
        dbManager.Open();
        if (tv_video_red_num != null) {
            int count = 0;
            List<VideoCacheT> list = dbManager.SelectAllByDownLoad();
            // A null or empty result counts as zero, which hides the badge.
            if (list == null || list.size() == 0) {
                count = 0;
            } else {
                count = list.size();
            }
            if (count == 0) {
                tv_video_red_num.setVisibility(View.GONE);
            } else if (count > 99) {
                tv_video_red_num.setVisibility(View.VISIBLE);
                tv_video_red_num.setText("99");
            } else {
                tv_video_red_num.setVisibility(View.VISIBLE);
                tv_video_red_num.setText(String.valueOf(count));
            }
        }
        dbManager.Close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the Umeng share SDK first, whatever the request code.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        // Only the settings screen, request code 1, is checked. If the account was removed there,
        // the page switches to the signed-out state; otherwise nothing is refreshed here.
        if (requestCode==1) {
            user=LocalDataUtils.getInstance().getAccount();
            if (user==null) {
                clearUserInfo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge visibility follows the persisted flags on every resume, so changes made by clicks
        // show up after returning from the opened screen. Hidden dots use INVISIBLE, so they keep
        // their layout space.
        mClickShop = SharedPreferencesUtil.getBoolean(mContext, "mClickShop");
        if (mClickShop) {
            tv_circle_shop.setVisibility(View.VISIBLE);
        } else {
            tv_circle_shop.setVisibility(View.INVISIBLE);
        }
        mClickOrder = SharedPreferencesUtil.getBoolean(mContext, "mClickOrder");
        if (mClickOrder) {
            tv_circle_order.setVisibility(View.VISIBLE);
        } else {
            tv_circle_order.setVisibility(View.INVISIBLE);
        }
        mClickProfile = SharedPreferencesUtil.getBoolean(mContext, "mClickProfile");
        if (mClickProfile) {
            tv_circle_profile.setVisibility(View.VISIBLE);
        } else {
            tv_circle_profile.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so the view updates below can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            // Either event type reloads the whole page: header, badge and study record.
            if ("ISlOGIN".equals(event.getEventType()) || "REFRESH_MY".equals(event.getEventType())) {
                refreshUserInfo();
            }
            // A nickname change re-reads the account and updates only the name text.
            if ("CHANGE_NICK_NAME".equals(event.getEventType())) {
                user = LocalDataUtils.getInstance().getAccount();
                tvUserName.setText(user.getNickName());
            }
        }
    }
    @Override
    public void userCurrentStateSuc(LearnRecordRsBean.VBean vb) {
        // The null and non-null branches pass the same value on. Any exception raised while
        // filling the chart is printed and not rethrown, so a bad response leaves the page as it
        // was.
        try {
            if (vb != null) {
                initChartView(vb);
            } else {
                initChartView(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
