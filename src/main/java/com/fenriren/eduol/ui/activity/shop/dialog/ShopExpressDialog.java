/*
 * Shows the express details for one express number in a centered, cancelable dialog. onCreate
 * inflates the layout and binds the views through ButterKnife, then sets up the list and buttons
 * and starts the server query. The success callback fills the header texts and hands the tracking
 * entries to the RecyclerView adapter. On failure the loading view switches to its error state,
 * and its listener reruns the same query. The avatar url and the express number are fixed at
 * construction and reused by the copy button and by every retry.
 */
package com.fenriren.eduol.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.shop.adapter.ShopExpressRvAdapter;
import com.fenriren.eduol.ui.activity.shop.base.net.BaseResponseCallback;
import com.fenriren.eduol.ui.activity.shop.base.net.HttpManager;
import com.fenriren.eduol.ui.activity.shop.entity.ShopExpressInfo;
import com.fenriren.eduol.ui.activity.shop.widget.CustomLoadingView;
import com.fenriren.eduol.util.img.glide.GlideUtils;

import java.util.ArrayList;

public class ShopExpressDialog extends Dialog {


    @BindView(R.id.shop_express_title)
    TextView mExpressTitle;
    @BindView(R.id.shop_express_head)
    ImageView mExpressHead;
    @BindView(R.id.shop_express_name)
    TextView mExpressName;
    @BindView(R.id.shop_express_id)
    TextView mExpressId;
    @BindView(R.id.shop_express_copy)
    TextView mExpressCopy;
    @BindView(R.id.shop_express_address)
    TextView mExpressAddress;
    @BindView(R.id.shop_express_orderId)
    TextView mExpressOrderId;
    @BindView(R.id.shop_express_loading)
    CustomLoadingView loadingView;
    @BindView(R.id.shop_express_rv)
    RecyclerView mExpressRv;
    @BindView(R.id.shop_express_close)
    ImageView mExpressClose;
    private Context mContext;
    private String expressNumber;
    private String headUrl;
    private ShopExpressRvAdapter adapter;

    /**
     * Only stores the arguments; the views exist only after onCreate runs on first show, so
     * nothing here touches them.
     */
    public ShopExpressDialog(@NonNull Context context, String expressNumber,String headUrl) {
        super(context, R.style.custom_share_dialog_theme);
        mContext = context;
        this.headUrl = headUrl;
        this.expressNumber = expressNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_shop_express_dialog, null);
        setContentView(contentView);
        // The window size is set after setContentView so the dialog wraps its content and sits
        // centered. getWindow() is checked because it may return null.
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        // Binding must follow setContentView: the binding looks views up in the window's decor
        // view and throws for any required id it cannot find.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        queryExpressInfo();
    }

    private void initView() {
        GlideUtils.loadRoundCircleImage(mContext,headUrl,mExpressHead);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mExpressRv.setLayoutManager(manager);
        // The adapter starts with an empty list, and the query result replaces it through
        // setNewData.
        adapter = new ShopExpressRvAdapter(R.layout.item_shop_express_rv, new ArrayList<>());
        mExpressRv.setAdapter(adapter);
        mExpressClose.setOnClickListener(view -> dismiss());
        mExpressCopy.setOnClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw express number given to the constructor, not the text of mExpressId,
            // which carries a prefix.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", expressNumber));
            Toast.makeText(mContext, "内容已复制到粘贴板", Toast.LENGTH_SHORT).show();
        });
        // Retry path: tapping the error view reruns the query, and the query first switches the
        // view back to the loading state.
        loadingView.setErrorListener(v -> queryExpressInfo());
    }

    private void queryExpressInfo() {
        loadingView.setShowLoading();
        HttpManager.getIns()
                .getEduolServer()
                .queryExpressInfo(expressNumber
                        , new BaseResponseCallback<ShopExpressInfo>() {
                    @Override
                    public void onSuccess(ShopExpressInfo o) {
                        // On success the loading view is hidden entirely rather than reset. The
                        // copy button is made visible only here, so it keeps its layout visibility
                        // until data arrives.
                        loadingView.setVisibility(View.GONE);
                        adapter.setNewData(o.getList());
                        mExpressName.setText(o.getExpName());
                        mExpressId.setText("快递单号：" + expressNumber);
                        mExpressOrderId.setText("订单编号：" + o.getOrderId());
                        mExpressAddress.setText("收货地址：" + o.getReceivingAddress());
                        mExpressCopy.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String msg, int errNo) {
                        // On failure only the loading view changes; the texts and the list keep
                        // whatever they showed before, and msg and errNo are not used.
                        loadingView.setShowErrorView();
                    }
                });
    }

}
