/*
 * Uses a user whose order for course item 301 the local server has marked paid, logs in and opens
 * the course detail, where the bottom button offers a review. The review screen is built from the
 * intent the detail started, which carries the order id. The test walks through the checks on
 * empty and short text, then submits text with a rating and hands the review's result back to the
 * detail. After that the server holds the order as commented, and the same button leads to
 * studying instead.
 */
package com.fenriren.eduol.ui.activity.home;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.pause;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.openCourse;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.login;
import static com.fenriren.eduol.ui.activity.home.CourseSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reviewing a bought course; the review is stored and shows in the reviews tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluateActTest {

    @Test
    public void boughtCourseIsReviewedOnceThenOffersStudying() {
        String phone = "13612000005";
        // markCoursePaid returns the id of the order it creates, which the review intent must
        // carry.
        String orderId = server().markCoursePaid(server().addAccount(phone, "123456"), 301);
        HomeMainAct main = startToMain();
        login(main, phone);
        HomeCourseDetailsAct detail = openCourse(main, "马原精讲班");
        // The review label appears only once the detail has loaded this user's paid order.
        waitUntil(() -> find(detail, "立即评价") != null);
        tap(detail.findViewById(R.id.coursedails_buy));
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(orderId, asked.getStringExtra("orderId"));
        CourseEvaluateAct review = Robolectric.buildActivity(CourseEvaluateAct.class, asked).setup().get();
        EditText text = review.findViewById(R.id.et_course_evaluate);

        tap(review.findViewById(R.id.rtv_course_evaluate_commit));
        // Empty text is refused first; "很好" below has two characters, so the next refusal is for
        // text shorter than five.
        assertEquals("不能为空！", ShadowToast.getTextOfLatestToast());
        text.setText("很好");
        tap(review.findViewById(R.id.rtv_course_evaluate_commit));
        assertEquals("不少于5个字！", ShadowToast.getTextOfLatestToast());
        text.setText("讲得清楚，例题很多");
        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        pause(1000);
        tap(review.findViewById(R.id.rtv_course_evaluate_commit));
        waitUntil(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not hand the result back by itself, so the review's result code and
        // intent are passed to the detail as a returning activity's would be.
        shadowOf(detail).receiveResult(asked, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        waitUntil(() -> find(detail, "讲得清楚，例题很多") != null);
        assertNotNull(find(detail, "立即学习"));
        JsonObject order = server().account(phone).getAsJsonArray("orders").get(0).getAsJsonObject();
        // commentState 1 on the account's first order is the server's record that the review was
        // stored.
        assertEquals(1, order.get("commentState").getAsInt());

        // A fresh detail for the same course shows the study button, which opens MineCourseAct and
        // finishes the detail.
        HomeCourseDetailsAct again = openCourse(main, "马原精讲班");
        waitUntil(() -> find(again, "立即学习") != null);
        tap(again.findViewById(R.id.coursedails_buy));
        assertEquals(MineCourseAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
