/*
 * Shows a course's daily practice list. initData(Bundle) reads the course from the intent, sets
 * the title and registers LoadSir on ll_view. When the course and its children are present it then
 * calls ChallengepagerLoading, which requests the practices by course id from TestBankPersenter.
 * The presenter answers through appDailyPracticeCourseAttrIdNoLoginSucc or
 * appDailyPracticeCourseAttrIdNoLoginFail, which fill every_listview or switch mLoadService to the
 * empty or error view. Returning from another activity clears the saved answers, and for request
 * code 9 it reloads the list.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.testbank.AppDailyPractice;
import com.fenriren.eduol.ui.adapter.challenge.EverydayListAdapter;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义的每日一练
 */

@Deprecated
public class QuestionEveryDayAct extends BaseActivity<TestBankPersenter> implements ITestBankView {
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.main_top_advisory)
    TextView every_shamain_top_advisoryre;
    private Map<String, String> pMap = null;
    private List<AppDailyPractice> dPractslist;
    private SharePop shPop;
    @BindView(R.id.every_listview)
    ListView every_listview;
    private Course allCourse;

    @BindView(R.id.ll_view)
    View ll_view;
    private LoadService mLoadService;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // May be null; ChallengepagerLoading then sends course id 0.
        allCourse = (Course) getIntent().getSerializableExtra("chaCourse");
        // initView sets the title first; initData then registers mLoadService, which every later
        // load needs.
        initView();
        initData();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }

    @OnClick({R.id.main_top_back, R.id.main_top_advisory})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            // The advisory button opens a WechatDialog inside an XPopup.
            case R.id.main_top_advisory:
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(this, 1))
                        .show();
                break;
        }
    }

    /**
     * 返回结果时清除本地保存的做题数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every returned result, not only request code 9.
        LocalDataUtils.getInstance().Clearn("SaveProblem");
        if (requestCode == 9) {
            ChallengepagerLoading();
        }
        // Forwarded so the share SDK can complete any share flow it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {
        main_top_title.setText(R.string.everyday_exercise);
    }

    private void initData() {
        shPop = new SharePop(this);
        every_shamain_top_advisoryre.setVisibility(View.VISIBLE);
        // Retrying from an error view shows loading and reloads the list.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                ChallengepagerLoading();
            }
        });
        // Without a course or its children no request is made.
        if (allCourse == null || allCourse.getChildrens() == null) {
            return;
        }
        ChallengepagerLoading();
    }

    /**
     * Resets the parameter map and the previous list on each call. The course id falls back to 0
     * when no course was passed. Loading is shown first, and the network-error view replaces it
     * when offline.
     */
    public void ChallengepagerLoading() {
        pMap = new HashMap<>();
        dPractslist = null;
        int id = 0;
        if (allCourse != null) {
            id = allCourse.getId();
        }
        pMap.put("courseId", id + "");
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.appDailyPracticeCourseAttrIdNoLogin(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    @Override
    public void appDailyPracticeCourseAttrIdNoLoginSucc(List<AppDailyPractice> data) {
        // A null result shows the error view; an empty result shows the empty view.
        if (data != null) {
            dPractslist = data;
            // A new adapter is built on every successful load, replacing the previous list rather
            // than appending to it.
            if (dPractslist.size() > 0) {
                EverydayListAdapter adapter = new EverydayListAdapter(QuestionEveryDayAct.this, dPractslist);
                every_listview.setAdapter(adapter);
                every_listview.setDividerHeight(0);
                mLoadService.showSuccess();
            } else {
                // The empty view's text is set through a Transport registered with setCallBack
                // before the view is shown.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView tv_empty_text = view.findViewById(R.id.tv_empty_text);
                        tv_empty_text.setText("暂无试题！\n 我们正在召唤外星导师来帮忙！");
                    }
                });
                mLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Any failure, whatever its code, shows the error view, whose retry reloads through onReload.
     */
    @Override
    public void appDailyPracticeCourseAttrIdNoLoginFail(String msg, int code) {
        mLoadService.showCallback(ErrorCallback.class);
    }

    @Override
    protected int getResViewId() {
        return R.layout.practice_daily_activity;
    }
}
