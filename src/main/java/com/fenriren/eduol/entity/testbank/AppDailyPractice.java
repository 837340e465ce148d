/*
 * Pairs an AppDailyPracticeSet with a boxed state that is null when absent.
 */
package com.fenriren.eduol.entity.testbank;

public class AppDailyPractice {
    private AppDailyPracticeSet appDailyPracticeSet;
    private Integer state;

    public AppDailyPracticeSet getAppDailyPracticeSet() {
        return appDailyPracticeSet;
    }

    public Integer getState() {
        return state;
    }
}
