/*
 * Goes from the bank tab through the past-paper list and preparation screen into MockTestAct in
 * practice mode. There it answers the first question wrong and leaves. It checks that the answer
 * shows at once, that no hand-in button appears, and that leaving stores no record on the server
 * for the user.
 */
package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.testbank.problem.MockTestAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Past real papers, from their list through the preparation page, here in study mode. */
@RunWith(RobolectricTestRunner.class)
public class HistoryQuestionTestPagerListActTest {

    @Test
    public void pastPaperOpensInStudyModeWithAnswersAtOnce() {
        HomeMainAct main = openBank("13610000151");
        tap(find(main, "历年真题"));
        HistoryQuestionTestPagerListAct list = next(main, HistoryQuestionTestPagerListAct.class);
        waitUntil(() -> find(list, "2023年10月马原真题") != null);
        // The start button is looked up inside the paper's own row, the parent of its title, so no
        // other paper's button is taken.
        tap(in((View) find(list, "2023年10月马原真题").getParent(), "开始做题"));
        ExamPreparationPageAct prep = next(list, ExamPreparationPageAct.class);
        assertNotNull(find(prep, "历年真题"));
        assertNotNull(find(prep, "150分钟"));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the questions are loaded
        tap(find(prep, "练习模式"));
        MockTestAct exam = next(prep, MockTestAct.class);
        // The player's coMenu field is polled until it is non-null before its pages are read.
        waitUntil(() -> exam.coMenu != null);

        assertFalse(exam.findViewById(R.id.tv_test).isShown()); // nothing to hand in
        View first = page(exam, 0);
        tap(first.findViewById(R.id.check_b)); // wrong: the right answer and explanation show at once
        assertTrue(first.findViewById(R.id.ll_activity_prepare_test_wrongLayout).isShown());
        assertEquals("A", ((TextView) first.findViewById(R.id.tv_reference_answer)).getText().toString());
        // The back button finishes the player at once, with no hand-in step.
        tap(exam.findViewById(R.id.rl_back));
        assertTrue(exam.isFinishing());
        // The records state for this phone stays empty after the practice run.
        assertTrue(server().userState("records", "13610000151").isEmpty());
    }
}
