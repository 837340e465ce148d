package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.course.OrderDetial;

/**
 * Renewal reminder for a purchased course that runs out within days; "renew" closes it and
 * calls the listener.
 */
public class ReBuyPop extends PopupWindow {
    private final TextView text;

    public ReBuyPop(Activity context, OrderDetial orderDetial, ViewClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.tip_dialog_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tip_pop_title)).setText("课程续费提醒");
        text = view.findViewById(R.id.tip_pop_text);
        text.setVisibility(View.VISIBLE);
        TextView no = view.findViewById(R.id.tip_pop_no);
        no.setText("暂不");
        no.setOnClickListener(v -> dismiss());
        TextView yes = view.findViewById(R.id.tip_pop_yes);
        yes.setText("立即续费");
        yes.setOnClickListener(v -> {
            dismiss();
            listener.click();
        });
        initData(orderDetial);
    }

    public void initData(OrderDetial orderDetial) {
        if (orderDetial != null) {
            text.setText("您购买的课程《" + orderDetial.getKcname() + "》还有" + orderDetial.getRemainDays() + "天到期，续费后可继续学习。");
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public interface ViewClickListener {
        void click();
    }
}
