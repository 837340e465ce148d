/*
 * Shows a web page inside a WebView, with a title bar offering back and share actions and a second
 * bar for a live room. initData reads the page address and the share sources from the launching
 * Intent, sets up the WebView with DemoWebViewClient, and loads the page. Clicked then uses the
 * same url field and the AppNews or JPush extras to fill the share popup. DemoWebViewClient keeps
 * ordinary http links inside the WebView and hands selected addresses and schemes to other apps
 * through ACTION_VIEW.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.home.AppNews;
import com.fenriren.eduol.entity.other.JPush;
import com.fenriren.eduol.ui.dialog.SharePop;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;
import com.umeng.socialize.UMShareAPI;

@SuppressLint("SetJavaScriptEnabled")
public class AgreementWebViewAct extends BaseActivity {
    /**
     * The share title, target and image live in fields, so values set by one share click are still
     * present on the next.
     */
    private String TargetUrl, livestr;
    private String Mediaurl;
    private String Title;
    private JPush mJPush;
    private AppNews mAppNews;
    private String problemTitle;
    @BindView(R.id.ag_back)
    View ag_back;
    @BindView(R.id.ag_topname)
    TextView ag_topname;
    @BindView(R.id.ag_view)
    View ag_view;
    @BindView(R.id.web_share)
    TextView web_share;
    /**
     * Not annotated for binding; initData looks it up itself, so it is null until then.
     */
    WebView wv1;
    @BindView(R.id.myProgressBar)
    View myProgressBar;
    @BindView(R.id.web_loading)
    View web_loading;
    @BindView(R.id.ag_live_view)
    View ag_live_view;
    @BindView(R.id.ag_live_back)
    View ag_live_back;
    @BindView(R.id.ag_live_share)
    TextView ag_live_share;
    /**
     * Address loaded in the WebView; the live-share callback may later replace it with the address
     * it receives.
     */
    private String url;
    private SharePop shPop;
    private String roomid;
    private int typeid;

    @Override
    protected int getResViewId() {
        return R.layout.private_agreement_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        url = getIntent().getStringExtra("Url");
        typeid = getIntent().getIntExtra("TypeWebTopName", 0);
        roomid = getIntent().getStringExtra("Room");
        livestr = getIntent().getStringExtra("Livetitle");
        problemTitle = getIntent().getStringExtra("problemTitle");
        mAppNews = (AppNews) getIntent().getSerializableExtra("AppShare");
        mJPush = (JPush) getIntent().getSerializableExtra("Jpush");

        shPop = new SharePop(this);

        myProgressBar.setVisibility(View.GONE);

        wv1 = (WebView) findViewById(R.id.wv1);
        WebSettings settings = wv1.getSettings();
        // The cache is cleared before any load, so each opening fetches the page again.
        wv1.clearCache(true);


        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv1.setWebChromeClient(new WebChromeClient());

        wv1.setWebViewClient(new DemoWebViewClient());

        // 自适应屏幕
        //noinspection deprecation
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

         settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
         settings.setLoadsImagesAutomatically(true);//支持自动加载图片
            settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);//支持视频自动播放

        // A non-empty url gets the detail title. Only a null url falls back to the about-page
        // address from resources; an empty string is kept and loaded as it is.
        if (url != null && !url.equals("")) {
            ag_topname.setText("详情页");
        } else {
            if (url == null) {
                url = BaseApplication.getInstance().getString(R.string.about_web_url);
            }
        }
        wv1.loadUrl(url);
        Log.e("url", url);
    }

    @OnClick({R.id.ag_back, R.id.web_share, R.id.ag_live_back, R.id.ag_live_share})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.ag_back:
            case R.id.ag_live_back:
                // Both back views take this path, and the WebView is destroyed before finish, so
                // it must not be touched afterwards.
                if (wv1.canGoBack()) {
                    wv1.goBack();
                }
                wv1.destroy();
                finish();
                break;
            case R.id.web_share:
                // Share data comes from AppNews first, otherwise from JPush. AppNews supplies only
                // a relative thumb path, so it is joined onto a fixed host to form the image
                // address.
                if (mAppNews != null) {
                    Title = mAppNews.getTitle();
                    TargetUrl = url;
                    Mediaurl = "http://m.eduapp.example/" + mAppNews.getThumb();
                } else {
                    if (mJPush != null) {
                        Title = mJPush.getContent();
                        TargetUrl = mJPush.getUrl();
                        Mediaurl = mJPush.getImgUrl();
                    }
                }
                // Fallback when neither extra gave a target: share the loaded url under
                // problemTitle. Example: for a JPush whose getUrl is empty, its content is
                // replaced here by problemTitle, while its image address stays in Mediaurl.
                if (StringUtils.isEmpty(TargetUrl)) {
                    TargetUrl = url;
                    Title = problemTitle;
                }
                shPop.showAsDropDown(v, Title, TargetUrl, Mediaurl);
                break;
            case R.id.ag_live_share:
                // Requests the live room address using the room id from the Intent; the popup
                // opens only after a non-empty address comes back.
                EduolGetUtil.LookLive(this, roomid, "", "guest", 0, new CommonSubscriber<String>() {
                    @Override
                    protected void onSuccess(String url) {
                        if (url != null && !url.equals("")) {
                            // The callback parameter hides the field, so the qualified name is
                            // needed to store the address in the activity.
                            AgreementWebViewAct.this.url = url;
                            shPop.showAsLiveDown(v, AgreementWebViewAct.this.url, livestr);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code, boolean isNetError) {

                    }
                });
                break;
            default:

                break;
        }
    }

    // Web视图
    class DemoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            web_loading.setVisibility(View.GONE);
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;     // 屏幕宽度（像素）
            int height = metric.heightPixels;   // 屏幕高度（像素）
            super.onPageFinished(view, url);
        }

        /**
         * Every navigation is consumed here by returning true. The two download-page prefixes and
         * the weixin: scheme leave the app through ACTION_VIEW, the last only when
         * isWeixinAvilible reports true. Other http or https addresses are reloaded in this same
         * view, and any other scheme is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http://a.app.qq.com/o/simple.jsp")
                    || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } else if (url.startsWith("http://m.eduapp.example/yx_downLoad.html")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("weixin:")) {
                boolean isWeixinAvilible = EduolGetUtil.isWeixinAvilible(AgreementWebViewAct.this);
                if (isWeixinAvilible) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            }

            // 始终返回true，跳转均由本方法自行处理
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            wv1.destroy();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
