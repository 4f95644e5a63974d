/*
 * Holds the star students list under result, resultData and the list stars. Each row gives an
 * account, its profile text, a vote total and a follow marker. Only the follow marker can be
 * changed after loading, through its setter.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Star students list. */
public class StarStudentListMoudle {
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
            private List<StarsBean> stars;

            public List<StarsBean> getStars() {
                return stars;
            }

            public static class StarsBean {
                private String accountId;
                private String nickName;
                private String avatar;
                private String resume;
                private int totalVote;
                /**
                 * An int rather than a boolean, 0 when not set. setIsFlow changes a loaded row in
                 * place, and any caller comparing it must use the same int values the reply uses.
                 */
                private int isFlow;

                public String getAccountId() {
                    return accountId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getResume() {
                    return resume;
                }

                public int getTotalVote() {
                    return totalVote;
                }

                public int getIsFlow() {
                    return isFlow;
                }

                public void setIsFlow(int isFlow) {
                    this.isFlow = isFlow;
                }
            }
        }
    }
}
