/*
 * Mirrors a pushed message with plain getters. It has a top-level groupId, then roomInfo, then
 * data holding the member total, popularity text and a voteRank list whose entries carry only an
 * avatar.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Room info pushed over IM: audience count, popularity and top givers. */
public class RoomInfoImBean {
    private String groupId;
    private RoomInfoBean roomInfo;

    public String getGroupId() {
        return groupId;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public static class RoomInfoBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * This count is 0 both when the room is empty and when the message leaves the count
             * out; the int cannot tell these two cases apart.
             */
            private int totalMember;
            private String hotString;
            private List<VoteRankBean> voteRank;

            public int getTotalMember() {
                return totalMember;
            }

            public String getHotString() {
                return hotString;
            }

            public List<VoteRankBean> getVoteRank() {
                return voteRank;
            }

            public static class VoteRankBean {
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
