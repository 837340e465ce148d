/*
 * Shows the exam syllabus HTML for a chosen sub-course inside a WebView. initData reads the parent
 * Course from the "chaCourse" extra, registers a LoadSir status overlay on ll_view, configures the
 * WebView and builds the sub-course picker. weightoutLine sends the selected sub-course id to
 * HomePersenter, which answers through plainNoLoginSucc or plainNoLoginFail. Those callbacks
 * switch the overlay between loading, network-error, empty, error and success. subidCourse is the
 * shared current selection: initPop sets it, the picker changes it, and the reload action reads
 * it.
 */
package com.fenriren.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.home.HomePlanBean;
import com.fenriren.eduol.ui.dialog.CourseAttachListPop;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.Map;

public class HomeChapterWeightAct extends BaseActivity<HomePersenter> implements IHomeView {

    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.home_chapter_subject_name)
    TextView home_chapter_subject_name;
    @BindView(R.id.ll_select_course)
    LinearLayout ll_select_course;
    @BindView(R.id.edu_weighweb)
    WebView edu_weighweb;
    @BindView(R.id.ll_view)
    View ll_view;

    /**
     * Parent course from the intent; its children are the sub-courses offered in the picker.
     */
    private Course idCourse;
    private Course subidCourse;
    private BasePopupView mBasePopupView;
    /**
     * Rebuilt on every request, so each request carries only the current sub-course id.
     */
    private Map<String, String> pMap = null;
    private LoadService mLoadService;

    @Override
    protected int getResViewId() {
        return R.layout.weight_outline_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("考试大纲");
        idCourse = (Course) getIntent().getSerializableExtra("chaCourse");
        // The overlay must be registered before initPop, because initPop's first weightoutLine
        // call uses mLoadService straight away.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload re-requests whichever sub-course is currently selected.
                weightoutLine(subidCourse.getId());
            }
        });
        initWebSetting();
        initPop();
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void initWebSetting() {
        WebSettings webSettings = edu_weighweb.getSettings();
        // JavaScript and script-opened windows are enabled so that any scripts in the syllabus
        // HTML can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        edu_weighweb.setWebChromeClient(new WebChromeClient());
        edu_weighweb.setWebViewClient(new DemoWebViewClient());
        // A single-column layout with a wide viewport and overview mode fits the content to the
        // screen width; zoom stays available, and text is set to the largest size.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
    }

    private void initPop() {
        // With no parent course or no children, nothing is selected, no request is made and no
        // popup is built, so tapping the selector does nothing.
        if (idCourse != null) {
            if (idCourse.getChildrens() != null && !idCourse.getChildrens().isEmpty()) {
                // The first child is the default selection. An empty children list leaves nothing
                // selected.
                subidCourse = idCourse.getChildrens().get(0);
                home_chapter_subject_name.setText(subidCourse.getName());
                weightoutLine(subidCourse.getId());
                // The popup is anchored under the selector row. Its callback updates the selection
                // and the label (which gets a trailing space) and loads the newly picked
                // sub-course.
                mBasePopupView = new XPopup.Builder(this)
                        .atView(ll_select_course)
                        .asCustom(new CourseAttachListPop(mContext, idCourse.getChildrens(), (courses, position) -> {
                            subidCourse = courses;
                            home_chapter_subject_name.setText(courses.getName() + " ");
                            weightoutLine(courses.getId());
                        }))
                ;
                return;
            }
        }
    }

    @OnClick({R.id.img_finish, R.id.ll_select_course})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.ll_select_course:
                // The popup is null when initPop found no children.
                if (mBasePopupView != null) {
                    mBasePopupView.show();
                }
                break;
        }
    }

    public void weightoutLine(int subCourseId) {
        pMap = new HashMap<>();
        // The id is sent as a decimal string, so 42 becomes "42".
        pMap.put("subcourseId", ("" + subCourseId));
        // When offline, no request is sent and the network-error state is shown; the overlay's
        // reload calls this method again.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mLoadService.showCallback(LoadingCallback.class);
            mPresenter.plainNoLogin(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    @Override
    public void plainNoLoginSucc(HomePlanBean result) {
        // A null result shows the error state, while a result whose examSyllabus is empty shows
        // the empty state.
        if (result == null) {
            mLoadService.showCallback(ErrorCallback.class);
            return;
        }else if(StringUtils.isEmpty(result.examSyllabus)){
            mLoadService.showCallback(EmptyCallback.class);
            return;
        }
        try {
            // The syllabus is loaded as inline HTML with no base URL, so it needs no network fetch
            // of its own.
            edu_weighweb.loadDataWithBaseURL(null, result.examSyllabus, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
            mLoadService.showCallback(ErrorCallback.class);
        }
        mLoadService.showSuccess();
    }

    @Override
    public void plainNoLoginFail(String msg, int code) {
        // Failure code 2000 shows the empty state; every other code shows the error state.
        if (code == 2000) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Keeps all navigation inside this WebView: each requested URL is loaded here, and returning
     * true stops the system from handling it elsewhere.
     */
    class DemoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
