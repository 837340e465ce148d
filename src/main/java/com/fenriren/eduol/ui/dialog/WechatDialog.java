/*
 * Centered popup that loads a contact account for the current course and, on OK, either opens a
 * returned link in a web view or copies the account name and launches the chat app.
 * initPopupContent starts loadweixin, binds the buttons and sets the texts for showtype.
 * loadweixin answers from the per-instance contentCache when it holds the course, and otherwise
 * requests the list over the network and caches it. setContent reads the first list entry into
 * threeTitle and weixinLink, which addTeacherWechat then uses.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.MineApi;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.BaseWebViewActivity;
import com.fenriren.eduol.entity.mine.WXBean;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;
import com.taltevan.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WechatDialog extends CenterPopupView {
    /**
     * Only the value 2 changes the title and message text. Other values keep the layout's own
     * text.
     */
    private int showtype = 0;
    private ImageView imgHeader, imgDismiss;
    private TextView tvTitle, tvMessage, tvCancle, tvOk;
    private String courseId;
    private String weixinLink;
    private String threeTitle;
    private Context mContext;
    private String title;
    /**
     * Results keyed by course id. The cache belongs to this dialog instance only.
     */
    private Map<String, List<WXBean>> contentCache = new HashMap<>();

    public WechatDialog(@NonNull Context context, int type) {
        super(context);
        mContext = context;
        showtype = type;
    }

    /**
     * A non-empty title replaces the title text for every showtype.
     */
    public WechatDialog(@NonNull Context context, int type, String title) {
        super(context);
        mContext = context;
        showtype = type;
        this.title = title;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        loadweixin();
        imgHeader = findViewById(R.id.pop_img_header);
        tvTitle = findViewById(R.id.pop_tv_title);
        tvMessage = findViewById(R.id.pop_tv_message);
        tvCancle = findViewById(R.id.pop_tv_cancle);
        tvOk = findViewById(R.id.pop_tv_ok);
        imgDismiss = findViewById(R.id.pop_img_dismiss);

        tvCancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on whatever threeTitle and weixinLink hold at the moment, which is "" when
                // no result has arrived yet.
                addTeacherWechat();
                dismiss();
            }
        });


        imgDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initPopData();

    }

    private void initPopData() {
        switch (showtype) {
            case 2:
                tvTitle.setText("关注微信号，和同学一起学习");
                tvMessage.setText(mContext.getString(R.string.main_copy_xkw_weChat));
                break;
        }
        // The OK text is set for every showtype.
        tvOk.setText(BaseApplication.getInstance().getString(R.string.main_copy_open_weChat));
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void loadweixin() {
        // String.valueOf never returns null, so the null check below cannot be the one that
        // triggers.
        courseId = String.valueOf(EduolGetUtil.getCourseIdForApplication());
        if (null == courseId
                || "".equals(courseId)
                || !contentCache.containsKey(courseId)
                || null == contentCache.get(courseId)
                || "".equals(contentCache.get(courseId))
        ) {
            // Cleared before the request, so an offline dialog leaves both values empty.
            threeTitle = "";
            weixinLink = "";
            if (!EduolGetUtil.isNetWorkConnected(mContext)) return;
            Map<String, String> map = StringUtils.stringToMap("courseId", courseId);
            RetrofitFactory.getRetrofit().create(MineApi.class)
                    .getAppWeiXinNoLogin(map)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<WXBean>>() {
                        @Override
                        protected void onSuccess(List<WXBean> weiXin) {
                            setContent(weiXin);
                            // Only successful results are cached, so a failed request is tried
                            // again the next time this runs.
                            if (null != courseId && !"".equals(courseId))
                                contentCache.put(courseId, weiXin);
                        }

                        @Override
                        protected void onFail(String mgs, int code, boolean cacheData) {
                            if (!StringUtils.isEmpty(mgs))
                                ToastUtils.showShort(mgs);
                        }
                    });
        } else {
            setContent(contentCache.get(courseId));
        }
    }

    /**
     * 设置数据
     */
    private void setContent(List<WXBean> weiXin) {
        if (null == weiXin || weiXin.size() < 0)
            return;
        try {
            // Only the first entry of the list is used.
            threeTitle = weiXin.get(0).weixinNo;
            String content = weiXin.get(0).content;
            weixinLink = weiXin.get(0).weixinLink;
            // Appends the account name to the message that is already shown, and does not replace
            // it.
            tvMessage.setText(tvMessage.getText().toString()+"详情添加 " + threeTitle);
            if (content.length() > 101)
                content.substring(0, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加老师微信号
     */
    private void addTeacherWechat() {
        // Does nothing when the chat app is not installed.
        if (EduolGetUtil.isWeixinAvilible(mContext)) {
            if (TextUtils.isEmpty(weixinLink)) {
                // With no link, the account name goes to the clipboard before the app is launched,
                // so the user can paste it there.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(threeTitle);
                Intent intent = new Intent();
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                ToastUtils.showShort(BaseApplication.getInstance().getString(R.string.video_live_video_get_xkb_copy));
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is added because mContext may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                mContext.startActivity(intent);
            } else {
                // A link takes priority over copying, and the web view gets the extra "wechat" set
                // to "true".
                mContext.startActivity(new Intent(mContext, BaseWebViewActivity.class)
                        .putExtra("Url", weixinLink)
                        .putExtra("wechat", "true")
                        .putExtra("Title", mContext.getString(R.string.home_content_start_wecaht)));
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wechat_view;
    }
}
