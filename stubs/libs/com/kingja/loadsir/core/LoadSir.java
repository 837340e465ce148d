// Stand-in for LoadSir: holds the page states set up once through beginBuilder()...commit() and
// wraps a target view with them on register(); the default state is shown at once.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * register() here accepts only a View as target, whereas LoadSir also accepts an Activity or
 * Fragment.
 */
public class LoadSir {
    private static LoadSir sDefault = new LoadSir(new Builder());

    final Map<Class<? extends Callback>, Callback> callbacks;
    final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        callbacks = builder.callbacks;
        defaultCallback = builder.defaultCallback;
    }

    public static LoadSir getDefault() {
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(this, target, onReloadListener);
    }

    public static class Builder {
        private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.put(callback.getClass(), callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public void commit() {
            sDefault = new LoadSir(this);
        }
    }
}
