/*
 * Hosts a web page whose address and title come from the intent extras "Url" and "Title". Note the
 * capitals, which differ from BaseWebView. initData runs initWebView, initView and then the
 * private initData in that order, because LoadUrl needs the LoadSir service that initView
 * registers. Links are handled by BaseWebViewClient. When it opens a weixin: link it posts
 * EVENT_TYPE_REFRESH, which Event turns into a handler message three seconds later. The handler
 * then either goes back one page or closes the screen, depending on the "wechat" extra.
 */
package com.fenriren.eduol.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Holds the "wechat" extra. When it is empty, the delayed refresh steps back a page. When it
     * is non-empty, the delayed refresh closes the activity.
     */
    private String wechat;
    @BindView(R.id.hd_details_wv1)
    WebView wv1;
    @BindView(R.id.hd_details_loading)
    RelativeLayout web_loading;
    @BindView(R.id.hd_details_title)
    TextView ag_topname;

    private String title;
    private String url;
    private LoadService mLoadService;
    /**
     * Created during construction on the main thread, so this Handler is bound to the main looper.
     * handleMessage therefore always runs on the UI thread, even when the message is sent from
     * another thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TextUtils.isEmpty(wechat)) {
                if (wv1.canGoBack()) {
                    wv1.goBack();
                }
            } else {
                finish();
            }
        }
    };

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.base_webview_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paints the status bar white before any content is loaded.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        wechat = getIntent().getStringExtra("wechat");
        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");
        initWebView();
        initView();
        initData();
    }

    @OnClick({R.id.ag_back})
    void Clicked(View view) {
        switch (view.getId()) {
            case R.id.ag_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history first, and finishes only when no
        // history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv1.canGoBack()) {
                wv1.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share or login screens started from this
        // page receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // The null check on the event type comes first. Only the refresh event type triggers the
        // delayed action; any other MessageEvent is ignored.
        if (event.getEventType() != null && Constant.EVENT_TYPE_REFRESH.equals(event.getEventType())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The 3000 ms delay is measured by the main-thread handler, so handleMessage
                    // fires about three seconds after the event arrives.
                    handler.sendMessageDelayed(new Message(), 3000);
                }
            }).start();
        }
    }

    private void initWebView() {
        WebSettings webSettings = wv1.getSettings();
        wv1.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        wv1.setWebChromeClient(new WebChromeClient());
        // Passes the web_loading overlay to the client so the client can hide it when a page
        // finishes.
        wv1.setWebViewClient(new BaseWebViewClient(this, web_loading));

    }

    private void initView() {
        // Wraps ll_view in LoadSir. When the user taps reload on the error page, LoadUrl runs
        // again with the same stored url.
        mLoadService = LoadSir.getDefault().register(findViewById(R.id.ll_view), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                LoadUrl(url);
            }
        });
    }

    private void initData() {
        // With no title, the field gets a default value, but the title view is left as the layout
        // set it.
        if (TextUtils.isEmpty(title)) {
            title = "详情页";
        } else {
            ag_topname.setText(title);
        }
        LoadUrl(url);
    }

    /**
     * When the network is connected, it shows the success layout and then loads the url behind the
     * loading overlay. An empty url still shows the success layout, but nothing is loaded. When
     * offline, it shows the network error page instead.
     */
    public void LoadUrl(String url) {
        boolean b = EduolGetUtil.isNetWorkConnected(this);
        if (b) {
            mLoadService.showSuccess();
            if (wv1 != null && !TextUtils.isEmpty(url)) {
                web_loading.setVisibility(View.VISIBLE);
                wv1.loadUrl(url);
            }
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }
}
