/*
 * Read-only response model with a success flag and a result that nests resultData, whose list is
 * named products rather than resultTable. Each product row holds an avatar, a nickname and a
 * buyTime string.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class GmryListMoudle {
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
            /**
             * The list field is named products here, so code written for the resultTable models
             * cannot read it.
             */
            private List<ProductsBean> products;

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {
                private String avatar;
                private String nickName;
                /**
                 * buyTime is kept as an unparsed string.
                 */
                private String buyTime;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getBuyTime() {
                    return buyTime;
                }
            }
        }
    }
}
