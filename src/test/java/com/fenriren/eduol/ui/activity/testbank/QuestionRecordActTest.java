/*
 * Drives the practice-record screen end to end under Robolectric. Each test first makes a
 * handed-in record through the real UI: a chapter practice answered wrong, or a mock exam with a
 * single pick. It then opens the records list from the bank tab and redoes that record. The list
 * opens on mock-exam records, so the chapter test switches kind through the type selector before
 * its row can appear. Each redo is checked against what the next screen loads and against the
 * records the test server saved for that user's phone.
 */
package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.CHAPTER;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.answerWrongAndSubmit;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.bankTab;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.practice;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.questions;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.tap;
import static com.fenriren.eduol.ui.activity.testbank.TestbankSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.fenriren.eduol.ui.activity.testbank.problem.MockTestAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The practice records, by kind, and redoing one: a chapter practice or a mock exam. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRecordActTest {
    private static final String PAPER = "马原模拟卷（一）";

    @Test
    public void handedInPracticeIsListedAndRedoneWithItsQuestions() {
        // Each test logs in with its own phone number, so the server records read back later
        // belong to this run's user alone.
        HomeMainAct main = bankTab("13611002001");
        answerWrongAndSubmit(practice(main));

        tap(main, "做题记录");
        QuestionRecordAct records = next(main, QuestionRecordAct.class);
        waitUntil(() -> find(records, "暂无数据") != null); // mock exams first: none taken
        records.findViewById(R.id.question_record_select_type).performClick();
        // Running the main looper's queued work lets the kind menu opened by the click exist
        // before tap searches for its entry text.
        shadowOf(Looper.getMainLooper()).idle();
        tap(records, "章节练习记录");
        // The chapter title only shows once the chapter-practice records have loaded, and the
        // selector label must then name that kind.
        waitUntil(() -> find(records, CHAPTER) != null);
        assertEquals("章节练习记录", text(records, R.id.question_record_select_type_name));
        assertNotNull(find(records, "继续做题"));

        tap(records, "继续做题");
        // Holds off next until an activity start has actually been recorded by the click.
        waitUntil(() -> shadowOf(records).peekNextStartedActivity() != null);
        ChapterExercisesAct redo = next(records, ChapterExercisesAct.class);
        questions(redo);
        assertEquals("4", text(redo, R.id.tv_quesition_all)); // every question of that practice
        assertEquals(TestbankSteps.SINGLE, text(redo, R.id.xrt_prepare_test_question));
        answerWrongAndSubmit(redo); // the new record keeps the four questions
        // saved.size() - 1 picks the record appended last, the one from the redo, not the one from
        // the first hand-in.
        List<JsonObject> saved = server().userState("records", "13611002001");
        assertEquals(4, saved.get(saved.size() - 1).getAsJsonArray("selected").size());
    }

    @Test
    public void handedInMockExamIsListedFirstAndRedoneFromItsPreparation() {
        HomeMainAct main = bankTab("13611002002");
        tap(main, "模拟考试");
        QuestionTestPagerListAct papers = next(main, QuestionTestPagerListAct.class);
        // The title view and its start button share a parent row, so the button is reached through
        // that parent. That gives this paper's button rather than the first item_tv_start on the
        // screen.
        waitUntil(() -> find(papers, PAPER) != null);
        ((View) find(papers, PAPER).getParent()).findViewById(R.id.item_tv_start).performClick();
        waitUntil(() -> shadowOf(papers).peekNextStartedActivity() != null);
        ExamPreparationPageAct preparation = next(papers, ExamPreparationPageAct.class);
        // Gives the preparation page a second of run time before its start button is pressed.
        pause(1000);
        preparation.findViewById(R.id.tif_btstart).performClick(); // the timed exam
        waitUntil(() -> shadowOf(preparation).peekNextStartedActivity() != null);
        MockTestAct exam = next(preparation, MockTestAct.class);
        questions(exam);
        // Option B on the first question is the only pick; the rest stay unanswered when the exam
        // is handed in.
        exam.findViewById(R.id.check_b).performClick();
        pause(1000);
        exam.findViewById(R.id.tv_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        exam.findViewById(R.id.tip_pop_no).performClick(); // "交卷"
        waitUntil(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // The score screen and the exam are both finished, so the home screen is the one left to
        // open the records from.
        next(exam, MineScoreAct.class).finish();
        exam.finish();

        tap(main, "做题记录");
        QuestionRecordAct records = next(main, QuestionRecordAct.class);
        // Mock exams are the list's default kind, so the paper's row appears without switching.
        waitUntil(() -> find(records, PAPER) != null);
        tap(records, "继续做题");
        waitUntil(() -> shadowOf(records).peekNextStartedActivity() != null);
        // Redoing a mock exam goes back through its preparation page, which shows the same paper
        // and its time limit.
        ExamPreparationPageAct again = next(records, ExamPreparationPageAct.class);
        assertEquals(PAPER, text(again, R.id.tif_name));
        assertEquals("60分钟", text(again, R.id.tif_time));
    }
}
