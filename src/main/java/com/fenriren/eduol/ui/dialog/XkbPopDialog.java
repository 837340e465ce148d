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
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.util.data.LocalDataUtils;

/**
 * Shown once after sign-in: the user's 学考币 balance and what the coins are for.
 */
public class XkbPopDialog extends PopupWindow {
    private final TextView text;

    public XkbPopDialog(Activity context) {
        super(LayoutInflater.from(context).inflate(R.layout.tip_dialog_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tip_pop_title)).setText("学考币");
        text = view.findViewById(R.id.tip_pop_text);
        text.setVisibility(View.VISIBLE);
        view.findViewById(R.id.tip_pop_no).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.tip_pop_yes);
        ok.setText("知道了");
        ok.setOnClickListener(v -> dismiss());
    }

    @Override
    public void showAsDropDown(View anchor) {
        User user = LocalDataUtils.getInstance().getAccount();
        int money = user != null && user.getXkwMoney() != null ? user.getXkwMoney() : 0;
        text.setText("您有" + money + "学考币，购买课程时可抵扣现金；分享给好友可获得更多学考币。");
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
