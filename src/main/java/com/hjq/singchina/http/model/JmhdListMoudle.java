/*
 * Read-only response model with a success flag and a result whose resultData holds a resultTable
 * list. Each row describes an ad entry with two image strings, a validity window from validFrom to
 * validTo, an adUrl with an adJumpType, a name, a description and a joinCount, all as strings.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JmhdListMoudle {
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

            public static class ResultTableBean {
                private String adImg2;
                /**
                 * validFrom and validTo are unparsed strings, so any check of whether the current
                 * time falls between them is left to the caller.
                 */
                private String validFrom;
                private String validTo;
                private String adUrl;
                /**
                 * adJumpType is a string, and this class gives it no fixed set of values.
                 */
                private String adJumpType;
                private String adImg;
                private String adName;
                private String descript;
                /**
                 * joinCount is a string, so a caller must parse it before counting with it.
                 */
                private String joinCount;

                public String getAdImg2() {
                    return adImg2;
                }

                public String getValidFrom() {
                    return validFrom;
                }

                public String getValidTo() {
                    return validTo;
                }

                public String getAdUrl() {
                    return adUrl;
                }

                public String getAdJumpType() {
                    return adJumpType;
                }

                public String getAdImg() {
                    return adImg;
                }

                public String getAdName() {
                    return adName;
                }

                public String getDescript() {
                    return descript;
                }

                public String getJoinCount() {
                    return joinCount;
                }
            }
        }
    }
}
