/*
 * Shows a full-screen share panel, sends a message through the Umeng share library to the target
 * the user picks, and reports a successful share to the server. The Activity constructor inflates
 * the panel into an inner PopupWindow, and one of the show methods stores the link, title and
 * image before displaying it. A tap on a target checks that its app is installed, records the
 * SHARE_MEDIA in share_media and calls SharActioin, which builds the message from the stored
 * fields. The listener closes the panel when sharing starts, and on success XkbRtu posts a log and
 * credits the local account.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.TouchDark;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class SharePop extends PopupWindow  implements View.OnClickListener {

    /**
     * Hosting Activity, used for toasts, strings, install checks and as the share source; only the
     * one-argument constructor sets it.
     */
    Activity context;

    String Mediaurl;
    String TargetUrl;
    Bitmap shareBitmap;
    String Title;
    String Content;
    /**
     * The window that is actually shown, since no method here displays the class's own PopupWindow
     * base. It stays null with the no-argument constructor, so the show methods need the Activity
     * constructor.
     */
    PopupWindow popupWindow;
    TextView share_close, wx_py, wx_hy, qq, wbsina, qq_zone;
    /**
     * typefrom and share_context are set only by the six-argument show method, and they decide
     * whether SharActioin sends the link form.
     */
    private String typefrom;
    private String share_context;


    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    Map<String, String> pMap = null;

    public SharePop() {}

    public SharePop(Activity context) {
        super(context);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = View.inflate(context, R.layout.share_ppw, null);
        view.findViewById(R.id.ll_share_qq).setVisibility(View.GONE);
        share_close = (TextView) view.findViewById(R.id.share_close);
        wx_py = (TextView) view.findViewById(R.id.wx_py);
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);
        qq = (TextView) view.findViewById(R.id.qq);
        wbsina = (TextView) view.findViewById(R.id.wbsina);
        qq_zone = (TextView) view.findViewById(R.id.qq_zone);
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        wbsina.setOnClickListener(this);

        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view,windowManager.getDefaultDisplay().getWidth(),windowManager.getDefaultDisplay().getHeight());
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // A background drawable lets the window close on outside touches and the back key on older
        // Android versions, where setOutsideTouchable has no effect without it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Closes the panel as soon as the share begins, so it is not left over the activity
            // when the user returns.
            popupWindow.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a confirmed share reports to the server; errors and cancels just show a toast.
            XkbRtu();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Each click case overwrites this before calling SharActioin, so the initial ALIPAY is never
     * sent.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    @Override
    public void onClick(View v) {
        // QQ and QZONE both require SHARE_MEDIA.QQ to be installed, and WEIXIN and WEIXIN_CIRCLE
        // both require SHARE_MEDIA.WEIXIN. If the app is missing, a toast from toast_insert_qq or
        // toast_insert_wechat is shown and nothing is shared.
        switch (v.getId()) {
            case R.id.qq:
                if (UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.QQ)){
                    share_media = SHARE_MEDIA.QQ;
                    SharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.QQ)){
                    share_media = SHARE_MEDIA.QZONE;
                    SharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.WEIXIN)){
                    share_media = SHARE_MEDIA.WEIXIN;
                    SharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_py:
                if (UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.WEIXIN)){
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tries four message forms in order. If activy_type equals hd_share_type and the url, title
     * and share_word are all non-empty, a link share goes out with share_word as its body.
     * Otherwise, with both url and title set, a video share uses the Mediaurl image when there is
     * one. With a url but no title, the title becomes "" plus share_download_title1. With no url
     * at all, the fixed download strings are sent.
     */
    private void SharActioin() {
        // isEmpty is used here, so empty strings fall through to the later branches, which test
        // only for null.
        if (context.getString(R.string.hd_share_type).equals(typefrom) && !TextUtils.isEmpty(TargetUrl) && !TextUtils.isEmpty(Title)&& !TextUtils.isEmpty(share_context)) {
            EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getInstance(), R.drawable.ic_launcher), TargetUrl, //目标路径
                    Title, share_context, umShareListener);
        } else {
            if (TargetUrl != null && Title != null) {
                EduolGetUtil.ShareActionforvideo(share_media, context, Mediaurl != null ? new UMImage(context, Mediaurl) : new UMImage(context, R.drawable.ic_launcher), TargetUrl, //目标路径
                        Title, Title + BaseApplication.getInstance().getString(R.string.share_download_content2), umShareListener);
            } else {
                // This point is reached only when Title is null, so the ternary always gives the
                // empty prefix.
                if (TargetUrl != null) {
                    EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, //目标路径
                            (Title != null ? Title : "") + BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
                } else {
                    EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
                }
            }
        }
    }

    /**
     * Each show overload stores its arguments and displays the panel. Fields an overload does not
     * take keep their earlier values, so typefrom and share_context set by the six-argument form
     * still apply afterwards.
     */
    public void showAsDropDown(View parent, String title, String ContectUrl, String Content, String Mediaurl) {
        TargetUrl = ContectUrl;
        this.Mediaurl = Mediaurl;
        Title = title;
        this.Content = Content;
        // The panel is centred over the parent's window despite the method name. The flags are set
        // after showing, and update() applies them to the open window.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Needs a stored account and a network connection, or nothing is sent. The action is
     * articleShare only when TargetUrl, Mediaurl and Title are all non-null. showAsLiveDown never
     * sets Mediaurl, so after that call alone the action is peopleInvite.
     */
    public void XkbRtu() {//当成功分享后
        User user = LocalDataUtils.getInstance().getAccount();
        if (user != null && EduolGetUtil.isNetWorkConnected(context)) {
                pMap = new HashMap<>();
                if (TargetUrl != null && Mediaurl != null && Title != null) {
                    pMap.put("actionName", "articleShare");
                } else {
                    pMap.put("actionName", "peopleInvite");
                }
                RetrofitFactory.getRetrofit().create(MineApi.class).submitAppMoneyLogs(pMap).compose(RxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Credits 5 locally, so a balance of 10 becomes 15, but only after the
                        // server accepts the log. The account is saved back so later reads see the
                        // new balance; a failure leaves it unchanged.
                        user.setXkwMoney(user.getXkwMoney() + 5);
                        LocalDataUtils.getInstance().setAccount(user);
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode, boolean b) {
                    }
                });
        }
    }

    public void showAsDropDown(View parent, String title, String ContectUrl, String Mediaurl) {
        TargetUrl = ContectUrl;
        this.Mediaurl = Mediaurl;
        Title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void showAsDropDown(View parent, String title, String ContectUrl, String Mediaurl, String share_word, String activy_type) {
        TargetUrl = ContectUrl;
        this.Mediaurl = Mediaurl;
        Title = title;
        share_context = share_word;
        typefrom = activy_type;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }


    /**
     * Sets only the url and title, so a share takes the video branch with the launcher icon unless
     * Mediaurl is still set from an earlier call.
     */
    public void showAsLiveDown(View parent, String liveUrl, String liveTitle) {
        TargetUrl = liveUrl;
        Title = liveTitle;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
