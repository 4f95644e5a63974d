/*
 * Read-only reply for the vocal-range test, with success, message and rows at
 * result.resultData.results. Every class in the tree implements Serializable, so the whole reply
 * can go through Java serialization, unlike the sibling score reply.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Result of the vocal-range test. */
public class YinyuResuleMoudle implements Serializable {
    private boolean success;
    /**
     * message stays null when the reply omits it.
     */
    private String message;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean implements Serializable {
            /**
             * This list is named results, not resultTable, so the getter is getResults.
             */
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean implements Serializable {
                /**
                 * win is a double while score is an int.
                 */
                private double win;
                private int score;
                /**
                 * The field is spelled scorelevel, all lower case after score, and its getter is
                 * getScorelevel.
                 */
                private String scorelevel;
                private String betterText;

                public double getWin() {
                    return win;
                }

                public int getScore() {
                    return score;
                }

                public String getScorelevel() {
                    return scorelevel;
                }

                public String getBetterText() {
                    return betterText;
                }
            }
        }
    }
}
