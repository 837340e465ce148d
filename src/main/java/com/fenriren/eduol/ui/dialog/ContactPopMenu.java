/*
 * Shows an answer sheet for a set of questions: counts of answered, wrong and unanswered
 * questions, plus a list grouped by question type. The constructor inflates the sheet, wires the
 * close and submit buttons, fills the sheet once via LoadDate and wraps it in an inner PopupWindow
 * as wide as the display. showAsDropDown refills the sheet from the saved answers and shows it
 * centred. The static tnum is reset to 1 both on a click of the close button and when the inner
 * window is dismissed.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.ui.adapter.testbank.ConwdateListAdapter;
import com.fenriren.eduol.util.data.LocalDataUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactPopMenu extends PopupWindow {
    /**
     * Shared by all instances because it is static; this class only ever writes 1 to it.
     */
    public static int tnum = 1;
    Activity context;
    PopupWindow popupWindow;
    String questionType;
    List<QuestionLib> iproblemList;
    ListView mExpandableListView;
    TextView cnt_anwer;
    TextView cnt_wrong;
    TextView cnt_notanwer;
    TextView pop_tv_submit;

    public ContactPopMenu(final Activity context, List<QuestionLib> iproblemList,
                          String questionType, final onSubmitClickListener onSubmitClickListener) {
        this.context = context;
        this.questionType = questionType;
        this.iproblemList = iproblemList;

        View view = LayoutInflater.from(context).inflate(R.layout.answer_sheet_ppw, null);
        TextView zuotik_close = (TextView) view.findViewById(R.id.zuotik_close);
        cnt_anwer = (TextView) view.findViewById(R.id.cnt_anwer);
        cnt_wrong = (TextView) view.findViewById(R.id.cnt_wrong);
        cnt_notanwer = (TextView) view.findViewById(R.id.cnt_notanwer);
        mExpandableListView = (ListView) view.findViewById(R.id.expandableListView);
        pop_tv_submit = view.findViewById(R.id.pop_tv_submit);

        zuotik_close.setOnClickListener(new ShaiXuan());
        // Without a submit listener, the submit button is hidden rather than left inert.
        if (onSubmitClickListener != null) {
            pop_tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the caller's submit action runs.
                    popupWindow.dismiss();
                    onSubmitClickListener.click();
                }
            });
        } else {
            pop_tv_submit.setVisibility(View.GONE);
        }

        LoadDate();

        WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);

        popupWindow = new PopupWindow(view,
                windowManager.getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        popupWindow.setBackgroundDrawable(new ColorDrawable(
                context.getResources().getColor(R.color.translucence)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tnum = 1;
            }
        });
    }


    /**
     * Called both at construction and on every show, so the counts reflect the saved answers at
     * the time of display.
     */
    public void LoadDate() {
        int totleAnswer = 0;
        int totleWrong = 0;
        List<List<QuestionLib>> sortQuestionlist = new ArrayList<>(0);
        String wait = "";
        // Joins each question's type name with a trailing comma, then splits the string back into
        // names in list order; for types A, B, A the string is "A,B,A," and the split gives A, B,
        // A because Java drops trailing empty strings.
        for (int i = 0; i < iproblemList.size(); i++) {
            wait += iproblemList.get(i).getQuestionType().getName() + ",";
        }
        questionType = wait;
        List<String> RepetitionDate = new ArrayList<>(0);
        // Keeps only the first occurrence of each name, so A, B, A becomes [A, B] in order of
        // first appearance. With an empty question list, splitting "" yields one empty name, which
        // gives one empty group.
        for (int i = 0; i < questionType.split(",").length; i++) {
            if (!RepetitionDate.contains(questionType.split(",")[i])) {
                RepetitionDate.add(questionType.split(",")[i]);
            }
        }

        // Builds one sub-list per distinct type, in RepetitionDate order, so index i of both lists
        // refers to the same type: for A, B, A the groups are [q0, q2] and [q1].
        for (int i = 0; i < RepetitionDate.size(); i++) {
            List<QuestionLib> list_sort = new ArrayList<>(0);
            for (int j = 0; j < iproblemList.size(); j++) {
                if (RepetitionDate.get(i).equals(iproblemList.get(j).getQuestionType().getName())) {
                    list_sort.add(iproblemList.get(j));
                }
            }
            sortQuestionlist.add(list_sort);
        }
        List<SaveProblem> pblist = LocalDataUtils.getInstance()
                .getsetProblem();

        if (pblist != null) {
            for (SaveProblem s : pblist) {
                // Answer states 1 and 2 count as answered and 4 counts as wrong; any other value
                // is counted in neither.
                if (s.getAnswerCorrect().equals(2) || s.getAnswerCorrect().equals(1)) {
                    totleAnswer++;
                } else if (s.getAnswerCorrect().equals(4)) {
                    totleWrong++;
                }
            }
        }

        // Example: 10 questions with 3 answered and 2 wrong leaves 5 unanswered; the saved list is
        // not matched against these questions, so this figure comes purely from the counts.
        int cntNotAnswer = iproblemList.size() - totleAnswer - totleWrong;

        cnt_anwer.setText(totleAnswer + "");
        cnt_wrong.setText(totleWrong + "");
        cnt_notanwer.setText(cntNotAnswer + "");

        ConwdateListAdapter adapter = new ConwdateListAdapter(context,
                RepetitionDate, sortQuestionlist, pblist);
        mExpandableListView.setAdapter(adapter);

    }

    public void showAsDropDown(View v) {
        LoadDate();
        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        //获得焦点
        popupWindow.setFocusable(true);
        //可触摸
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
        super.showAsDropDown(v);
    }

    /**
     * Only the inner window is dismissed, and only when it is currently showing.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    class ShaiXuan implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The reset happens on every click, before the id is checked.
            tnum = 1;
            switch (v.getId()) {
                case R.id.zuotik_close:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    public interface onSubmitClickListener {
        void click();
    }
}
