/*
 * Opens the student archive from the mine tab and checks what the server's records turn into. A
 * record becomes an enrolment card with a status, a date and a teacher who can be called. Its
 * payment list has receipt links that open a zoomable image pager. An account with no records gets
 * an empty-state message. Each test waits for server-sourced text to appear before inspecting
 * views, because loading is asynchronous.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The student archive: enrolment and payment records from the server, receipts zoomed. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileActTest {

    @Test
    public void recordsPaymentsAndReceiptsAreShown() {
        StudentProfileAct act = MineTests.open(MineTests.main("13615000017"), R.id.ll_profile, StudentProfileAct.class);
        // Waiting for a name from the record ensures the list is filled before its first child is
        // read.
        AppTestSupport.waitUntil(() -> AppTestSupport.find(act, "李四") != null);
        View card = ((RecyclerView) act.findViewById(R.id.rv_course_list)).getChildAt(0);
        assertEquals("行政管理专科报名信息", text(card, R.id.item_tv_course_titlle));
        assertEquals("已缴费", text(card, R.id.item_tv_info_status));
        assertEquals("2025-03-01", text(card, R.id.item_tv_info_time));
        card.findViewById(R.id.item_fl_teacher_one).performClick();
        // Tapping the first teacher starts an intent whose data is a tel: URI with that teacher's
        // number.
        assertEquals("tel:13900000001", shadowOf(act).getNextStartedActivity().getDataString());

        card.findViewById(R.id.item_fl_payment_details).performClick();
        StudentProfileDetailsAct details = AppTestSupport.next(act, StudentProfileDetailsAct.class);
        RecyclerView payments = details.findViewById(R.id.rv_money_details);
        assertEquals("缴费类别：支付宝", text(payments.getChildAt(0), R.id.item_tv_pay_title));
        // The second payment is still under review, so its receipt button is disabled and only the
        // first one is tapped.
        assertFalse(payments.getChildAt(1).findViewById(R.id.item_tv_electronic_receipt).isEnabled()); // 费用审核中
        payments.getChildAt(0).findViewById(R.id.item_tv_electronic_receipt).performClick();
        // peek leaves the intent queued, so the call to next below can still pick up the zoom
        // screen. The intent carries the receipt image URLs as a string list under imageData.
        Intent zoom = shadowOf(details).peekNextStartedActivity();
        assertEquals(Arrays.asList("http://cloud.example/yunmanager/receipt/2a.png", "http://cloud.example/yunmanager/receipt/2b.png"),
                zoom.getStringArrayListExtra("imageData"));
        ViewPager pager = AppTestSupport.next(details, ZoomImageActivity.class).findViewById(R.id.zoom_image_viewpager);
        // Two receipt images give a pager of two pages.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void aStudentWithoutRecordsSeesTheEmptyArchive() {
        StudentProfileAct act = MineTests.open(MineTests.main("13615000018"), R.id.ll_profile, StudentProfileAct.class);
        AppTestSupport.waitUntil(() -> AppTestSupport.find(act, "暂无档案信息") != null);
    }
}
