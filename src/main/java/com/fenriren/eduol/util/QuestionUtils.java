package com.fenriren.eduol.util;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.taltevan.base.widget.rictextview.CheckXRichText;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shared parts of the question pages: their arguments and their answer options.
 */
public class QuestionUtils {
    /** Every option box built and still alive, resized together by checkTextSize. */
    private static final Set<CheckBox> OPTIONS = Collections.newSetFromMap(new WeakHashMap<CheckBox, Boolean>());

    /**
     * The arguments BaseQuestionFragment reads in onCreate.
     */
    public static Bundle getQuestionCommonBunlde(QuestionLib questionLib, SaveProblem saveProblem, boolean isPager, int indexPage, int pageSize) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionLib", questionLib);
        bundle.putSerializable("SaveProblem", saveProblem);
        bundle.putBoolean("IsPager", isPager);
        bundle.putInt("indexPage", indexPage);
        bundle.putInt("pageSize", pageSize);
        return bundle;
    }

    /**
     * Fills optionsView (the inflated check_item) with one box per non-empty option A..J and
     * returns them by key, in order. Boxes check_a / check_b of the layout are reused, the others
     * are added below them. With single, a tap goes to pagerClick in a paper (isPager) and to
     * practiceClick otherwise; a single-answer question without option texts (true/false) gets
     * "正确" / "错误". Multiple-answer boxes just toggle, and the page reads them on submit.
     */
    public static Map<String, CheckBox> checkQustion(boolean single, View optionsView, QuestionLib questionLib,
                                                     CheckXRichText.CheckCallback callback, boolean isPager, View root,
                                                     View.OnClickListener pagerClick, View.OnClickListener practiceClick) {
        Map<String, CheckBox> options = new LinkedHashMap<>();
        String[] texts = {questionLib.getA(), questionLib.getB(), questionLib.getC(), questionLib.getD(), questionLib.getE(),
                questionLib.getF(), questionLib.getG(), questionLib.getH(), questionLib.getI(), questionLib.getJ()};
        boolean none = true;
        for (String t : texts) {
            none &= StringUtils.isEmpty(t);
        }
        if (single && none) {
            texts[0] = "正确";
            texts[1] = "错误";
        }
        View first = optionsView.findViewById(R.id.check_a);
        View second = optionsView.findViewById(R.id.check_b);
        ViewGroup container = first != null && first.getParent() instanceof ViewGroup ? (ViewGroup) first.getParent()
                : optionsView instanceof ViewGroup ? (ViewGroup) optionsView : null;
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
        }
        View.OnClickListener click = single ? (isPager ? pagerClick : practiceClick) : null;
        int textSize = SkinSPUtils.GetSaveTextSize();
        for (int i = 0; i < texts.length; i++) {
            View existing = i == 0 ? first : i == 1 ? second : null;
            if (StringUtils.isEmpty(texts[i])) {
                if (existing != null) {
                    existing.setVisibility(View.GONE);
                }
                continue;
            }
            CheckBox box;
            if (existing instanceof CheckBox) {
                box = (CheckBox) existing;
            } else if (container != null) {
                box = new CheckXRichText(container.getContext());
                if (i < 2) {
                    box.setId(i == 0 ? R.id.check_a : R.id.check_b);
                }
                box.setPadding(0, 16, 0, 16);
                container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                continue;
            }
            String key = String.valueOf((char) ('A' + i));
            String html = key + ". " + texts[i];
            if (box instanceof CheckXRichText) {
                ((CheckXRichText) box).callback(callback);
                ((CheckXRichText) box).text(html);
            } else {
                box.setText(Html.fromHtml(html));
            }
            if (textSize >= 15) {
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            box.setOnClickListener(click);
            OPTIONS.add(box);
            options.put(key, box);
        }
        return options;
    }

    /**
     * Applies the chosen text size (sp) to the options on screen.
     */
    public static void checkTextSize(int textSize) {
        for (CheckBox box : OPTIONS) {
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }
}
