/*
 * Marked deprecated. Shows a course passed in the intent under the key cItem as a HomeVideoBean:
 * its name, lesson count, teacher names, price, discount text, a header image and an HTML
 * description page in a WebView. initData reads the extra, then initView configures the WebView
 * and sizes the image, and then the private initData fills the views. The buy and back buttons
 * both just close the screen, while the advisory button shows a WechatDialog through XPopup.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.other.Teacher;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.LogUtil;
import com.fenriren.eduol.util.img.DisplayImageOptionsUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

@Deprecated
public class PersonalOrderDetailsAct extends BaseActivity {
    @BindView(R.id.cdailt_cks)
    TextView cdailt_cks;
    @BindView(R.id.cdailt_cname)
    TextView cdailt_cname;
    @BindView(R.id.cdailt_ctname)
    TextView cdailt_ctname;
    @BindView(R.id.cdailt_cyh)
    TextView cdailt_cyh;
    @BindView(R.id.cdailt_price)
    TextView cdailt_price;
    @BindView(R.id.cdailt_xknum)
    TextView cdailt_xknum;
    @BindView(R.id.cdailt_wv)
    WebView cdailt_wv;
    @BindView(R.id.cdailt_img)
    ImageView cdailt_img;
    @BindView(R.id.main_top_advisory)
    TextView main_top_advisory;
    @BindView(R.id.main_top_title)
    TextView main_top_title;

    /**
     * Null when the intent carries no cItem, in which case only the title and advisory button are
     * set.
     */
    private HomeVideoBean citem;

    @OnClick({R.id.course_order_buy, R.id.main_top_back,R.id.main_top_advisory})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.course_order_buy://购买
                finish();
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                // WechatDialog is built with mode 1 and shown as a custom XPopup.
                new XPopup.Builder(this)
                        .asCustom(new WechatDialog(this,1))
                        .show();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        // The cast assumes that any extra stored under cItem is a HomeVideoBean. initView runs
        // before the data step so the WebView is configured before loadUrl.
        citem = (HomeVideoBean) getIntent().getSerializableExtra("cItem");
        initView();
        initData();
    }

    private void initView() {
        WebSettings webSettings = cdailt_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//true使WebView可以执行js
        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        cdailt_wv.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        cdailt_wv.setWebViewClient(new WebViewClient());
        // Lays content out in a single column fitted to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);

        int windowsWidth = EduolGetUtil.getWindowsWidth(this);
        // The image spans the full window width and a third of the window height, for example 640
        // pixels on a 1920-pixel-high window.
        cdailt_img.getLayoutParams().height = EduolGetUtil.getWindowsHeigh(this) / 3;
        cdailt_img.getLayoutParams().width = windowsWidth;
        cdailt_img.requestLayout();
    }

    /**
     * 数据显示
     */
    private void initData() {
        main_top_title.setText(getString(R.string.personal_course_detail));
        main_top_advisory.setVisibility(View.VISIBLE);
        if (citem != null) {
            cdailt_cname.setText(citem.getKcname());
            cdailt_cks.setText("课时:" + citem.getKeshi());
            String str = "老师:";
            // Each non-null teacher nickname is appended with a trailing comma. The text therefore
            // ends in a comma when any name exists and is only the label when none does.
            for (int i = 0; i < citem.getTeachers().size(); i++) {
                if (((Teacher) citem.getTeachers().get(i)).getNickName() != null)
                    str += ((Teacher) citem.getTeachers().get(i)).getNickName() + ",";
            }
            cdailt_ctname.setText(str);
            cdailt_price.setText("¥" + citem.getDisPrice());
            cdailt_cyh.setText(citem.getDisInfo());
            // The count shown is the result of randomChars(4) followed by the course_student text,
            // not a value taken from citem.
            cdailt_xknum.setText(EduolGetUtil.randomChars(4) + BaseApplication.getInstance().getString(R.string.course_student));
            cdailt_wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条一点空间，
            // The description page URL is built from the course id, so each course loads its own
            // HTML file.
            cdailt_wv.loadUrl("http://img.edu-host.example/" + "app/appItems_" + citem.getId() + ".html");//加载url
            ImageLoader.getInstance().displayImage("http://img.edu-host.example/" + citem.getBigPicUrl(), cdailt_img, new DisplayImageOptionsUtil().options());
            // Logs the same image URL that was just requested.
            LogUtil.i("imagePath", "http://img.edu-host.example/" + citem.getBigPicUrl());
        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.personal_order_detail_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

}
