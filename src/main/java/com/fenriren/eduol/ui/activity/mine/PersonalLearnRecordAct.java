/*
 * Shows a learner's study record page: four summary figures, a correct-rate line chart, a
 * study-time line chart and a horizontal list of course videos. InitView sets up the list, the
 * share popup and a LoadSir wrapper around ll_view, then starts two presenter requests. One sends
 * the stored account's user id; the other sends the stored default course and course level.
 * userCurrentStateSuc fills the summary texts and builds both charts from one VBean, and
 * courseLevelCourseAttrSucc fills the video list and switches the LoadSir state. The back button
 * and the back key both finish the activity with result code 9.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.mine.LearnRecordRsBean;
import com.fenriren.eduol.ui.activity.home.SelectCourseCenterAct;
import com.fenriren.eduol.ui.adapter.home.HomeLiveVideoTwoAdapter;
import com.fenriren.eduol.ui.dialog.ExplainPop;
import com.fenriren.eduol.ui.dialog.LRSharePop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.ChartSet;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人学习纪录
 */

public class PersonalLearnRecordAct extends BaseActivity<MinePersenter> implements IMineView {

    @BindView(R.id.lr_ch_all_time)
    TextView lr_ch_all_time;
    @BindView(R.id.lr_cr_chart)
    LineChartView lr_cr_chart;
    @BindView(R.id.lr_ch_chart)
    LineChartView lr_ch_chart;
    @BindView(R.id.lr_cr_scroll)
    HorizontalScrollView lr_cr_scroll;
    @BindView(R.id.lr_ch_scroll)
    HorizontalScrollView lr_ch_scroll;
    @BindView(R.id.lr_rv)
    RecyclerView lr_rv;
    /**
     * Created once in InitView with argument 0 and reused for every share tap, and for saving the
     * screenshot once the permission result for request code 998 arrives.
     */
    private LRSharePop lrSharePop;
    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.tv_study_days)
    TextView tvStudyDays;
    @BindView(R.id.tv_study_times)
    TextView tvStudyTimes;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;
    /**
     * InitView registers this before the first videosList call, so the video callback always has a
     * service whose state it can switch.
     */
    private LoadService mLoadService;//加载
    private SpotsDialog spdialog;
    /**
     * Window width in pixels, read in InitView. It stays 0 until then, and both charts take their
     * width from it.
     */
    private int mScreenWidth = 0;
    private List<HomeVideoBean> courseItemList;
    /**
     * Read once when the activity object is constructed, as is mLevelBean below; videosList does
     * nothing while either is null.
     */
    private Course onselcourse = LocalDataUtils.getInstance().getDeftCourse();
    private ExplainPop mExplainPop;
    private CourseLevelBean mLevelBean = LocalDataUtils.getInstance().getCourseLevel();

    @Override
    protected void initData(Bundle savedInstanceState) {
        InitView();

    }

    @Override
    protected int getResViewId() {
        return R.layout.learn_record_activity;
    }

    @Override
    protected MinePersenter getPresenter() {
        return new MinePersenter(this);
    }

    /**
     * Only request code 998 is handled. The screenshot is saved only if the share popup exists and
     * the first requested permission was granted. Its name is the current time in milliseconds
     * followed by .JPEG.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 998) {
            if (lrSharePop != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                /***保存截图***/
                lrSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
            }
        }
    }

    //初始化页面
    private void InitView() {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lr_rv.setLayoutManager(manager);
        lrSharePop = new LRSharePop(this, 0);

        // A reload shows the loading state first and then requests only the video list again; the
        // summary figures and charts are not fetched again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                videosList();
            }
        });
        mScreenWidth = EduolGetUtil.getWindowsWidth(this);

        // The two requests are independent, and each result fills only its own part of the page.
        getRecordedCount();
        videosList();
    }

    private void getRecordedCount() {
        // The stored account's numeric id is sent as text under the key userId.
        String userId = String.valueOf(LocalDataUtils.getInstance().getAccount().getId());
        mPresenter.userCurrentState(StringUtils.stringToMap("userId", userId));
    }

    /**
     * 构造正确率图表
     */
    private void initAccuracyChart(LearnRecordRsBean.VBean base) {
        // The recent dates are put in natural string order before formatting; later on, the
        // tooltip and the scroll to the right both aim at the last entry of this ordering.
        List<String> dateList = EduolGetUtil.getNearDate(30);
        Collections.sort(dateList);
        // Each map keeps one value per date, so if the server list repeats a date, the later entry
        // wins because put overwrites.
        Map<String, Integer> crMap = new HashMap<>(), timeMap = new HashMap<>();
        if (base != null) {
            if (base.getCorrectRateList() != null && base.getCorrectRateList().size() != 0) {
                for (LearnRecordRsBean.VBean.CorrectRateListBean crb : base.getCorrectRateList()) {
                    crMap.put(crb.getDate(), crb.getCorrectRate());
                }
            }
        }
        if (base != null) {
            if (base.getTimeList() != null && base.getTimeList().size() != 0) {
                for (LearnRecordRsBean.VBean.TimeListBean trb : base.getTimeList()) {
                    timeMap.put(trb.getDate(), trb.getWatchTimes());
                }
            }
        }

        // Only the dateList and crList keys are read here, and the casts expect formatRecordData
        // to have stored Java lists under them.
        JSONObject formatedData = EduolGetUtil.formatRecordData(dateList, crMap, timeMap);
        //正确率格式化
        final List<String> dates = (List<String>) formatedData.opt("dateList");
        List<Float> percents = (List<Float>) formatedData.opt("crList");

        int gapRate = 0;
        //重置
        lr_cr_chart.reset();

        // With more than 7 points the chart is made 30/7 screens wide, so about seven points fit
        // on screen and the rest scroll. On a 1080 px screen that is 1080 * 30 / 7 = 4628 px after
        // integer division. Otherwise the chart is exactly one screen wide.
        if (dates.size() > 7) {
            lr_cr_chart.getLayoutParams().width = (mScreenWidth * 30 / 7);
            lr_cr_chart.requestLayout();
        } else {
            lr_cr_chart.getLayoutParams().width = mScreenWidth;
            lr_cr_chart.requestLayout();
        }
        // 提示框
        final Tooltip mTip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);

        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));

        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        // The enter animation brings alpha and scale to 1 and the exit animation takes them to 0,
        // each over 200 ms. They are set only from API level 14, so older devices show the tooltip
        // without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);

            // 退出动画
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);

            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }

        // The end index comes from the size of the raw date list, not from the formatted dates
        // list that supplies the labels.
        LineSet dataSet = new LineSet(dates, percents);
        dataSet.setColor(Color.parseColor("#FFFF6E60"))
                .setFill(Color.parseColor("#26FF6E60"))
                .setDotsColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeThickness(4f)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0)
                .endAt(dateList.size());
        lr_cr_chart.setLastLabelsColor(Color.parseColor("#FFFF6E60"));
        lr_cr_chart.addData(dataSet);
        // This action runs when the show animation ends. It places the tooltip on the last entry
        // area of set 0 and gives it the last percent, so both lists must hold at least one
        // element.
        final List<Float> finalPercents = percents;
        Runnable r = new Runnable() {
            public void run() {
                // 显示Tip提示
                mTip.prepare(lr_cr_chart.getEntriesArea(0).get(dates.size() - 1), finalPercents.get(finalPercents.size() - 1));
                lr_cr_chart.showTooltip(mTip, true);
            }
        };
        // Y labels are hidden, so the step and the 0 to 20 axis bounds shape the plot without
        // printing any values.
        gapRate = 100;
        lr_cr_chart.setStep(gapRate);
        lr_cr_chart.setAxisBorderValues(0f, 20f)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(r));

        // Posted so that the scroll runs after the layout pass started by requestLayout, once the
        // new width is applied; it brings the last dates into view.
        lr_cr_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_cr_scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 构造学习时长图表
     */
    private void initTimeChart(LearnRecordRsBean.VBean base) {
        // Repeats the date and map preparation of initAccuracyChart, but only the timeList key of
        // the formatted result is used below.
        List<String> dateList = EduolGetUtil.getNearDate(30);
        Collections.sort(dateList);
        Map<String, Integer> crMap = new HashMap<>(), timeMap = new HashMap<>();
        if (base != null) {
            if (base.getCorrectRateList() != null && base.getCorrectRateList().size() != 0) {
                for (LearnRecordRsBean.VBean.CorrectRateListBean crb : base.getCorrectRateList()) {
                    crMap.put(crb.getDate(), crb.getCorrectRate());
                }
            }
        }
        if (base != null) {
            if (base.getTimeList() != null && base.getTimeList().size() != 0) {
                for (LearnRecordRsBean.VBean.TimeListBean trb : base.getTimeList()) {
                    timeMap.put(trb.getDate(), trb.getWatchTimes());
                }
            }
        }

        JSONObject formatedData = EduolGetUtil.formatRecordData(dateList, crMap, timeMap);
        //学习时长格式化
        final List<String> dates = (List<String>) formatedData.opt("dateList");
        final List<Float> times = (List<Float>) formatedData.opt("timeList");

        String formatStr = "0.0";
        DecimalFormat timeFor = new DecimalFormat(formatStr);

        // The raw values are summed for the total text. Each plotted value is the raw value times
        // 10, truncated to an int and capped at 50. For example, 1.25 becomes 12, and 7.0 becomes
        // 70 and is then capped to 50.
        float timeTotal = 0;
        List<Float> newlist = new ArrayList<>();
        for (float f : times) {
            timeTotal += f;
            int n = (int) (f * 10);
            if (n > 50) {
                n = 50;
            }
            newlist.add((float) n);
        }
        // A positive total is shown with one decimal, so 3.46 gives 3.5小时; a total of zero or
        // below gives 0小时.
        String timeTotalStr = (timeTotal > 0 ? timeFor.format((double) timeTotal) : "0") + "小时";
        lr_ch_all_time.setText(timeTotalStr);

        int stsp = 0;
        //重置
        lr_ch_chart.reset();
        // Unlike the correct-rate chart, this chart is always 30/7 screen widths wide, whatever
        // the number of dates.
        lr_ch_chart.getLayoutParams().width = (mScreenWidth * 30 / 7);
        lr_ch_chart.requestLayout();

        // 提示框
        final Tooltip mTip = new Tooltip(this, R.layout.linechart_three_tooltip, R.id.value);
        mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);

        mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));

        mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mTip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);

            // 退出动画
            mTip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);

            mTip.setPivotX(Tools.fromDpToPx(45) / 2);
            mTip.setPivotY(Tools.fromDpToPx(25));
        }
        // The tooltip appends h to its value and receives the raw last time value, not the scaled
        // value that is plotted.
        mTip.setUnit("h");

        LineSet dataSet = new LineSet(dates, newlist);
        dataSet.setColor(Color.parseColor("#FFFF6E60"))
                .setFill(Color.parseColor("#26FF6E60"))
                .setDotsColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeColor(Color.parseColor("#FFFF6E60"))
                .setDotsStrokeThickness(4f)
                .setSmooth(true)
                .setThickness(4)
                .beginAt(0)
                .endAt(dateList.size());
        lr_ch_chart.setLastLabelsColor(Color.parseColor("#FFFF6E60"));
        lr_ch_chart.addData(dataSet);
        // A second set built from the unscaled times is passed to addNewData, separately from the
        // scaled set that addData plots.
        ArrayList<ChartSet> datas = new ArrayList<>();
        LineSet dataSet1 = new LineSet(dates, times);
        datas.add(dataSet1);
        lr_ch_chart.addNewData(datas);
        Runnable r = new Runnable() {
            public void run() {
                // 显示Tip提示
                mTip.prepare(lr_ch_chart.getEntriesArea(0).get(dates.size() - 1), times.get(times.size() - 1));
                lr_ch_chart.showTooltip(mTip, true);
            }
        };
        stsp = 50;
        lr_ch_chart.setStep(stsp);
        lr_ch_chart.setAxisBorderValues(0f, 20f)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setTooltips(mTip)
                .show(new Animation().setInterpolator(new BounceInterpolator()).fromAlpha(0).withEndAction(r));

        lr_ch_scroll.post(new Runnable() {
            @Override
            public void run() {
                lr_ch_scroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    /**
     * 查询课程列表分类下的视频
     */
    private void videosList() {
        // With no stored course or level, the method returns without changing the load state.
        if (null == onselcourse || null == mLevelBean) {
            return;
        }
        // The course id and the level id are sent as strings under courseId and courseAttrId.
        String courseId = String.valueOf(onselcourse.getId());
        String courseAttrId = String.valueOf(mLevelBean.getId());
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("courseId", courseId);
        stringStringMap.put("courseAttrId", courseAttrId);
        mPresenter.courseLevelCourseAttr(stringStringMap);
    }


    /**
     * Seven views share this handler and are told apart by id. Back sets result 9 before
     * finishing, the same as onKeyDown. Each load-more button scrolls its chart one step toward
     * the start. The explain popup is created on the first tap and reused after that.
     */
    @OnClick({R.id.itl_back, R.id.lr_cr_load_more, R.id.lr_ch_load_more, R.id.lr_look_more, R.id.lr_share_btn,
            R.id.lr_wx_btn, R.id.itl_explain})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.itl_back:
                setResult(9);
                finish();
                break;
            case R.id.lr_share_btn:
                lrSharePop.showAsDropDown(v,"","","","",getString(R.string.hd_share_type));
                break;
            case R.id.lr_wx_btn:
                new XPopup.Builder(this).asCustom(new WechatDialog(mContext, 2
                )).show();
                break;
            case R.id.lr_cr_load_more:
                lr_cr_scroll.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.lr_ch_load_more:
                lr_ch_scroll.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.lr_look_more:
                Intent intent = new Intent(this, SelectCourseCenterAct.class);
                startActivity(intent);
                break;
            case R.id.itl_explain:
                if (mExplainPop == null) {
                    mExplainPop = new ExplainPop(this, null);
                }
                mExplainPop.showAsDropDown(v, null);
                break;
        }
    }

    /**
     * 返回监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks the event's own key code and only the down action. Returning true consumes the
        // key, so the default back handling does not run as well.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(9);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any exception while filling the texts or drawing the charts is caught and reported with the
     * same toast used for a null body. A null body still draws both charts, built from empty maps.
     */
    @Override
    public void userCurrentStateSuc(LearnRecordRsBean.VBean base) {
        try {
            if (base != null) {
                // 学习数据信息
                tvStudyDays.setText(base.getContinousDay() + "天");
                tvQuestionNum.setText(String.valueOf(base.getTotalAnswerNum()));
                tvCorrectRate.setText(base.getCorrectRate() + "%");
                tvStudyTimes.setText(base.getAllTimes() + "h");
                // 加载图表
                initAccuracyChart(base);
                initTimeChart(base);
            } else {
                showToast("服务器或接口异常，请联系客服");
                // 加载图表
                initAccuracyChart(null);
                initTimeChart(null);
            }
        } catch (Exception e) {
            showToast("服务器或接口异常，请联系客服");
            e.printStackTrace();
        }
    }

    /**
     * A non-empty result replaces courseItemList, sets a new adapter and shows the success state.
     * A null or empty result switches ll_view to the empty callback, whose reload leads back to
     * videosList.
     */
    @Override
    public void courseLevelCourseAttrSucc(List<HomeVideoBean> str) {
        if (str != null && str.size() > 0) {
            courseItemList = str;
            if (!StringUtils.isListEmpty(courseItemList)) {
                //初始化课程列表
                lr_rv.setAdapter(new HomeLiveVideoTwoAdapter(R.layout.home_video_grid_item, courseItemList));
            }
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }
}
