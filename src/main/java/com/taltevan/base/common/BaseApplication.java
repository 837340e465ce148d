/*
 * Keeps a static application Context and sets up the global LoadSir state callbacks when the
 * process starts.
 */
package com.taltevan.base.common;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;
import com.taltevan.base.sample.loadsir.PPTEmptyCallback;
import com.taltevan.base.sample.loadsir.ProfileEmptyCallback;

public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set in onCreate, so getAppContext returns null if it is called before the
        // application object is created.
        appContext = this;
        // Registers the six state callbacks once for the whole process, before any screen uses
        // LoadSir; LoadingCallback is the default state shown on registration.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NetWorkErrorCallback())
                .addCallback(new PPTEmptyCallback())
                .addCallback(new ProfileEmptyCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
