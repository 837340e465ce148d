/*
 * A full-screen popup shows a result or evaluation card and lets the user share it to a chat app's
 * timeline or a contact, or save it as a JPEG in the device's DCIM folder. The constructor
 * inflates the layout, picks the card view by type and sizes it to the screen. A showAsDropDown or
 * showAsLiveDown call must then store the share text and URLs and show the inner popupWindow. The
 * six-argument showAsDropDown variant snapshots the card into shareBitmap after 1.5 s, and sharing
 * and saving use that bitmap or fall back when it is missing. A successful share reports to the
 * server and adds 5 to the locally stored account balance.
 */
package com.fenriren.eduol.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.img.ShareImageUtils;
import com.fenriren.eduol.util.ui.ShareViewUtil;
import com.fenriren.eduol.util.ui.TouchDark;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 成绩单
 */
public class LRSharePop extends PopupWindow implements View.OnClickListener {
    TextView wx_py, wx_hy, lr_share_save_img, share_close;
    Activity context;
    private String share_context;
    private String typefrom;

    /**
     * Share parameters set by the show methods; which of them are non-null picks the branch in
     * SharActioin and the action name in XkbRtu.
     */
    String TargetUrl, Title, Mediaurl, Content;
    Map<String, String> pMap = null;
    private String mTag = "考试成绩界面";
    /**
     * Snapshot of cView; it stays null until the delayed capture or saveBitmap renders it, and
     * while it is null sharing falls back to link or video payloads.
     */
    Bitmap shareBitmap;
    /**
     * 0 selects the result card with a visible close button and an lr_share_del view that is
     * hidden during capture; 1 selects the evaluation card without a close button; any other value
     * leaves cView null.
     */
    int type;
    /**
     * Window that holds the inflated layout; every show and dismiss call in this class goes to it.
     */
    PopupWindow popupWindow;
    View cView;
    RelativeLayout linearLayout1;

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public LRSharePop(Activity context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        // The screen's pixel size sets the popup size and is also passed to
        // ShareImageUtils.layoutView for the card.
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        View view = View.inflate(context, R.layout.lr_share_ppw, null);
        linearLayout1 = (RelativeLayout) view.findViewById(R.id.linearLayout1);
        share_close = (TextView) view.findViewById(R.id.share_close);
        wx_py = (TextView) view.findViewById(R.id.wx_py);
        wx_hy = (TextView) view.findViewById(R.id.wx_hy);
        lr_share_save_img = (TextView) view.findViewById(R.id.lr_share_save_img);

        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        lr_share_save_img.setOnClickListener(this);
        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view, w, h);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        // PopupWindow needs a background drawable to dismiss on an outside touch on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (type == 0) {
            cView = ShareViewUtil.getInstance().createLRShareView(context);
            share_close.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            cView = ShareViewUtil.getInstance().createEvalShareView(context);
            share_close.setVisibility(View.GONE);
        }
        ShareImageUtils.layoutView(cView, w, h);
        linearLayout1.addView(cView);
    }


    @Override
    public void onClick(View view) {
        // Each share button first checks that the target app is installed and otherwise shows a
        // toast; the chosen SHARE_MEDIA goes into share_media before SharActioin reads it.
        switch (view.getId()) {
            case R.id.qq:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QQ;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.QQ)) {
                    share_media = SHARE_MEDIA.QZONE;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.wx_py:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    SharActioin();
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;

            case R.id.wx_hy:
                if (UMShareAPI.get(context).isInstall(context, SHARE_MEDIA.WEIXIN)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                    // If the snapshot is not ready, sharing runs once after one second, which
                    // gives the delayed capture time to finish; if it is still null then,
                    // SharActioin uses a link or video payload instead.
                    if (shareBitmap==null){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SharActioin();
                            }
                        },1000);
                    }else {
                        SharActioin();
                    }
                } else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.lr_share_save_img:
                String[] PERMISSIONS_CONTACT = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                int requestCode = 998;
                // Without write permission this branch only requests both storage permissions with
                // code 998 and does not save.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, PERMISSIONS_CONTACT, requestCode);
                } else {
                    saveBitmap(System.currentTimeMillis() + ".JPEG");
                }

                break;

        }
    }

    /**
     * Writes shareBitmap as a JPEG at quality 100, registers it with MediaStore, broadcasts a
     * media scan and toasts the outcome. If no snapshot exists it renders cView first, and if
     * rendering throws it calls itself again after 1.5 s with a new time-based name, with no limit
     * on retries.
     */
    public void saveBitmap(String picName) {
        if (shareBitmap == null) {
            try {
                shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
            } catch (Throwable e) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveBitmap(System.currentTimeMillis() + ".JPEG");
                    }
                }, 1500);
                return;
            }
        }
        String filename;
        /**适配小米系统手机**/
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName;
        } else {
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + picName;
        }
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written;
            // The stream is closed in finally whether compress returns true, returns false or
            // throws; flush runs only after a successful compress.
            try {
                written = shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (written) {
                    out.flush();
                }
            } finally {
                out.close();
            }
            // A false result removes the partial file and returns before MediaStore or the scan
            // broadcast can see it.
            if (!written) {
                file.delete();
                ToastUtils.showShort("保存失败！");
                return;
            }
            // Any exception from here or from writing is caught below, deletes the file and shows
            // the same failure toast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), picName, "");

        } catch (Throwable e) {
            e.printStackTrace();
            file.delete();
            ToastUtils.showShort("保存失败！");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
        ToastUtils.showShort("图片已保存，请从相册中选择图片进行分享。");
    }

    /**
     * Starts as ALIPAY and is overwritten by every share button before SharActioin runs.
     */
    SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    /**
     * Picks the payload: with a snapshot, the image is shared as a link with TargetUrl, Title and
     * share_context. Without one, the checks go in order: the Mediaurl image when URL, media URL
     * and title are all set, then the launcher icon with the title, then the icon with a default
     * title, and finally a default download link when TargetUrl is null.
     */
    private void SharActioin() {
        if (getShareBitmap()!=null) {
            EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(BaseApplication.getInstance(),getShareBitmap()), TargetUrl, Title, share_context, umShareListener);
        } else {
            if (TargetUrl != null && Mediaurl != null && Title != null) {
                EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, Mediaurl), TargetUrl, Title, Title + BaseApplication.getInstance().getString(R.string.share_download_content2), umShareListener);
            } else if (TargetUrl != null && Title != null) {
                EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, Title, BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
            } else if (TargetUrl != null) {
                EduolGetUtil.ShareActionforvideo(share_media, context, new UMImage(context, R.drawable.ic_launcher), TargetUrl, BaseApplication.getInstance().getString(R.string.share_download_title1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
            } else {
                EduolGetUtil.ShareActionforlink(share_media, context, new UMImage(context, R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
            }
        }
    }

    // 分享的结果
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {    //分享开始的回调
            // The popup closes as soon as sharing starts, whatever the later outcome.
            popupWindow.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {           //分享成功的回调
            Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
            // Only a successful share triggers the reward report.
            XkbRtu();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {       //分享失败的回调
            Toast.makeText(context, " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {            //   分享取消的回调
            Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reports a share and, on success, adds 5 to the stored user's balance and saves it; it does
     * nothing without a stored account or network. The action name is articleShare under the same
     * three-field test as SharActioin's first non-bitmap branch, otherwise peopleInvite.
     */
    public void XkbRtu() {
        final User user = LocalDataUtils.getInstance().getAccount();
        if (user != null) {
            if (!EduolGetUtil.isNetWorkConnected(context))
                return;
            pMap = new HashMap<>();
            if (TargetUrl != null && Mediaurl != null && Title != null)
                pMap.put("actionName", "articleShare");
            else
                pMap.put("actionName", "peopleInvite");
            RetrofitFactory.getRetrofit().create(MineApi.class).submitAppMoneyLogs(pMap).compose(RxSchedulerHepler.handleResult()).subscribeWith(new CommonSubscriber<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    int xkw = user.getXkwMoney() + 5;
                    user.setXkwMoney(xkw);
                    LocalDataUtils.getInstance().setAccount(user);
                }

                @Override
                protected void onFail(String msg, int code, boolean isNetWorkError) {
                }
            });
        }

    }

    /**
     * share_context is not touched here, so a value from an earlier six-argument call stays in
     * use.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String mediaUrl) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaUrl;
        this.Title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The flags are set after showAtLocation, so update() is needed to apply them to the
        // window already on screen.
        popupWindow.update();
    }

    public void showAsDropDown(View parent, String title, String targetUrl, String content, String mediaUrl) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaUrl;
        this.Title = title;
        this.Content = content;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Also stores the share text and source tag, then captures the card after 1.5 s; for type 0
     * lr_share_del is hidden during the capture so it stays out of the image, and it is shown
     * again afterwards, also when the capture throws.
     */
    public void showAsDropDown(View parent, String title, String targetUrl, String mediaUrl, String context, String typefrom) {
        this.TargetUrl = targetUrl;
        this.Mediaurl = mediaUrl;
        this.Title = title;
        this.share_context = context;
        this.typefrom = typefrom;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();

        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (type == 0) {
                            cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                            shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                            cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                        } else {
                            shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (type == 0 && cView != null) {
                            cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 1500);
        } catch (Throwable e) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 0) {
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.GONE);
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                        cView.findViewById(R.id.lr_share_del).setVisibility(View.VISIBLE);
                    } else {
                        shareBitmap = ShareImageUtils.loadBitmapFromView(cView);
                    }
                }
            }, 1500);
        }
    }

    /**
     * Only the URL and title are set; Mediaurl keeps any earlier value, which can move SharActioin
     * into its media-image branch.
     */
    public void showAsLiveDown(View parent, String targetUrl, String title) {
        this.TargetUrl = targetUrl;
        this.Title = title;
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Leaves context, cView and popupWindow null; only the two-argument constructor sets them up.
     */
    public LRSharePop() {

    }
}
