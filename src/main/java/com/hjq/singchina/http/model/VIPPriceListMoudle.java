/*
 * Read-only reply that nests the plan rows three levels deep: result, then resultData, then
 * resultTable. Any level can be null, so callers walking getResult, getResultData and
 * getResultTable must check each one before going further.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** VIP plans with their prices. */
public class VIPPriceListMoudle {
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
                private String id;
                /**
                 * The field and its getter share the spelling desciption.
                 */
                private String desciption;
                /**
                 * Prices are doubles, so a value such as 19.9 may not be held exactly. Format them
                 * for display rather than comparing them for equality.
                 */
                private double salePrice;
                private double costPrice;

                public String getId() {
                    return id;
                }

                public String getDesciption() {
                    return desciption;
                }

                public double getSalePrice() {
                    return salePrice;
                }

                public double getCostPrice() {
                    return costPrice;
                }
            }
        }
    }
}
