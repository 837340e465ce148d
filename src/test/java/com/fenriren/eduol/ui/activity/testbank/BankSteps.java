package com.fenriren.eduol.ui.activity.testbank;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.login;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

/** Steps the question bank tests share: the logged-in question bank tab, taps, the question pages. */
public final class BankSteps {
    private BankSteps() {
    }

    /** First launch, login as phone, then the question bank tab with the logged-in chapter list shown. */
    public static HomeMainAct openBank(String phone) {
        HomeMainAct main = startToMain();
        login(main, phone);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> find(main, "0 / ") != null);
        return main;
    }

    /** A tap as a user makes it: a moment after the last one (the app drops taps within 1 s), then the screen settles. */
    public static void tap(View view) {
        pause(1000);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The whole row of a chapter of the list. */
    public static View chapterRow(Activity main, String chapter) {
        return (View) find(main, chapter).getParent();
    }

    /** The view of question page i of a question player. */
    public static View page(Activity player, int i) {
        ViewPager pager = player.findViewById(R.id.vp_groupsViewPager);
        return (View) pager.getAdapter().instantiateItem(pager, i);
    }

    public static int currentPage(Activity player) {
        return ((ViewPager) player.findViewById(R.id.vp_groupsViewPager)).getCurrentItem();
    }

    /** The view inside root whose text is exactly this (shown or not), or null. */
    public static View in(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = in(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    public static void returnResult(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
