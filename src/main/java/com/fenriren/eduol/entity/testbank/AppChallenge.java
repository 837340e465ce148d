/*
 * Pairs an AppChallengeSet with an Integer state.
 */
package com.fenriren.eduol.entity.testbank;

public class AppChallenge {
    private AppChallengeSet appChallengeSet;
    private Integer state;

    public AppChallengeSet getAppChallengeSet() {
        return appChallengeSet;
    }

    public Integer getState() {
        return state;
    }

    /**
     * Adds a Float level and a rule string to AppDailyPracticeSet. The inherited id, subcourseId,
     * questionIdSet and count fields are private there, so they are read only through the parent's
     * getters.
     */
    public static class AppChallengeSet extends AppDailyPracticeSet {
        private Float level;
        private String rule;

        public Float getLevel() {
            return level;
        }

        public String getRule() {
            return rule;
        }
    }
}
