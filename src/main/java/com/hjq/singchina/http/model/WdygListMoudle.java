/*
 * Read-only reply listing bought courses under result.resultData.resultTable. Each row has a
 * course type id, a name, a picture, an order time and a payment type. Every nesting level can be
 * null, so check it before descending.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Courses the user has bought. */
public class WdygListMoudle {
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
                /**
                 * courseTypeId is the id string that ties a row to its course.
                 */
                private String courseTypeId;
                private String typeName;
                private String picture;
                /**
                 * orderTime is kept as an unparsed string.
                 */
                private String orderTime;
                /**
                 * payType is a double, not an int, so a code of 1 reads back as 1.0. Compare it
                 * numerically rather than as text.
                 */
                private double payType;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getPicture() {
                    return picture;
                }

                public String getOrderTime() {
                    return orderTime;
                }

                public double getPayType() {
                    return payType;
                }
            }
        }
    }
}
