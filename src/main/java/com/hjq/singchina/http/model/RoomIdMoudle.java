/*
 * Wraps a success flag and one DataBean for a live event. The DataBean holds the room, rtc room
 * and group ids, the host nickname and avatar, popularity text, two review counts and two tutor
 * lists. Only DataBean and its nested tutor types implement Serializable; the outer wrapper is a
 * plain class.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Room and tutor ids of a live event; data is handed to the player screen. */
public class RoomIdMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Implementing Serializable lets the object be written with Java serialization. That works
     * only because both nested tutor types implement it too; otherwise writing it throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String roomId;
        private String rtcRoomId;
        private String groupId;
        private String nickName;
        private String avatar;
        private String hotString;
        /**
         * Both counts are ints and read 0 when the reply leaves them out, so a missing count looks
         * the same as a real zero.
         */
        private int trunPublicReviewCnt;
        private int publicReviewCnt;
        private List<AllTutorBean> allTutor;
        private List<ReturnTutorBean> returnTutor;

        public String getRoomId() {
            return roomId;
        }

        public String getRtcRoomId() {
            return rtcRoomId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHotString() {
            return hotString;
        }

        public int getTrunPublicReviewCnt() {
            return trunPublicReviewCnt;
        }

        public int getPublicReviewCnt() {
            return publicReviewCnt;
        }

        public List<AllTutorBean> getAllTutor() {
            return allTutor;
        }

        public List<ReturnTutorBean> getReturnTutor() {
            return returnTutor;
        }

        /**
         * Each entry here pairs a room id with a tutor name, while ReturnTutorBean below carries
         * only a room id.
         */
        public static class AllTutorBean implements Serializable {
            private String roomId;
            private String tutorName;

            public String getRoomId() {
                return roomId;
            }

            public String getTutorName() {
                return tutorName;
            }
        }

        public static class ReturnTutorBean implements Serializable {
            private String roomId;

            public String getRoomId() {
                return roomId;
            }
        }
    }
}
