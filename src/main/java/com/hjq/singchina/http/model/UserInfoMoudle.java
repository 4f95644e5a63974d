/*
 * Holds the reply to a profile request as read-only fields: a success flag, a message and a nested
 * DataBean with ids, display details and role markers. Callers check isSuccess and then read
 * getData. No method here derives or checks a value, and no setter exists, so an instance cannot
 * be changed through its public methods.
 */
package com.hjq.singchina.http.model;

/** The signed-in user's profile and roles. */
public class UserInfoMoudle {
    /**
     * A boolean field defaults to false, so a reply that lacks this field reads as a failure.
     */
    private boolean success;
    private String message;
    /**
     * Stays null when the reply carries no data, so getData can return null even when success is
     * true.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Ids and text come back as strings that stay null when absent. Role and VIP markers mix ints
     * and booleans, so isVip and rtcRole must be compared by value rather than used as flags.
     */
    public static class DataBean {
        private String userId;
        private String accountId;
        private String roomId;
        private String avatar;
        private String nickName;
        private String mobilePhone;
        private String resume;
        private String accountName;
        private String teacherId;
        /**
         * funList, testRoles, tyHome2021 and expire are kept as raw strings, and nothing here
         * parses them.
         */
        private String funList;
        private String testRoles;
        private String tyHome2021;
        private String expire;
        /**
         * Both ints default to 0 when the reply omits them.
         */
        private int rtcRole;
        private int isVip;
        private boolean isAnchor;
        private boolean isTeacher;
        private boolean hasPassword;

        public String getUserId() {
            return userId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getResume() {
            return resume;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getFunList() {
            return funList;
        }

        public String getTestRoles() {
            return testRoles;
        }

        public String getTyHome2021() {
            return tyHome2021;
        }

        public String getExpire() {
            return expire;
        }

        public int getRtcRole() {
            return rtcRole;
        }

        public int getIsVip() {
            return isVip;
        }

        /**
         * The getters keep a doubled "is" prefix because the boolean fields are themselves named
         * isAnchor and isTeacher.
         */
        public boolean isIsAnchor() {
            return isAnchor;
        }

        public boolean isIsTeacher() {
            return isTeacher;
        }

        public boolean isHasPassword() {
            return hasPassword;
        }
    }
}
