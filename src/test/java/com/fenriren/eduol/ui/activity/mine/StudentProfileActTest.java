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
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** M17 the student archive: enrolment and payment records from the server, receipts zoomed. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileActTest {

    private static StudentProfileAct open(String phone) {
        HomeMainAct main = AppTestSupport.startToMain();
        AppTestSupport.login(main, phone);
        MineTests.click(MineTests.mine(main).findViewById(R.id.ll_profile));
        return AppTestSupport.next(main, StudentProfileAct.class);
    }

    @Test
    public void recordsPaymentsAndReceiptsAreShown() {
        StudentProfileAct act = open("13615000017");
        AppTestSupport.waitUntil(() -> AppTestSupport.find(act, "李四") != null);
        View root = act.getWindow().getDecorView();
        assertEquals("女", text(root, R.id.tv_user_sex));
        assertEquals("440101199505052345", text(root, R.id.tv_user_idcard));
        View card = ((RecyclerView) act.findViewById(R.id.rv_course_list)).getChildAt(0);
        assertEquals("行政管理专科报名信息", text(card, R.id.item_tv_course_titlle));
        assertEquals("已缴费", text(card, R.id.item_tv_info_status));
        assertEquals("中山大学", text(card, R.id.item_tv_info_school));
        assertEquals("广州市天河区", text(card, R.id.item_tv_info_address));
        assertEquals("2025-03-01", text(card, R.id.item_tv_info_time));
        boolean open = card.findViewById(R.id.item_ll_apply_info).isShown();
        card.findViewById(R.id.item_img_arrow).performClick();
        assertEquals(!open, card.findViewById(R.id.item_ll_apply_info).isShown());

        card.findViewById(R.id.item_fl_teacher_one).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        card.findViewById(R.id.item_fl_teacher_two).performClick();
        assertEquals("暂无招生老师电话", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.item_fl_payment_details).performClick();
        StudentProfileDetailsAct details = AppTestSupport.next(act, StudentProfileDetailsAct.class);
        RecyclerView payments = details.findViewById(R.id.rv_money_details);
        assertEquals("缴费类别：支付宝", text(payments.getChildAt(0), R.id.item_tv_pay_title));
        assertEquals("2600", text(payments.getChildAt(0), R.id.item_tv_pay_num));
        assertEquals("费用审核中", text(payments.getChildAt(1), R.id.item_tv_electronic_receipt));
        assertFalse(payments.getChildAt(1).findViewById(R.id.item_tv_electronic_receipt).isEnabled());

        payments.getChildAt(0).findViewById(R.id.item_tv_electronic_receipt).performClick();
        Intent zoom = shadowOf(details).peekNextStartedActivity();
        assertEquals(Arrays.asList("http://cloud.example/yunmanager/receipt/2a.png", "http://cloud.example/yunmanager/receipt/2b.png"),
                zoom.getStringArrayListExtra("imageData"));
        ZoomImageActivity receipts = AppTestSupport.next(details, ZoomImageActivity.class);
        ViewPager pager = receipts.findViewById(R.id.zoom_image_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aStudentWithoutRecordsSeesTheEmptyArchive() {
        StudentProfileAct act = open("13615000018");
        AppTestSupport.waitUntil(() -> AppTestSupport.find(act, "暂无档案信息") != null);
        assertFalse(act.findViewById(R.id.rv_course_list).isShown());
    }
}
