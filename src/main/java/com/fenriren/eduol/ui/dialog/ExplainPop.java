/*
 * Shows an explanation popup built from tip_dialog_pop, titled "说明" (explanation), with its no
 * button hidden and an OK button that dismisses it. Text given to the constructor, or later to
 * showAsDropDown, replaces EXPLAIN.
 */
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

/**
 * Explains the figures of the learning record page; text replaces the default explanation.
 */
public class ExplainPop extends PopupWindow {
    private static final String EXPLAIN = "1、正确率：近30天每天做题的正确率。\n2、学习时长：近30天每天观看课程视频的时长（小时）。\n3、连续学习天数、做题总数和总学习时长按学习记录累计。";
    private final TextView text;

    public ExplainPop(Activity context, String content) {
        // Focusable, so it takes input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.tip_dialog_pop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background lets the focusable popup close on an outside touch.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tip_pop_title)).setText("说明");
        text = view.findViewById(R.id.tip_pop_text);
        text.setVisibility(View.VISIBLE);
        // A null content falls back to EXPLAIN.
        text.setText(content == null ? EXPLAIN : content);
        view.findViewById(R.id.tip_pop_no).setVisibility(View.GONE);
        TextView ok = view.findViewById(R.id.tip_pop_yes);
        ok.setText("知道了");
        ok.setOnClickListener(v -> dismiss());
    }

    /**
     * Despite the name it is not anchored below the view: it is centred in the anchor's window. A
     * null content keeps whatever text is already shown.
     */
    public void showAsDropDown(View anchor, String content) {
        if (content != null) {
            text.setText(content);
        }
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
