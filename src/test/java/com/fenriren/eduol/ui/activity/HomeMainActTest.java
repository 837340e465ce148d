/*
 * Brings the app to its main screen and checks that the pager has four pages whose content arrives
 * from the local server. It then presses back twice: the first press leaves the activity running,
 * and the second finishes it and calls System.exit. A temporary SecurityManager turns that exit
 * into a SecurityException, so the test JVM keeps running and the test can see the exit.
 */
package com.fenriren.eduol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

/** The main screen with its four tabs, and leaving it with two back presses. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActTest {

    @Test
    public void fourTabsShowTheirFirstPagesAndSecondBackExits() {
        HomeMainAct main = AppTestSupport.startToMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // home: recommended courses from the server; question bank: the chapters; mine: logged out
        AppTestSupport.waitUntil(() -> AppTestSupport.find(main, "马原精讲班") != null);
        pager.setCurrentItem(2);
        AppTestSupport.waitUntil(() -> AppTestSupport.find(main, "第一章 物质世界和实践") != null);
        pager.setCurrentItem(3);
        TextView login = main.findViewById(R.id.tv_login);
        AppTestSupport.waitUntil(() -> login.isShown());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // The previous manager is kept so that finally restores it even when an assertion fails.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check passes, so the app runs as before and only the exit is
            // refused.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reaching this line means the second press finished without calling System.exit.
            fail("the app exits");
        } catch (SecurityException exit) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
