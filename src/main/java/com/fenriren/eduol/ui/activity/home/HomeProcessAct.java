/*
 * Shows a course's registration guide as a row of step tabs, with a web view below that renders
 * the selected step's HTML. initData reads the "chaCourse" extra, sets up the web view and a
 * LoadSir status wrapper around ll_view, then calls Prcocess to ask the presenter for the course's
 * steps. appSignFlowByCourseIdSucc builds one tab per step and shows the first step. A tap on a
 * tab calls processClick, which moves the highlight and swaps the page. The fields appSignFlows
 * and selperview carry the step list and the highlighted tab between these callbacks.
 */
package com.fenriren.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.fenriren.eduol.entity.other.AppSignFlow;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：注册信息流程
 */
public class HomeProcessAct extends BaseActivity<HomePersenter> implements IHomeView {
  @BindView(R.id.tv_title)
  TextView tv_title;//标题

  @BindView(R.id.process_web)
  WebView process_web;
  @BindView(R.id.process_item)
  LinearLayout process_item;

  @BindView(R.id.ll_view)
  LinearLayout ll_view;

  private LoadService mLoadService;
  /**
   * Request parameters, created anew on each Prcocess call.
   */
  private Map<String, String> pMap = null;
  private List<AppSignFlow> appSignFlows;
  /**
   * Currently highlighted tab. It stays null until the first successful load, and processClick
   * does nothing while it is null.
   */
  private TextView selperview;

  private Course idCourse;
  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
    idCourse = (Course) getIntent().getSerializableExtra("chaCourse");
    tv_title.setText(R.string.home_content_registration_guide);
    initWebSetting();
    // A tap on a status screen shows loading and sends the request again.
    mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
      @Override
      public void onReload(View v) {
        mLoadService.showCallback(LoadingCallback.class);
        Prcocess();
      }
    });
    Prcocess();
  }

  @Override
  protected HomePersenter getPresenter() {
    return new HomePersenter(this);
  }

  private void initWebSetting() {
    WebSettings webSettings = process_web.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    process_web.setWebChromeClient(new WebChromeClient());
    DemoWebViewClient client = new DemoWebViewClient();

    process_web.setWebViewClient(client);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setLoadsImagesAutomatically(true);
  }

  @OnClick(R.id.img_finish)
  void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_finish:
        finish();
        break;
    }
  }


  class DemoWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    /**
     * Every link is loaded inside this web view. Returning true tells WebView that the app has
     * handled the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }
  }

  private void processClick(int pos) {
    if (selperview != null) {
      // The tab at pos has id pos, so comparing ids skips a tap on the tab already selected.
      // Example: tab 0 is selected and tab 2 is tapped. Tab 0 turns grey at 13sp, step 2's HTML
      // loads, and tab 2 turns bold at 16sp.
      TextView view = (TextView) process_item.getChildAt(pos);
      if (selperview.getId() != view.getId()) {
        selperview.setTextColor(getResources().getColor(R.color.text_color_868688));
        selperview.setTextSize(13);
        selperview.getPaint().setFakeBoldText(false);
        process_web.loadDataWithBaseURL(null, appSignFlows.get(pos).getContent(), "text/html", "utf-8", null);
        view.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
        view.setTextSize(16);
        view.getPaint().setFakeBoldText(true);
        selperview = view;
      }
    }
  }

  public void Prcocess() {
    // The error screen is shown first. If idCourse is null, no request is made and the error
    // screen stays.
    mLoadService.showCallback(ErrorCallback.class);
    pMap = new HashMap<>();
    if (idCourse != null) {
      pMap.put("courseId", "" + idCourse.getId());
      // Without a connection the network-error screen is shown and nothing is requested; reloading
      // retries.
      if (EduolGetUtil.isNetWorkConnected(this)) {
        mLoadService.showCallback(LoadingCallback.class);
        mPresenter.appSignFlowByCourseId(pMap);
      } else {
        mLoadService.showCallback(NetWorkErrorCallback.class);
      }
    }
  }

  @Override
  public void appSignFlowByCourseIdSucc(List<AppSignFlow> data) {
    if (data != null && data.size() > 0) {
      appSignFlows = data;
      // Removes tabs from an earlier load, so a reload does not duplicate them.
      if(process_item != null) process_item.removeAllViews();
      for (int i = 0; i < appSignFlows.size(); i++) {
        // With a null parent the inflated root is returned as is, so the process_item layout's
        // root must be a TextView for this cast.
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.process_item, null);
        textView.setText(appSignFlows.get(i).getName());
        // A weight of 1 on every tab shares the row's leftover width equally among them.
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1));
        if (i == 0) {
          textView.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
          textView.setTextSize(16);
          textView.getPaint().setFakeBoldText(true);
          selperview = textView;
          if (process_web != null) {
            process_web.loadDataWithBaseURL(null, appSignFlows.get(i).getContent(), "text/html", "utf-8", null);
          }
        }
        // A copy of i is needed because the listener can capture only an effectively final value.
        int finalI = i;
        // The id equals the tab's index, and processClick relies on this to match and compare
        // tabs.
        textView.setId(i);
        textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            processClick(finalI);
          }
        });
        process_item.addView(textView);
      }
      mLoadService.showSuccess();
    } else {
      // An empty or null step list shows the error screen, not the empty screen.
      mLoadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  public void appSignFlowByCourseIdFail(String message, int type) {
    // A failure of type 2000 shows the empty screen; any other type shows the error screen.
    if(type == 2000){
      mLoadService.showCallback(EmptyCallback.class);
    }else{
      mLoadService.showCallback(ErrorCallback.class);
    }
  }

  @Override
  protected int getResViewId() {
    return R.layout.process_activity;
  }
}
