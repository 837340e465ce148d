/*
 * A WebViewClient shared by web screens. It hides a loading overlay when a page finishes and
 * chooses where each link goes. App store and download links open in an outside app. weixin: links
 * open only when that app is available, and then a refresh event is posted. Other http links load
 * in the same WebView.
 */
package com.fenriren.eduol.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.base.EduolGetUtil;

import org.greenrobot.eventbus.EventBus;

public class BaseWebViewClient extends WebViewClient {
    private Activity activity;
    private RelativeLayout relativeLayout;

    /**
     * The overlay passed here must be non-null, because onPageFinished calls setVisibility on it
     * without a check.
     */
    public BaseWebViewClient(Activity activity, RelativeLayout relativeLayout) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        relativeLayout.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://a.app.qq.com/o/simple.jsp") || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starts the outside activity only while the activity and its application are still
            // present.
            if (null != activity && null != activity.getApplication()) {
                activity.startActivity(intent);
            }

        } else if (url.startsWith("http://m.eduapp.example/yx_downLoad.html")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (null != activity && null != activity.getApplication()) {
                activity.startActivity(intent);
            }
        } else if (url.startsWith("weixin:")) {
            boolean bl = EduolGetUtil.isWeixinAvilible(activity);
            if (bl) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (null != activity && null != activity.getApplication()) {
                    activity.startActivity(intent);
                    // Posted only after the weixin: link is started. BaseWebViewActivity.Event
                    // receives this event and three seconds later steps back a page or finishes.
                    EventBus.getDefault().post(new MessageEvent(Constant.EVENT_TYPE_REFRESH));
                }
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
        }
        return true;
    }

}
