/*
 * Displays a block of HTML-formatted text in a full-screen popup with a close button. The
 * constructor inflates the layout, renders the text, wires the close button and builds an inner
 * PopupWindow sized to the display. showAsDropDown then shows that inner window at the screen
 * centre. The class extends PopupWindow, but display and dismissal both go through the inner
 * popupWindow field.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.ui.TouchDark;

public class ChallengegzPop extends PopupWindow {

    Context context;
    PopupWindow popupWindow;
    TextView challenge_gz_close;
    TextView challenge_gz_context;
    String gz_context;

    public ChallengegzPop(Context context, String gz_context) {
        super(context);
        this.context = context;
        this.gz_context = gz_context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final View view = View.inflate(context, R.layout.challenge_gzpop, null);

        challenge_gz_close = (TextView) view.findViewById(R.id.challenge_gz_close);
        challenge_gz_context = (TextView) view.findViewById(R.id.challenge_gz_context);
        //来自Html的解析
        challenge_gz_context.setText(Html.fromHtml(gz_context + ""));
        challenge_gz_close.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        challenge_gz_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is assigned further down in the constructor; this listener only runs
                // on a later click, by which time the field is set.
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(view,
                windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }


    public void showAsDropDown(View v) {
        //在屏幕中央显示
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        //获得焦点
        popupWindow.setFocusable(true);
        //可触摸
        popupWindow.setTouchable(true);
        // The flags are set after showAtLocation, so update() is needed to apply them to the
        // window that is already on screen.
        popupWindow.update();

    }


}
