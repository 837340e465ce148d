package com.fenriren.eduol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import localserver.LocalServer;

/** The local server with the setting pointing the app at it, and waiting for the app's replies. */
public final class AppTestSupport {
    private static LocalServer server;

    private AppTestSupport() {
    }

    public static synchronized LocalServer server() {
        if (server == null) {
            server = LocalServer.start();
        }
        System.setProperty("eduol.server", server.getBaseUrl());
        System.setProperty("eduol.server.key", server.getPublicKey());
        return server;
    }

    /** Runs the main looper (where replies are delivered) until the condition holds, 15 s at most. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
