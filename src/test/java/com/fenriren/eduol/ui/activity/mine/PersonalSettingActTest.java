/*
 * Covers the settings screen opened from the mine tab's settings icon. It checks the Wi-Fi-only
 * download switch, which must survive closing and reopening the screen, and the cache-size label
 * and its clear action. It also checks the about page's version and official-site link, logging
 * out, and deleting the account. The first test writes a real file into the video cache directory
 * so the size label and the clearing have something to measure. The second test follows a deleted
 * account back to the login page to show that the server refuses it.
 */
package com.fenriren.eduol.ui.activity.mine;

import static com.fenriren.eduol.ui.activity.mine.MineTests.click;
import static com.fenriren.eduol.ui.activity.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.ui.activity.mine.login.LoginRegisterAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Settings (Wi-Fi-only, clear cache, version), about us, logging out and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActTest {

    /**
     * The switch state is visible only through the icon, so the helper reads which drawable
     * resource the icon was created from.
     */
    private static int wifiIcon(PersonalSettingAct settings) {
        return shadowOf(((ImageView) settings.findViewById(R.id.personal_user_download_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void wifiOnlyIsKeptCacheIsClearedAboutShowsTheVersionAndLogOut() throws IOException {
        HomeMainAct main = MineTests.main("13615000060");
        // a cached course video of 1.5 MB; no courseware was ever opened (no PPT folder)
        File video = new File(Constant.PATH_VIDEO_CACHE_TWO, "cached.mp4");
        video.getParentFile().mkdirs();
        // 1536 * 1024 bytes is exactly 1.5 MiB, which the label shows as 1.5M. The PPT folder is
        // absent, so the size comes from this file alone.
        Files.write(video.toPath(), new byte[1536 * 1024]);
        assertFalse(new File(Constant.PATH_COURSE_PPT).exists());

        PersonalSettingAct settings = MineTests.open(main, R.id.img_setting, PersonalSettingAct.class);
        assertEquals("3.4.9", text(settings, R.id.version_num));
        assertEquals("1.5M", text(settings, R.id.personal_setting_clear));
        // The switch starts checked and one tap turns it off. Finishing and reopening the screen
        // proves the new state is read back from storage rather than kept in the old screen.
        assertEquals(R.drawable.ck_wifi_check, wifiIcon(settings));
        click(settings.findViewById(R.id.personal_setting_download_wifi_all));
        settings.finish();
        settings = MineTests.open(main, R.id.img_setting, PersonalSettingAct.class);
        assertEquals(R.drawable.ck_wifi_uncheck, wifiIcon(settings));

        click(settings.findViewById(R.id.rl_clear_cache));
        // The tap opens a confirm view inside the same screen. After confirming, the file is gone
        // and the label drops to 0M.
        settings.findViewById(R.id.rtv_clear_cache_confirm).performClick();
        assertFalse(video.exists());
        assertEquals("0M", text(settings, R.id.personal_setting_clear));
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.personal_setting_about));
        PersonalAboutAct about = AppTestSupport.next(settings, PersonalAboutAct.class);
        // The about page repeats the settings screen's version with a V prefix.
        assertEquals("版本号：V3.4.9", text(about, R.id.copyright_number));
        click(about.findViewById(R.id.about_official));
        Intent site = shadowOf(about).getNextStartedActivity();
        // The official-site row hands the address to another app through an ACTION_VIEW intent
        // instead of loading it in place.
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.official-site.example", site.getDataString());

        // Logging out goes through a yes/no tip popup. After yes, the stored account is cleared
        // and the mine tab shows its login entry again. A reopened settings screen then hides the
        // logout row.
        click(settings.findViewById(R.id.personl_setting_exit));
        click(settings.findViewById(R.id.tip_pop_yes));
        assertTrue(settings.isFinishing());
        assertNull(LocalDataUtils.getInstance().getAccount());
        assertTrue(MineTests.mine(main).findViewById(R.id.tv_login).isShown());
        assertFalse(MineTests.open(main, R.id.img_setting, PersonalSettingAct.class).findViewById(R.id.ll_user_exit).isShown());
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() {
        HomeMainAct main = MineTests.main("13615000061");
        PersonalSettingAct settings = MineTests.open(main, R.id.img_setting, PersonalSettingAct.class);
        // Deletion takes two confirmations, the submit card and then the dialog's common button.
        // The request is asynchronous, so the test waits for the delete screen to finish.
        click(settings.findViewById(R.id.personl_setting_user_delete));
        UserDeleteAct delete = AppTestSupport.next(settings, UserDeleteAct.class);
        click(delete.findViewById(R.id.cv_submit));
        delete.findViewById(R.id.common_btn_tv).performClick();
        AppTestSupport.waitUntil(delete::isFinishing);
        assertEquals("您已成功注销账户", ShadowToast.getTextOfLatestToast());
        // The settings screen underneath closes too. The server keeps the account record but marks
        // it with a deleted field.
        assertTrue(settings.isFinishing());
        assertTrue(AppTestSupport.server().account("13615000061").has("deleted"));
        assertTrue(MineTests.mine(main).findViewById(R.id.tv_login).isShown());

        // logging in again is refused
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppTestSupport.pause(1000); // the login entry drops a tap within 1 s of the last (real clock)
        LoginRegisterAct login = MineTests.open(main, R.id.tv_login, LoginRegisterAct.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13615000061");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_user_agree)).setChecked(true);
        // The same pause again, because typing is instant and the login tap would otherwise land
        // within a second of the page opening.
        AppTestSupport.pause(1000);
        login.findViewById(R.id.tv_login).performClick();
        // The refusal arrives as a toast after the server replies, and nothing is stored as the
        // local account.
        AppTestSupport.waitUntil(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LocalDataUtils.getInstance().getAccount());
    }
}
