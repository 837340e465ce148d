/*
 * Shows the first step of course selection: a grid of courses taken from LocalDataUtils, the
 * stored default course's name as the title, and a banner image. initData asks EduolGetUtil for
 * the course list and wires the listeners, but does not fill the grid. The grid is filled by
 * LoadCourseList, which runs when the load view's reload is tapped or when a "SELECT_PERSONAL_ONE"
 * MessageEvent reaches the main thread. Tapping a grid cell opens HomeSelectCouseChildAct with
 * that Course under "oneSelectCouseid". The banner and the notice icon are handled in
 * onViewClicked.
 */
package com.fenriren.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.activity.mine.AgreementWebViewAct;
import com.fenriren.eduol.ui.adapter.course.GridBigAdapter;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.glide.GlideUtils;
import com.fenriren.eduol.widget.NiceImageView;
import com.fenriren.eduol.widget.list.HZGridView;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSelectCouseAct extends BaseActivity {
    /**
     * Assigned in initListener, and both LoadCourseList and the reload callback use it.
     * LoadCourseList must therefore not run before initData has called initListener.
     */
    private LoadService mLoadService;
    @BindView(R.id.pop_course_id)
    LinearLayout popCourseId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * The list given to the grid adapter; item clicks index into it by grid position, so it must
     * stay the same list the adapter shows.
     */
    private List<Course> liscoutchid;
    private GridBigAdapter grid;

    @BindView(R.id.view_banner)
    NiceImageView indexAdImage;
    @BindView(R.id.index_pop_gridview)
    HZGridView indexPopGridview;
    @BindView(R.id.index_pop_scroll_view)
    NestedScrollView indexPopScrollView;

    @Override
    protected int getResViewId() {
        return R.layout.selete_certificate_ppw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Only starts the fetch; the result is not read here, and the grid is filled later by
        // LoadCourseList.
        new EduolGetUtil().GetCouseList(this);
        initListener();
        Course deftCourse = LocalDataUtils.getInstance().getDeftCourse();
        if (deftCourse != null) {
            tvTitle.setText(deftCourse.getName());
        }
        GlideUtils.loadImage(mContext, "http://m.course-site.example/images/2.png", indexAdImage);

    }

    private void initListener() {
        // Registering wraps ll_view, so the loading and empty states replace it on screen. A
        // reload shows the loading view again, then rebuilds the list.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                LoadCourseList();
            }
        });
        indexPopGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stays null until LoadCourseList first runs, so taps before then do nothing.
                if (liscoutchid != null) {
                   // The Course is sent as a Serializable extra, and the child screen reads it
                   // back under the same key.
                   startActivity(new Intent(mContext,HomeSelectCouseChildAct.class).putExtra("oneSelectCouseid",(Serializable) liscoutchid .get(i)));
                }
            }
        });


    }

    /**
     * Uses the cached list when it has items. Otherwise it starts EduolGetUtil's fetch and reads
     * the cache once more right away; if that read is still null or empty, the empty view is
     * shown. Whenever a list is found, a new GridBigAdapter is built over it and the load view
     * switches to success.
     */
    public void LoadCourseList() {
        liscoutchid = LocalDataUtils.getInstance().getCouseList();
        // Loading is shown first, and every branch below replaces it with either success or the
        // empty view.
        mLoadService.showCallback(LoadingCallback.class);
        if (liscoutchid == null || liscoutchid.size() == 0) {
            new EduolGetUtil().GetCouseList(this);
            liscoutchid = LocalDataUtils.getInstance().getCouseList();
            if (liscoutchid != null && liscoutchid.size() != 0) {
                grid = new GridBigAdapter(this, liscoutchid);
                indexPopGridview.setAdapter(grid);
                mLoadService.showSuccess();
            } else {
                mLoadService.showCallback(EmptyCallback.class);
            }
        } else {
            grid = new GridBigAdapter(this, liscoutchid);
            indexPopGridview.setAdapter(grid);
            mLoadService.showSuccess();
        }
    }

    /**
     * Only the "SELECT_PERSONAL_ONE" type reloads the grid; every other event type falls through
     * the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "SELECT_PERSONAL_ONE":
                LoadCourseList();
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }


    /**
     * The notice icon opens WechatDialog through XPopup with argument 1. The banner opens
     * AgreementWebViewAct with the page address in the "Url" extra.
     */
    @OnClick({R.id.img_notice, R.id.view_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_notice:
                new XPopup.Builder(this).asCustom(new WechatDialog(mContext, 1)).show();
                break;
            case R.id.view_banner:
                startActivity(new Intent(mContext, AgreementWebViewAct.class).putExtra("Url", "https://tk.course-site.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg"));
                break;
        }
    }

}
