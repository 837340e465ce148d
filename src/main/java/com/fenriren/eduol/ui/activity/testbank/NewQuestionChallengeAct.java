/*
 * Shows a quick-challenge screen for the sub-course passed in the intent under "subCourse", loads
 * its challenge list through the presenter, and starts the practice screen with the first
 * challenge's data. LoadSir wraps ll_view and switches it between loading, error, network-error
 * and content states. Both the first load in initData and the reload listener go through getData,
 * which needs a non-null mSubCoursesBean. The presenter answers through the success and fail
 * callbacks, and the success callback fills mAppChallenge, which the start button reads.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.TestBankPersenter;
import com.fenriren.eduol.api.view.ITestBankView;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.testbank.AppChallenge;
import com.fenriren.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷题----快速挑战
 *
 */
public class NewQuestionChallengeAct extends BaseActivity<TestBankPersenter> implements ITestBankView {

    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_select_cours)
    TextView tvSelectCours;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Taken from the intent in initData and may stay null; mAppChallenge stays null until a load
     * returns a non-empty list.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    private Map<String, String> pMap = null;
    private LoadService mLoadService;
    private List<AppChallenge> mAppChallenge;

    @Override
    protected int getResViewId() {
        return R.layout.question_challenge_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_color_5f8cff));
        // If the extra is missing, the title keeps its layout text and the screen goes straight to
        // the error state; reload then does nothing, since it also checks for null.
        mSubCoursesBean = (CourseLevelBean.SubCoursesBean) getIntent().getSerializableExtra("subCourse");
        if (mSubCoursesBean != null){
            tvSelectCours.setText(mSubCoursesBean.getSubCourseName());
        }
        // Registering must come before getData, because getData and both callbacks call
        // mLoadService.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                if (mSubCoursesBean != null) {
                    getData();
                }
            }
        });
        if (mSubCoursesBean != null) {
            getData();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }

    }

    @Override
    protected TestBankPersenter getPresenter() {
        return new TestBankPersenter(this);
    }


    /**
     * Builds a new map on each call, with the sub-course id turned into a string (12 becomes
     * "12"). It shows the loading state first; with no network the presenter is not called and the
     * network-error state is shown, whose reload runs this again.
     */
    private void getData() {
        pMap = new HashMap<>();
        pMap.put("subcourseId", mSubCoursesBean.getSubCourseId() + "");
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.getAppChallengeListNoLogin(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }


    @Override
    public void getAppChallengeListNoLoginSucc(List<AppChallenge> mAppChallenge) {
        // A null or empty list shows the error state. Only element 0 is used: its level sets the
        // stars, and the text is the change_total string, then the question count, then the
        // change_question string.
        if (mAppChallenge != null && mAppChallenge.size() > 0) {
            this.mAppChallenge = mAppChallenge;
            if (!StringUtils.isListEmpty(this.mAppChallenge)) {
                ratingbar.setRating(this.mAppChallenge.get(0).getAppChallengeSet().getLevel());
                tvQuestionNum.setText(getString(R.string.change_total) + this.mAppChallenge.get(0).getAppChallengeSet().getQuestionNum() + getString(R.string.change_question));
            }
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * The message and code are ignored; every failure shows the same error state, whose reload
     * retries getData.
     */
    @Override
    public void getAppChallengeListNoLoginFail(String msg, int code) {
        mLoadService.showCallback(ErrorCallback.class);
    }

    @OnClick({R.id.img_finish, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_start:
                // mAppChallenge is only set from a non-empty list, so get(0) exists here; before a
                // successful load the tap does nothing. The challenge's question id set,
                // sub-course id and challenge id go to PracticeDailyAct with request code 0.
                if (mAppChallenge != null) {
                    startActivityForResult(new Intent(mContext, PracticeDailyAct.class)
                            .putExtra("Questionstr", mAppChallenge.get(0).getAppChallengeSet().getQuestionIdSet())
                            .putExtra("SubcourseId", mAppChallenge.get(0).getAppChallengeSet().getSubcourseId())
                            .putExtra("ChallId", mAppChallenge.get(0).getAppChallengeSet().getId())
                            , 0);
                }
                break;
                default:
        }
    }
}
