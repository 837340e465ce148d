/*
 * Fills tip_dialog_pop from a PopViewBean when the popup's content is initialised. The header
 * image and the message are made visible only when the bean has them. The title is always shown,
 * and the no button is shown only when isShowBtnNo is true.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The app's confirm popup: optional header image, title (may hold HTML), optional message, and
 * a yes / no button pair; each button closes the popup, then reports to OnPopClick.
 */
public class DefaultDialog extends CenterPopupView {
    private final PopViewBean bean;
    private final OnPopClick onPopClick;

    public DefaultDialog(@NonNull Context context, PopViewBean bean, OnPopClick onPopClick) {
        super(context);
        this.bean = bean;
        this.onPopClick = onPopClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.tip_dialog_pop;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ImageView header = findViewById(R.id.tip_pop_header);
        if (bean.getImgHeader() != null) {
            // The header is made visible only here; without an image its visibility stays as the
            // layout sets it.
            header.setImageDrawable(bean.getImgHeader());
            header.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tip_pop_title)).setText(Html.fromHtml(bean.getTitle() == null ? "" : bean.getTitle()));
        TextView message = findViewById(R.id.tip_pop_text);
        // A null or empty message leaves the view untouched, so an empty text never takes up
        // space.
        if (!TextUtils.isEmpty(bean.getMessage())) {
            message.setText(Html.fromHtml(bean.getMessage()));
            message.setVisibility(View.VISIBLE);
        }
        TextView no = findViewById(R.id.tip_pop_no);
        no.setText(bean.getBtnNoName());
        no.setVisibility(bean.isShowBtnNo() ? View.VISIBLE : View.GONE);
        no.setOnClickListener(v -> {
            // Dismissing comes before the callback, so a callback that shows another popup does so
            // after this one starts closing.
            dismiss();
            if (onPopClick != null) onPopClick.onCancle();
        });
        TextView yes = findViewById(R.id.tip_pop_yes);
        yes.setText(bean.getBtnYesName());
        yes.setOnClickListener(v -> {
            dismiss();
            // A null OnPopClick still lets either button close the popup.
            if (onPopClick != null) onPopClick.onClick();
        });
    }

    public interface OnPopClick {
        void onClick();

        void onCancle();
    }
}
