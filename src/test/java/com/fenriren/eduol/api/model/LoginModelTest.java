/*
 * Drives LoginModel's three calls against the local server in the order a new account needs them:
 * request an SMS code, register with that code, then log in. Each call returns a Flowable, and
 * await blocks on it, so every step finishes before the next one builds its form.
 */
package com.fenriren.eduol.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.entity.User;
import com.taltevan.base.util.CommonEncryptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import localserver.LocalServer;

/** The app's own model code through the setting against the local server: register, then log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {

    @Test
    public void registeredAccountLogsIn() {
        LocalServer server = AppTestSupport.server();
        LoginModel model = new LoginModel();
        Map<String, String> code = new TreeMap<>();
        code.put("phone", "13800000001");
        code.put("timestamp", System.currentTimeMillis() + "");
        await(model.phoneCode(code));

        Map<String, String> form = new TreeMap<>();
        form.put("account", "13800000001");
        form.put("password", "secret1");
        // The code is read back from the server, because registration only passes with the code
        // the server issued for this phone in the first step.
        form.put("checksms", server.lastSmsCode("13800000001"));
        form.put("state", "4");
        await(model.register(CommonEncryptionUtils.getEncryptionMap(form)));

        Map<String, String> login = new TreeMap<>();
        login.put("account", "13800000001");
        login.put("password", "secret1");
        User user = await(model.login(CommonEncryptionUtils.getEncryptionMap(login)));
        assertNotNull(user);
        // The login counts only if the user it returns carries the id the server gave the account
        // when it registered.
        assertEquals(server.userId("13800000001"), user.getId());
    }

    /** Replies are delivered on the main looper, which the test runs until one comes. */
    private static <T> T await(Flowable<T> call) {
        // Only the first value is returned, and waitUntil keeps running until the subscriber has
        // added one.
        List<T> values = new ArrayList<>();
        call.subscribe(values::add);
        AppTestSupport.waitUntil(() -> !values.isEmpty());
        return values.get(0);
    }
}
