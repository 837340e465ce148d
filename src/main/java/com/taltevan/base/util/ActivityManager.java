/*
 * Process-wide singleton list of activities. Entries are appended by addActivity and taken out by
 * removeActivity, which the base activities call from onCreate and onDestroy. The finish methods
 * loop over a copy of the list, so it may change during the loop without breaking it. On an empty
 * list, each finish method does nothing.
 */
package com.taltevan.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open screens, oldest first; fed by the base activities. */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the screen added last. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.get(activities.size() - 1).finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: instances of subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
