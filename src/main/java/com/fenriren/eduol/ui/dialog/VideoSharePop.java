/*
 * Centred XPopup share dialog that sends either a given link or fixed download strings through the
 * Umeng share library. The three-argument constructor stores the link, title and body. XPopup
 * inflates video_share_pop and calls initPopupContent, which wires the target buttons to onClick.
 * onClick checks that the target app is installed, sets share_media and calls sharActioin, and the
 * listener dismisses the dialog when sharing starts.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.ui.TouchDark;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VideoSharePop extends CenterPopupView implements View.OnClickListener {
    private TextView share_close, wx_py, wx_hy, qq, wbsina, qq_zone;
    private String TargetUrl;
    private String Title;
    private String Content;


    /**
     * Leaves the link, title and body null, so every share from this instance uses the download
     * strings.
     */
    public VideoSharePop(@NonNull Context context) {
        super(context);
    }

    public VideoSharePop(@NonNull Context context, String title, String contectUrl, String content) {
        super(context);
        this.TargetUrl = contectUrl;
        this.Title = title;
        this.Content = content;
    }

    /**
     * Views are looked up only after super.initPopupContent, once the layout from getImplLayoutId
     * is in place.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        share_close = (TextView) findViewById(R.id.share_close);
        wx_py = (TextView) findViewById(R.id.wx_py);
        wx_hy = (TextView) findViewById(R.id.wx_hy);
        qq = (TextView) findViewById(R.id.qq);
        wbsina = (TextView) findViewById(R.id.wbsina);
        qq_zone = (TextView) findViewById(R.id.qq_zone);
        wx_py.setOnClickListener(this);
        wx_hy.setOnClickListener(this);
        qq.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        wbsina.setOnClickListener(this);

        share_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Only start, error and cancel react here; a successful result shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), " 分享失败啦" + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            Toast.makeText(getContext(), " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Each click case overwrites this before sharActioin runs, so the initial ALIPAY is never
     * used.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;

    /**
     * The supplied link is used only when all three fields are non-null. If any is missing, for
     * example a null content, the download url, share_download_content1 as title and
     * share_content2 as body go out as a link share instead. getContext() must be an Activity, or
     * the casts throw ClassCastException.
     */
    private void sharActioin() {
        if (TargetUrl != null && Title != null && Content != null) {
            EduolGetUtil.ShareActionforvideo(share_media, (Activity) getContext(), new UMImage(getContext(), R.drawable.ic_launcher), TargetUrl, //目标路径
                    Title, Content, umShareListener);
        } else {
            EduolGetUtil.ShareActionforlink(share_media, (Activity) getContext(), new UMImage(getContext(), R.drawable.ic_launcher), BaseApplication.getInstance().getString(R.string.share_download_url), //目标路径
                    BaseApplication.getInstance().getString(R.string.share_download_content1), BaseApplication.getInstance().getString(R.string.share_content2), umShareListener);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                // QQ and QZONE require SHARE_MEDIA.QQ to be installed, and WEIXIN and
                // WEIXIN_CIRCLE require SHARE_MEDIA.WEIXIN; otherwise only a toast is shown.
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(),SHARE_MEDIA.QQ)){
                    share_media = SHARE_MEDIA.QQ;
                    sharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.qq_zone:
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(),SHARE_MEDIA.QQ)){
                    share_media = SHARE_MEDIA.QZONE;
                    sharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_qq));
                }
                break;
            case R.id.wx_hy:
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(),SHARE_MEDIA.WEIXIN)){
                    share_media = SHARE_MEDIA.WEIXIN;
                    sharActioin();
                }else {
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            case R.id.wx_py:
                if (UMShareAPI.get(getContext()).isInstall((Activity) getContext(),SHARE_MEDIA.WEIXIN)){
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    sharActioin();
                }else{
                    ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.toast_insert_wechat));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_share_pop;
    }
}
