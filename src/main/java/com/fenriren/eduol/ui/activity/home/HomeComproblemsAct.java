/*
 * Lists the common questions for a course in a RecyclerView. initData reads the Course from the
 * "chaCourse" extra, shows the notice icon and registers a LoadSir overlay on ll_view. If the
 * course has a children list, initData then calls Initlistview, which sends the course id to
 * HomePersenter. The presenter replies through appQuestionListNoLoginSucc, which builds the list
 * adapter and shows the content, or through appQuestionListNoLoginFail, which shows the error
 * state. The overlay's reload repeats Initlistview, and the notice icon opens a WechatDialog
 * popup.
 */
package com.fenriren.eduol.ui.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.fenriren.eduol.entity.testbank.AppQuestion;
import com.fenriren.eduol.ui.adapter.challenge.ComproblemsAdapter;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeComproblemsAct extends BaseActivity<HomePersenter> implements IHomeView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_notice)
    ImageView img_notice;
    @BindView(R.id.every_listview)
    RecyclerView every_listview;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    private Map<String, String> pMap = null;
    private Course allCourse;
    private LoadService mLoadService;
    /**
     * Cleared at the start of each request and set only when a non-empty list arrives.
     */
    private List<AppQuestion> appQuestlist;

    @Override
    protected int getResViewId() {
        return R.layout.practice_daily_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tv_title.setText("常见问题");
        img_notice.setVisibility(View.VISIBLE);
        allCourse = (Course) getIntent().getSerializableExtra("chaCourse");
        // Registered before Initlistview runs, because Initlistview sets the overlay state
        // immediately.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                Initlistview();
            }
        });
        // The children list only has to be non-null here; the request itself uses the parent
        // course's id. With no course, or null children, no request is made.
        if (allCourse != null) {
            if (allCourse.getChildrens() != null) {
                Initlistview();
            }
        }
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void Initlistview() {
        appQuestlist = null;
        pMap = new HashMap<>();
        pMap.put("courseId", ("" + allCourse.getId()));
        // The loading state is shown first and is then replaced by the network-error state when
        // offline.
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(this)) {
            mPresenter.appQuestionListNoLogin(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }


    @Override
    public void appQuestionListNoLoginSucc(List<AppQuestion> appQlist) {
        // A null or empty list shows the error state, not the empty state, so a course with zero
        // questions looks like a failed load.
        if (appQlist != null && appQlist.size() > 0) {
            appQuestlist = appQlist;
            if (appQuestlist != null && appQuestlist.size() > 0) {
                // A new layout manager and adapter are installed on every successful load,
                // replacing whatever the list showed before.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                ComproblemsAdapter mComproblemsAdapter = new ComproblemsAdapter(R.layout.comproblems_item, appQuestlist);
                every_listview.setLayoutManager(manager);
                every_listview.setAdapter(mComproblemsAdapter);
                mLoadService.showSuccess();
            }
            if (appQuestlist == null) {
                mLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void appQuestionListNoLoginFail(String msg, int code) {
        // msg and code are ignored; every failure shows the same error state, and the overlay's
        // reload retries.
        mLoadService.showCallback(ErrorCallback.class);
    }

    @OnClick({R.id.img_finish, R.id.img_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.img_notice:
                // The popup is built anew on every tap and shown immediately.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(mContext, 1))
                        .show();
                break;
        }
    }

}
