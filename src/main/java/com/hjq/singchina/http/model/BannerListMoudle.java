/*
 * Holds banner rows nested as result, resultData and resultTable; each row gives an image, a link
 * URL and an int jump type.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class BannerListMoudle {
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
                private String bannerImg;
                /**
                 * adJumpType reads 0 when absent, so a missing value cannot be told apart from an
                 * explicit 0. Callers use this code to decide how to handle linkUrl.
                 */
                private int adJumpType;
                private String linkUrl;

                public String getBannerImg() {
                    return bannerImg;
                }

                public int getAdJumpType() {
                    return adJumpType;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }
            }
        }
    }
}
