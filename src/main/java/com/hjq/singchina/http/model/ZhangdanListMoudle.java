/*
 * Parsed reply for a bill page: success, then result → resultData → resultTable, one
 * ResultTableBean per bill entry. Values arrive by reflection only. Any level may be null when its
 * key is absent, and success then reads false.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** One page of the coin bill; totalFee is in cents. */
public class ZhangdanListMoudle {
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
                private String orderNo;
                private String summary;
                /**
                 * symbol and amount are separate strings. This class never combines or parses
                 * them, so any arithmetic needs an explicit parse first.
                 */
                private String symbol;
                private String amount;
                private String orderTime;
                private String payTypeString;
                /**
                 * The year and month are kept as strings, not numbers, so parse them before
                 * comparing or sorting numerically.
                 */
                private String invoiceYear;
                private String invoiceMonth;
                /**
                 * This int is in cents, so 1999 means 19.99. Integer division drops the cents
                 * (1999 / 100 = 19), so divide by 100.0 for display. A missing key reads as 0.
                 */
                private int totalFee;

                public String getOrderNo() {
                    return orderNo;
                }

                public String getSummary() {
                    return summary;
                }

                public String getSymbol() {
                    return symbol;
                }

                public String getAmount() {
                    return amount;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public String getPayTypeString() {
                    return payTypeString;
                }

                public String getInvoiceYear() {
                    return invoiceYear;
                }

                public String getInvoiceMonth() {
                    return invoiceMonth;
                }

                public int getTotalFee() {
                    return totalFee;
                }
            }
        }
    }
}
