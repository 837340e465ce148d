package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.login;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionAct;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionDetailAct;
import com.fenriren.eduol.ui.activity.testbank.search.SearchQuestionResultAct;

/** Steps through the question bank tab as a user takes them. */
public final class TestbankSteps {
    public static final String CHAPTER = "第一章 物质世界和实践";
    public static final String SINGLE = "马克思主义哲学的根本特征是(2.0分)";
    public static final String JUDGE = "意识是人脑对客观存在的反映。(1.0分)";

    private TestbankSteps() {
    }

    /** The first launch, logged in as phone, on the question bank tab with its chapters. */
    public static HomeMainAct bankTab(String phone) {
        HomeMainAct main = startToMain();
        login(main, phone);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> find(main, CHAPTER) != null);
        return main;
    }

    /** The detail of the first question found for the word, from the tab's search. */
    public static SearchQuestionDetailAct searchDetail(HomeMainAct main, String word) {
        tap(main, "搜索题目");
        SearchQuestionAct search = next(main, SearchQuestionAct.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.img_start_search).performClick();
        SearchQuestionResultAct results = next(search, SearchQuestionResultAct.class);
        rows(results, R.id.rv_search_result).getChildAt(0).performClick();
        return next(results, SearchQuestionDetailAct.class);
    }

    /** Taps the shown text (its nearest view that listens for taps). */
    public static void tap(Activity activity, String text) {
        View v = find(activity, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pager of the question screen once its questions are in. */
    public static ViewPager questions(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_groupsViewPager);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pager;
    }

    /** The row list of a list screen once it has rows. */
    public static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** Chapter exercises of the first chapter, as the chapter row and its popup start them. */
    public static ChapterExercisesAct practice(HomeMainAct main) {
        tap(main, CHAPTER);
        if (find(main, "确定") != null) { // a user who is no VIP shares once first
            tap(main, "确定");
            tap(main, CHAPTER);
        }
        pause(1000);
        tap(main, "开始练习");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        ChapterExercisesAct exercises = next(main, ChapterExercisesAct.class);
        questions(exercises);
        return exercises;
    }

    /** The page (question view) of the question screen that shows this question text. */
    public static View page(Activity activity, String question) {
        View v = find(activity, question);
        while (!(v.getParent() instanceof ViewPager)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Answers the first question (single choice, right answer A) wrong and hands the practice in. */
    public static void answerWrongAndSubmit(ChapterExercisesAct exercises) {
        answerWrongAndSubmit(exercises, false);
    }

    /** As above; with judge, the third question (true or false, right answer A) is also answered wrong. */
    public static void answerWrongAndSubmit(ChapterExercisesAct exercises, boolean judge) {
        exercises.findViewById(R.id.check_b).performClick();
        pause(1000);
        if (judge) {
            questions(exercises).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            page(exercises, JUDGE).findViewById(R.id.check_b).performClick();
            pause(1000);
        }
        exercises.findViewById(R.id.tv_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        exercises.findViewById(R.id.tip_pop_no).performClick(); // "交卷" on "still N to do"
        waitUntil(() -> shadowOf(exercises).peekNextStartedActivity() != null);
        next(exercises, MineScoreAct.class).finish();
        exercises.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
