package com.fenriren.eduol.util.base;

import static com.fenriren.eduol.AppTestSupport.find;
import static com.fenriren.eduol.AppTestSupport.login;
import static com.fenriren.eduol.AppTestSupport.next;
import static com.fenriren.eduol.AppTestSupport.server;
import static com.fenriren.eduol.AppTestSupport.startToMain;
import static com.fenriren.eduol.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.AppSplashAct;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.fenriren.eduol.util.data.LocalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The stored account logs in again silently, at each start and when the server says its token expired. */
@RunWith(RobolectricTestRunner.class)
public class EduolGetUtilUserLoginTest {

    private static HomeMainAct relaunch() {
        AppSplashAct splash = Robolectric.buildActivity(AppSplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return next(splash, HomeMainAct.class);
    }

    /** What another device or the back office does to the account on the server. */
    private static void serverCall(String pathAndQuery) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + pathAndQuery).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    private static void rename(Integer id, String phone, String name) throws IOException {
        serverCall("/tiku/user/editUser.do?id=" + id + "&account=" + phone + "&nickName=" + name);
    }

    @Test
    public void storedAccountLogsInAgainAtStartAndAfterAnExpiredToken() throws Exception {
        String phone = "13614000020";
        login(startToMain(), phone);
        Integer id = server().userId(phone);
        // renamed elsewhere while the app is closed: the next start logs in again and has the new name
        rename(id, phone, "Renamed20");
        HomeMainAct main = relaunch();
        waitUntil(() -> "Renamed20".equals(LocalDataUtils.getInstance().getAccount().getNickName()));

        // the token expires while the app runs: a logged-in call (the next sub-course's chapters) is
        // answered 1001, the app logs in again (with the name changed meanwhile) and loads again
        rename(id, phone, "Renamed21");
        server().expireSessions(phone);
        ViewPager tabs = main.findViewById(R.id.view_pager);
        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        find(main, "英语（二）").performClick();
        waitUntil(() -> "Renamed21".equals(LocalDataUtils.getInstance().getAccount().getNickName()));
        waitUntil(() -> find(main, "第一章 物质世界和实践") != null);
        tabs.setCurrentItem(3);
        waitUntil(() -> find(main, "Renamed21") != null);

        // the account is deleted on the server: the next start's login fails and the app logs out
        serverCall("/tiku/user/getUserLogoutStatus.do?id=" + id);
        HomeMainAct after = relaunch();
        waitUntil(() -> LocalDataUtils.getInstance().getAccount() == null);
        ((ViewPager) after.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitUntil(() -> after.findViewById(R.id.tv_login).isShown());
    }
}
