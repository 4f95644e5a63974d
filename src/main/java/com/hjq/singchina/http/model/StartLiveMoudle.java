/*
 * Holds the reply to starting a live stream under result, resultData and the list S1. Each row
 * carries the group id, the room id and the push address, and the classes have getters only.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Push address and ids of a newly started live stream. */
public class StartLiveMoudle {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            private List<S1Bean> S1;

            public List<S1Bean> getS1() {
                return S1;
            }

            public static class S1Bean {
                private String groupId;
                private String roomId;
                /**
                 * Each stays null when the reply leaves it out, so check a row before using its
                 * push address.
                 */
                private String PUSHURL;

                public String getGroupId() {
                    return groupId;
                }

                public String getRoomId() {
                    return roomId;
                }

                public String getPUSHURL() {
                    return PUSHURL;
                }
            }
        }
    }
}
