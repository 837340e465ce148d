/*
 * Drives the profile screen, opened from the home screen's mine tab, through edits to the nickname
 * and QQ fields. Each result is checked in three places: the screen's own labels, the mine tab and
 * the fake server's account record. The edit helper is the shared path for every case. It taps a
 * row, fills the popup's text field and presses its post button, then returns the popup. A test
 * can then wait for the popup to close on success, or see it stay open when the entry is refused.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit nickname and QQ: stored on the server, shown on the profile and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessageActTest {

    private static PopupWindow edit(PersonalMessageAct act, int row, String typed) {
        MineTests.click(act.findViewById(row));
        PopupWindow pop = MineTests.popup();
        ((EditText) pop.getContentView().findViewById(R.id.error_etxt)).setText(typed);
        pop.getContentView().findViewById(R.id.error_post).performClick();
        return pop;
    }

    @Test
    public void nicknameAndQqAreStoredOnTheServerAndShown() {
        HomeMainAct main = MineTests.main("13615000030");
        PersonalMessageAct act = MineTests.open(main, R.id.tv_user_setting, PersonalMessageAct.class);
        // Before any edit the nickname is the account's default, made from the last four digits of
        // the phone number: 13615000030 gives 0030.
        assertEquals("学员0030", text(act, R.id.personal_msg_update_name));
        PopupWindow name = edit(act, R.id.personal_Update_name_re, "小明同学");
        // The save finishes asynchronously, so the toast and the labels are checked only after the
        // popup has closed.
        AppTestSupport.waitUntil(() -> !name.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        PopupWindow qq = edit(act, R.id.personal_Update_qq_re, "12345678");
        AppTestSupport.waitUntil(() -> !qq.isShowing());
        assertEquals("小明同学", text(act, R.id.personal_msg_update_name));
        assertEquals("12345678", text(act, R.id.personal_msg_update_qq));
        assertEquals("小明同学", text(MineTests.mine(main), R.id.tv_user_name));
        // Reading the stored account from the server proves the change was sent, not only shown on
        // screen.
        assertEquals("小明同学", AppTestSupport.server().account("13615000030").get("nickName").getAsString());
        assertEquals("12345678", AppTestSupport.server().account("13615000030").get("qq").getAsString());
    }

    @Test
    public void emptyOrTooLongEntriesAreRefused() {
        PersonalMessageAct act = MineTests.open(MineTests.main("13615000031"), R.id.tv_user_setting, PersonalMessageAct.class);
        // Whitespace alone counts as empty, so two spaces are refused and the popup stays open.
        assertTrue(edit(act, R.id.personal_Update_name_re, "  ").isShowing());
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Twenty characters are over the nickname limit, and 15 digits are over the QQ limit.
        assertTrue(edit(act, R.id.personal_Update_name_re, "一二三四五六七八九十一二三四五六七八九十").isShowing());
        assertEquals("昵称过长", ShadowToast.getTextOfLatestToast());
        assertTrue(edit(act, R.id.personal_Update_qq_re, "123456789012345").isShowing());
        assertEquals("QQ号过长", ShadowToast.getTextOfLatestToast());
        // None of the refused entries reached the server, so the nickname is still the default.
        assertEquals("学员0031", AppTestSupport.server().account("13615000031").get("nickName").getAsString());
    }
}
