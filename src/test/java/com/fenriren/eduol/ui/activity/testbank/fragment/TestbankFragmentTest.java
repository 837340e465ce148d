/*
 * Checks the question bank tab for a logged-in user and for a guest. The first test reads the
 * chapter rows of the default sub-course, then switches to a second sub-course and waits for its
 * chapters. The second test shows that both a chapter row and the daily-practice button send a
 * guest to the login screen.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import static com.fenriren.eduol.AppTestSupport.*;
import static com.fenriren.eduol.ui.activity.testbank.BankSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The question bank tab, one page per sub-course of the chosen level, chapters with done / total. */
@RunWith(RobolectricTestRunner.class)
public class TestbankFragmentTest {

    @Test
    public void onePagePerSubCourseWithItsChaptersAndProgress() {
        HomeMainAct main = openBank("13610000111");
        assertNotNull(find(main, "马克思主义基本原理概论"));
        View first = chapterRow(main, "第一章 物质世界和实践");
        // A row shows done over total, here none done out of four, with the start label.
        assertNotNull(in(first, "0 / "));
        assertNotNull(in(first, "4"));
        assertNotNull(in(first, "开始学习"));
        assertNotNull(in(chapterRow(main, "第二章 认识世界和改造世界"), "2"));

        // Tapping the sub-course name swaps the page, and its chapters load before the row can be
        // found.
        tap(find(main, "英语（二）"));
        waitUntil(() -> find(main, "第一单元 阅读理解") != null);
        assertNotNull(in(chapterRow(main, "第一单元 阅读理解"), "2"));
    }

    @Test
    public void itsButtonsAskForLoginFirst() {
        HomeMainAct main = startToMain();
        // No login here; only the phone-state permission is granted, and the tab is reached by
        // moving the home pager to index 2.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> find(main, "第一章 物质世界和实践") != null);
        tap(chapterRow(main, "第一章 物质世界和实践"));
        // The login screen is closed so the next button is tapped from the home screen again.
        next(main, LoginRegisterAct.class).finish();
        tap(find(main, "每日一练"));
        next(main, LoginRegisterAct.class);
    }
}
