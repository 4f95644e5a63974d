/*
 * Read-only response model whose result, resultData and resultTable chain ends in rows of nine
 * strings: img, the male and female std, guide and pre values, bpm and std. Every value is read
 * through a getter, and a caller must walk all three levels before reaching a row.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JiezouTestMoudle {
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
            private List<ResultTableBean> resultTable;

            public List<ResultTableBean> getResultTable() {
                return resultTable;
            }

            public static class ResultTableBean {
                private String img;
                private String maleStd;
                private String maleGuide;
                private String malePre;
                private String femaleStd;
                private String femaleGuide;
                /**
                 * The field and getter are spelled feMalePre with a capital M, so they do not
                 * follow the casing of femaleStd and femaleGuide.
                 */
                private String feMalePre;
                /**
                 * bpm is a string, so a caller must parse it before using it as a number.
                 */
                private String bpm;
                /**
                 * std is a separate field from the male and female variants, and the class does
                 * not relate them.
                 */
                private String std;

                public String getImg() {
                    return img;
                }

                public String getMaleStd() {
                    return maleStd;
                }

                public String getMaleGuide() {
                    return maleGuide;
                }

                public String getMalePre() {
                    return malePre;
                }

                public String getFemaleStd() {
                    return femaleStd;
                }

                public String getFemaleGuide() {
                    return femaleGuide;
                }

                public String getFeMalePre() {
                    return feMalePre;
                }

                public String getBpm() {
                    return bpm;
                }

                public String getStd() {
                    return std;
                }
            }
        }
    }
}
