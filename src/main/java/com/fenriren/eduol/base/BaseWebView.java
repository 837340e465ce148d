/*
 * Shows a web page whose title and address come from intent extras, which getIntent fills. init
 * reads the extras, configures the WebView and installs DemoWebViewClient before loading, so the
 * client handles the first page as well. The client hides the progress bar when a page finishes
 * and decides where each link goes: some go to outside apps and other http links load in place.
 * The hardware back key destroys the WebView and closes the screen. The on-screen back button
 * first steps back through the page history.
 */
package com.fenriren.eduol.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

/**
 * 基类浏览器
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebView extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.web_loading)
    ProgressBar web_loading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String title;
    private String url;
    WebView webView;

    /**
     * @param title   标题
     * @param URl     URL链接
     */
    public static Intent getIntent(Context context, String title, String URl) {
        // The extra keys "title" and "url" must match the keys init reads back. Changing one side
        // alone leaves the screen blank or untitled.
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("url", URl);
        return intent;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.base_web_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    /**
     * Must run after view binding, because it writes to tv_title, and after setContentView,
     * because it looks up R.id.web_view.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
            tv_title.setText(title);
        }
        webView = findViewById(R.id.web_view);
        WebSettings seting = webView.getSettings();
        // Passing true also deletes cached files on disk, so every page is fetched fresh each time
        // this screen opens.
        webView.clearCache(true);
        seting.setJavaScriptEnabled(true);
        seting.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The clients are set before loadUrl so the first navigation already goes through
        // DemoWebViewClient.
        webView.setWebViewClient(new DemoWebViewClient());
        seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        seting.setLoadsImagesAutomatically(true);
        seting.setLoadsImagesAutomatically(true);
        seting.setLoadWithOverviewMode(true);
        seting.setMediaPlaybackRequiresUserGesture(false);
        if (url == null || url.equals("")) {
            if (url == null) {
                // A missing url extra falls back to the about_web_url string resource, so a caller
                // can pass null to show that page.
                url = BaseApplication.getInstance().getString(R.string.about_web_url);
            }
        } else {
            tv_title.setText(title);
        }
        webView.loadUrl(url);
    }

    class DemoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress bar is never shown again after this, so it only covers the first page
            // load.
            web_loading.setVisibility(View.GONE);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://a.app.qq.com/o/simple.jsp") || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("http://m.eduapp.example/yx_downLoad.html")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.startsWith("weixin:")) {
                // A weixin: link is opened only when the helper reports the app is available.
                // Otherwise the tap does nothing.
                boolean bl = EduolGetUtil.isWeixinAvilible(BaseWebView.this);
                if (bl) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The hardware back key skips the page history, unlike rl_back below, and destroys
                // the WebView before finishing.
                webView.destroy();
                finish();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_back})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Steps back through the page history first, and closes the screen only when there
                // is no history left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.destroy();
                    finish();
                }
                break;
        }
    }
}
