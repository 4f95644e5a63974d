/*
 * Parsed list of contest teams: each DataBean is one team with its teachers' names, images,
 * colours and its singers. Both bean levels implement Serializable, and every field type must be
 * serializable as well. Any field added to either bean must itself be Serializable, or serialising
 * a team throws NotSerializableException.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** The contest teams with their singers; a team is handed to the team screen. */
public class ZhanduiListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String singerTeamId;
        private String teacherName;
        private String aTeacher;
        private String teacherPicture;
        private String atPicture;
        private String teacherPng;
        private String aTeacherPng;
        private String badge;
        private String bgColor;
        private String bgPicture;
        /**
         * This list is null when the key is absent, so check it before iterating. The list object
         * itself must also be serializable, as ArrayList is, for the team to serialise.
         */
        private List<SingingContestantsBean> singingContestants;

        public String getSingerTeamId() {
            return singerTeamId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        /**
         * getATeacher and getaTeacherPng differ only in the case of their prefix. Both read fields
         * that begin with a lower-case a.
         */
        public String getATeacher() {
            return aTeacher;
        }

        public String getTeacherPicture() {
            return teacherPicture;
        }

        public String getAtPicture() {
            return atPicture;
        }

        public String getTeacherPng() {
            return teacherPng;
        }

        public String getaTeacherPng() {
            return aTeacherPng;
        }

        public String getBadge() {
            return badge;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgPicture() {
            return bgPicture;
        }

        public List<SingingContestantsBean> getSingingContestants() {
            return singingContestants;
        }

        public static class SingingContestantsBean implements Serializable {
            private String accountId;
            private String nickName;
            private String avatar;
            private String teamName;
            /**
             * Both flags default to false when their key is missing. Their getters are named
             * isIsOut and isIsFollow, not isOut and isFollow.
             */
            private boolean isOut;
            private boolean isFollow;

            public String getAccountId() {
                return accountId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTeamName() {
                return teamName;
            }

            public boolean isIsOut() {
                return isOut;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            /**
             * This is the only setter in the model. It changes only this in-memory singer and
             * sends nothing anywhere.
             */
            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
