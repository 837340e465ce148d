package com.greendao.util;

import static com.fenriren.eduol.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.home.HomeSelectCouseChildAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The offline question pack, checked, downloaded and imported into the local database. */
@RunWith(RobolectricTestRunner.class)
public class OffLineQuestionDataUtilTest {

    /** A new process has no check running (the utility is a singleton that outlives a test here). */
    @Before
    public void noCheckRunning() throws ReflectiveOperationException {
        Field checking = OffLineQuestionDataUtil.class.getDeclaredField("isChecking");
        checking.setAccessible(true);
        checking.set(OffLineQuestionDataUtil.getInstance(), false);
    }

    private static List<QuestionLib> local() {
        return new QuestionDaoUtils().queryByIds(Arrays.asList(1007L, 1008L, 1009L));
    }

    @Test
    public void firstLaunchImportsThePackForTheChosenCourse() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeMainAct main = startToMain();
        waitUntil(() -> "2".equals(LocalDataUtils.getInstance().getValueForApplication("tiku_json_version1")));
        waitUntil(() -> local().size() == 2); // course 1's questions; 1009 is course 2's
        QuestionLib q = local().get(0).getId() == 1007 ? local().get(0) : local().get(1);
        assertEquals("abundant 意为丰富的、大量的。", q.getAnalyzeWord());
        assertEquals("单选题", q.getQuestionType().getName());
        assertTrue(new File(main.getExternalCacheDir(), "tiku/1/cache1.json").exists());
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> true);
        assertNull(ShadowDialog.getLatestDialog()); // the bank finds the pack up to date
    }

    @Test
    public void withoutStorageTheBankOffersTheUpdateOnceAndAgainAfterLater() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        HomeSelectCouseChildAct levels = toLevelChoice();
        // the first run's check ends before the main screen's bank pages check again
        waitUntil(() -> "请检查存储卡".equals(ShadowToast.getTextOfLatestToast()));
        HomeMainAct main = firstLevel(levels);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // one prompt for the two sub-course pages
        AlertDialog later = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：2", shadowOf(later).getTitle().toString());
        // "later" ends the check: the next one asks again
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OffLineQuestionDataUtil.getInstance().checkUpdate(main, LocalDataUtils.getInstance().getDeftCourse().getId(), true);
        waitUntil(() -> ShadowDialog.getLatestDialog() != later);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the card is back
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> local().size() == 2);
        assertEquals("2", LocalDataUtils.getInstance().getValueForApplication("tiku_json_version1"));
    }
}
