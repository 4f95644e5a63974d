/*
 * Holds course entries nested as result, resultData and a course list. Each entry has a type id, a
 * picture, a type name, a description and two prices.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class CourseListMoudle {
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
            private List<CourseBean> course;

            public List<CourseBean> getCourse() {
                return course;
            }

            public static class CourseBean {
                private String courseTypeId;
                private String picture;
                private String typeName;
                /**
                 * Prices are doubles, so sums can show binary rounding; for example, 0.1 plus 0.2
                 * gives 0.30000000000000004, so format values before display.
                 */
                private double price;
                /**
                 * orgPrice sits beside price, and both read 0.0 when absent, so a missing price
                 * cannot be told apart from a price of 0.0.
                 */
                private double orgPrice;
                private String description;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getPicture() {
                    return picture;
                }

                public String getTypeName() {
                    return typeName;
                }

                public double getPrice() {
                    return price;
                }

                public double getOrgPrice() {
                    return orgPrice;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
