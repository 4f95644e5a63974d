/*
 * Read-only reply for the pitch test's final score, nested as result.resultData.resultTable. Only
 * the row type implements Serializable. A single row can go through Java serialization, but the
 * outer reply objects cannot.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/** Final score of the pitch test. */
public class YinZhunFinishMoudle {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ResultDataBean resultData;

        public ResultDataBean getResultData() {
            return resultData;
        }

        public static class ResultDataBean {
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean implements Serializable {
                /**
                 * win is a double while score is an int, and the class does not relate the two.
                 */
                private double win;
                private int score;
                /**
                 * The field here is spelled scoreLevel. The vocal-range reply spells its field
                 * scorelevel, so code reading one row type does not fit the other.
                 */
                private String scoreLevel;
                private String betterText;

                public double getWin() {
                    return win;
                }

                public int getScore() {
                    return score;
                }

                public String getScoreLevel() {
                    return scoreLevel;
                }

                public String getBetterText() {
                    return betterText;
                }
            }
        }
    }
}
