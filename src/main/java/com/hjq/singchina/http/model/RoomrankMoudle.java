/*
 * Holds one DataBean with a member total, an overall count string and a ranks list; each RanksBean
 * gives a nickname, an avatar and its own count string. Every count here is a string, so this code
 * does no arithmetic on them.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Gift ranking of a live room; entry 0 is the host. */
public class RoomrankMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This total is a string, unlike the int totalMember in the IM room info, so it cannot be
         * summed or compared as a number without parsing.
         */
        private String totalMembers;
        private String totalCountString;
        private List<RanksBean> ranks;

        public String getTotalMembers() {
            return totalMembers;
        }

        public String getTotalCountString() {
            return totalCountString;
        }

        public List<RanksBean> getRanks() {
            return ranks;
        }

        public static class RanksBean {
            private String nickName;
            private String avatar;
            private String totalCountString;

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTotalCountString() {
                return totalCountString;
            }
        }
    }
}
