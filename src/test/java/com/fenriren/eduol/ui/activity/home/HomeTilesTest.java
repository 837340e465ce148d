/*
 * Opens each of the three entry tiles on the home tab and checks the content each one loads. The
 * syllabus test reads the WebView's last loaded HTML through page(), and it switches subjects
 * through the chooser. The registration guide test switches steps by clicking step labels and
 * compares the exact HTML each step loads.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.click;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's tiles: exam syllabus, common questions, registration guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    private static String page(WebView web) {
        // Before anything is loaded, Robolectric reports no data. Returning an empty string lets
        // the waitUntil contains checks keep polling instead of throwing.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void syllabusOfEachSubject() {
        HomeMainAct main = startToMain();
        click(main.findViewById(R.id.ll_home_test));
        HomeChapterWeightAct syllabus = next(main, HomeChapterWeightAct.class);
        WebView web = syllabus.findViewById(R.id.edu_weighweb);
        // The syllabus of the default subject loads asynchronously. The subject name label is
        // checked only after its page arrives.
        waitUntil(() -> page(web).contains("马原考试大纲"));
        assertEquals("马克思主义基本原理概论", ((TextView) syllabus.findViewById(R.id.home_chapter_subject_name)).getText().toString());
        // Choosing another subject from the chooser reloads the same WebView, so the wait below
        // sees the new page replace the old one.
        click(syllabus.findViewById(R.id.ll_select_course));
        tap(find(syllabus, "英语（二）"));
        waitUntil(() -> page(web).contains("英语（二）考试大纲"));
    }

    @Test
    public void commonQuestionsOfTheCourse() {
        HomeMainAct main = startToMain();
        click(main.findViewById(R.id.ll_home_question));
        HomeComproblemsAct questions = next(main, HomeComproblemsAct.class);
        waitUntil(() -> find(questions, "自考本科需要考几门？") != null);
        assertNotNull(find(questions, "如何申请毕业？"));
    }

    @Test
    public void registrationGuideStepByStep() {
        HomeMainAct main = startToMain();
        click(main.findViewById(R.id.ll_home_apply));
        HomeProcessAct guide = next(main, HomeProcessAct.class);
        WebView web = guide.findViewById(R.id.process_web);
        waitUntil(() -> find(guide, "注册") != null && find(guide, "考试") != null);
        // The first step is shown on opening, and the page holds exactly that step's HTML
        // fragment.
        assertEquals("<p>首次报考需在省考试院网站注册。</p>", page(web));
        click(find(guide, "报名"));
        // Clicking a step label loads its HTML at once, so this assertion needs no wait.
        assertEquals("<p>选择考试科目并缴费。</p>", page(web));
    }
}
