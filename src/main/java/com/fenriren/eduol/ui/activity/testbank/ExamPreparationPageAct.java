/*
 * Shows a paper's details before an exam and collects that paper's questions so the exam screen
 * can start with them. initData reads the Paper, Filter, title and subcourse from the intent,
 * fills the labels, then calls InderfaceList. InderfaceList looks the filter's question ids up in
 * the local database and asks the presenter for them only when none are stored locally. The
 * presenter's callbacks either fill iproblemList or close the screen, and onViewClicked launches
 * MockTestAct only once iproblemList holds questions.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.greendao.util.QuestionDaoUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.testbank.Filter;
import com.fenriren.eduol.entity.testbank.Paper;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.ui.activity.testbank.problem.MockTestAct;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.util.ui.TouchDark;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考前准备页
 */
public class ExamPreparationPageAct extends BaseActivity<TestBankPersenter> implements ITestBankView {
    private String all_loading = "正在加载……";
    @BindView(R.id.main_top_title)
    TextView main_top_title;
    @BindView(R.id.tif_num)
    TextView tif_num;
    @BindView(R.id.tif_time)
    TextView tif_time;
    @BindView(R.id.tif_standard)
    TextView tif_standard;
    @BindView(R.id.tif_name)
    TextView tif_name;
    @BindView(R.id.tif_istest)
    TextView tif_istest;
    @BindView(R.id.tif_btstart)
    TextView tif_btstart;
    private SpotsDialog spdialog;
    private Paper paper;
    private Filter filter;
    /**
     * Stays null until questions are found locally or fetched. onViewClicked starts the exam only
     * once this is non-null and non-empty.
     */
    private List<QuestionLib> iproblemList;
    /**
     * Carries the single "questionIds" parameter for the presenter request.
     */
    private Map<String, String> pMap = null;
    /**
     * Comma-joined question ids built in InderfaceList, sent to the presenter and also forwarded
     * to MockTestAct.
     */
    private String questionstr = "";
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        paper = (Paper) getIntent().getSerializableExtra("Paper");
        filter = (Filter) getIntent().getSerializableExtra("Filter");
        main_top_title.setText(getIntent().getStringExtra("title"));
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean)
                getIntent().getSerializableExtra("subCourse");
        if (paper != null) {
            tif_name.setText(paper.getPaperName());
            tif_time.setText(paper.getAnswerTime() + "分钟", TextView.BufferType.SPANNABLE);
            tif_standard.setText(paper.getPassingScore() + "分及格", TextView.BufferType.SPANNABLE);
            // The shown count is the paper's did-user count plus 4800; for example, a count of 200
            // displays "5000人".
            tif_num.setText(paper.getDidUserCount().intValue() + 4800 + "人",TextView.BufferType.SPANNABLE);
            // The same sum is rebuilt here so the string handed to SetSpann matches the start of
            // tif_num's text, which begins at index 0.
            EduolGetUtil.SetSpann(this, tif_num, 0, paper.getDidUserCount().intValue() + 4800 + "", R.color.text_color_ff4040, 14);
            EduolGetUtil.SetSpann(this, tif_standard, 0, paper.getPassingScore() + "", R.color.text_color_ff4040, 14);
        }
        tif_btstart.setOnTouchListener(new TouchDark(R.color.text_color_FF6E60));
        tif_istest.setOnTouchListener(new TouchDark(R.color.text_color_FF6E60));
        // Runs last because it reads the filter assigned above.
        InderfaceList();
    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }
    @Override
    protected int getResViewId() {
        return R.layout.exam_information_activity;
    }
    @OnClick({R.id.main_top_back, R.id.tif_btstart, R.id.tif_istest})
    void onViewClicked(View view) {
        if (view.getId() == R.id.main_top_back) {
            finish();
        } else if ((view.getId() == R.id.tif_btstart) || (view.getId() == R.id.tif_istest)) {
            // Taps before questions are available do nothing, so the buttons stay usable.
            if ((null == iproblemList) || iproblemList.isEmpty()) {
                return;
            }
            // Both buttons are disabled so a second tap cannot launch the exam twice, and the
            // tapped one switches to the loading text while the other is hidden.
            tif_btstart.setEnabled(false);
            tif_istest.setEnabled(false);
            if (view.getId() == R.id.tif_istest) {
                tif_btstart.setVisibility(View.GONE);
                tif_istest.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
            } else {
                tif_istest.setVisibility(View.GONE);
                tif_btstart.setText(BaseApplication.getInstance().getString(R.string.question_content_interface_load));
            }
            // Without loaded questions a tap returns above, before the buttons change, and nothing
            // is launched.
            if (null != iproblemList) {
                Intent intent = new Intent(this, MockTestAct.class);
                intent.putExtra("Questionstr", questionstr);
                intent.putExtra("Paper", paper);
                Bundle bundle = new Bundle();
                bundle.putSerializable("QuestionLibList", (Serializable) iproblemList);
                bundle.putSerializable("subCourse", mSubCoursesBean);
                intent.putExtras(bundle);
                // IsAnwer is 1 when launched from tif_istest and 0 when launched from tif_btstart.
                if (view.getId() == R.id.tif_istest) {
                    intent.putExtra("IsAnwer", 1);
                } else {
                    intent.putExtra("IsAnwer", 0);
                }
                // spdialog is never null here, because iproblemList only becomes non-null inside
                // InderfaceList, after the dialog is created.
                spdialog.dismiss();
                startActivity(intent);
                // Finishing means that backing out of MockTestAct does not return to this page.
                finish();
            }
        }
    }

    /**
     * Does nothing without a filter or its map, which leaves iproblemList null and the start
     * buttons inert.
     */
    public void InderfaceList() {
        if ((null != filter) && (null != filter.getSecrenmap())) {

            List<Long> list = new ArrayList<>();
            // Each map key becomes both a Long id and a piece of questionstr; keys 12 and 7 give
            // "12,7," in the map's iteration order, with a trailing comma.
            for (Map.Entry<Integer, ?> entry : filter.getSecrenmap().entrySet()) {
                list.add(Long.valueOf(entry.getKey()));
                questionstr += entry.getKey() + ",";
            }
            spdialog = new SpotsDialog(this, all_loading);
            spdialog.show();

            // The local store is tried first, and the network is used only when it returns null or
            // nothing.
            iproblemList = new QuestionDaoUtils().queryByIds(list);
            if ((null == iproblemList) || (iproblemList.isEmpty())) {
                pMap = new HashMap<String, String>();
                pMap.put("questionIds", questionstr);
                // Offline, the dialog is closed and iproblemList stays null or empty, so the start
                // buttons do nothing.
                if (EduolGetUtil.isNetWorkConnected(this)) {
                    mPresenter.questionListByIds(pMap);
                } else {
                    if(spdialog.isShowing()){
                        spdialog.dismiss();
                    }
                }
            } else {
                if(spdialog.isShowing()){
                    spdialog.dismiss();
                }
            }
        }
    }

    @Override
    public void questionListByIdsSucc(List<QuestionLib> list) {
        // A null or empty response keeps the previous, possibly empty, list, so taps still return
        // early.
        if ((null != list) && (list.size() > 0)) {
            iproblemList=list;
        }
        if(spdialog.isShowing()){
            spdialog.dismiss();
        }
    }

    @Override
    public void questionListByIdsFail(String errorMsg, int errorCode) {
        if(spdialog.isShowing()){
            spdialog.dismiss();
        }
        ToastUtils.showShort("亲>_<,加载失败！");
        // A failed fetch closes the page, because without questions the exam cannot start.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
