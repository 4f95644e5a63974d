/*
 * Read-only reply for the course home page. After the success flag, result.resultData holds four
 * independent lists: banners, selected courses, courses and teaching courses. Any list can be null
 * on its own, so each section must be checked separately. Every row type carries a courseTypeId,
 * the shared key back to a course.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Course home page: banners, selected, hot and teaching courses; prices are in cents. */
public class XinhaokeListMoudle {
    /**
     * Defaults to false when the reply omits it.
     */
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
             * A banner row carries only a picture and the courseTypeId it points to.
             */
            private List<BannersBean> banners;
            private List<SelectedCourseBean> selectedCourse;
            private List<CoursesBean> courses;
            private List<TeachCoursesBean> teachCourses;

            public List<BannersBean> getBanners() {
                return banners;
            }

            public List<SelectedCourseBean> getSelectedCourse() {
                return selectedCourse;
            }

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public List<TeachCoursesBean> getTeachCourses() {
                return teachCourses;
            }

            public static class BannersBean {
                private String pic;
                private String courseTypeId;

                public String getPic() {
                    return pic;
                }

                public String getCourseTypeId() {
                    return courseTypeId;
                }
            }

            public static class SelectedCourseBean {
                private String courseTypeId;
                private String typeName;
                private String description;
                private String picture;
                /**
                 * Held in cents as a double, so 9900 means 99.00 once divided by 100. The class
                 * does no conversion.
                 */
                private double price;
                /**
                 * orgPrice uses the same unit as price, so an orgPrice of 12900 beside a price of
                 * 9900 reads as 129.00 against 99.00.
                 */
                private double orgPrice;
                /**
                 * childCount is an int that defaults to 0 when absent.
                 */
                private int childCount;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getDescription() {
                    return description;
                }

                public String getPicture() {
                    return picture;
                }

                public double getPrice() {
                    return price;
                }

                public double getOrgPrice() {
                    return orgPrice;
                }

                public int getChildCount() {
                    return childCount;
                }
            }

            /**
             * CoursesBean and TeachCoursesBean have the same four fields but are separate types,
             * so code written for one does not accept the other.
             */
            public static class CoursesBean {
                private String courseTypeId;
                private String typeName;
                /**
                 * categories is one string, not a list.
                 */
                private String categories;
                private String picture;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getCategories() {
                    return categories;
                }

                public String getPicture() {
                    return picture;
                }
            }

            public static class TeachCoursesBean {
                private String courseTypeId;
                private String typeName;
                private String categories;
                private String picture;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getCategories() {
                    return categories;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }
    }
}
