/*
 * Read-only response model with a success flag and a result whose resultData list, named results,
 * holds rows of level, betterText, an int score and a double win.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

public class JieZouFinishMoudle {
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
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            /**
             * Only ResultsBean implements Serializable, so a single row can be passed on by Java
             * serialization while the wrappers cannot. All of its fields are Strings or
             * primitives, which Java serialization can write.
             */
            public static class ResultsBean implements Serializable {
                private String level;
                private String betterText;
                private int score;
                /**
                 * win is a double while score is an int.
                 */
                private double win;

                public String getLevel() {
                    return level;
                }

                public String getBetterText() {
                    return betterText;
                }

                public int getScore() {
                    return score;
                }

                public double getWin() {
                    return win;
                }
            }
        }
    }
}
