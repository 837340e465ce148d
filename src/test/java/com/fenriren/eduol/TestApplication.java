package com.fenriren.eduol;

import com.fenriren.eduol.base.BaseApplication;

/**
 * The app's Application as the manifest names it, but for onTerminate: Robolectric ends every test
 * with onTerminate (a device never calls it), and the app's System.exit there would end the test JVM.
 */
public class TestApplication extends BaseApplication {
    @Override
    public void onTerminate() {
    }
}
