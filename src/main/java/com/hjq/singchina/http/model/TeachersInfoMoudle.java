/*
 * Holds one teacher's profile under data. Every field is read through a getter, and only the
 * follow flag isFlow can be changed after loading.
 */
package com.hjq.singchina.http.model;

/** Profile of one teacher. */
public class TeachersInfoMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accountId;
        private String bindUserId;
        private String nickName;
        private String avatar;
        private String badgeCircle;
        /**
         * level is a String rather than a number, so any ranking needs parsing first.
         */
        private String level;
        private String education;
        private String experience;
        /**
         * A boolean here that defaults to false when not set. setIsFlow changes the loaded profile
         * in place.
         */
        private boolean isFlow;

        public String getAccountId() {
            return accountId;
        }

        public String getBindUserId() {
            return bindUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBadgeCircle() {
            return badgeCircle;
        }

        public String getLevel() {
            return level;
        }

        public String getEducation() {
            return education;
        }

        public String getExperience() {
            return experience;
        }

        public boolean isIsFlow() {
            return isFlow;
        }

        public void setIsFlow(boolean isFlow) {
            this.isFlow = isFlow;
        }
    }
}
