/*
 * Unwraps result, then resultData, into two independent lists. courseResults gives a type id,
 * name, picture, price and original price for each course; teacherResults gives an id, nickname,
 * avatar, resume and LEVEL for each teacher. Each getter returns its field as is, so a list the
 * reply omits reads null, and each list must be checked on its own.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Course and teacher search results. */
public class SearchHaokeListMoudle {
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
            private List<CourseResultsBean> courseResults;
            private List<TeacherResultsBean> teacherResults;

            public List<CourseResultsBean> getCourseResults() {
                return courseResults;
            }

            public List<TeacherResultsBean> getTeacherResults() {
                return teacherResults;
            }

            public static class CourseResultsBean {
                private String courseTypeId;
                private String typeName;
                private String picture;
                /**
                 * Both prices are ints with no unit stated, and they read 0 when the reply omits
                 * them. For example, orgPrice 199 minus price 99 gives 100 in the same unit.
                 */
                private int price;
                private int orgPrice;

                public String getCourseTypeId() {
                    return courseTypeId;
                }

                public String getTypeName() {
                    return typeName;
                }

                public String getPicture() {
                    return picture;
                }

                public int getPrice() {
                    return price;
                }

                public int getOrgPrice() {
                    return orgPrice;
                }
            }

            public static class TeacherResultsBean {
                private String teacherId;
                private String nickName;
                private String avatar;
                private String resume;
                /**
                 * LEVEL keeps its upper-case name as it stands. It is a string, so levels compare
                 * as text, not numbers: "10" sorts before "9".
                 */
                private String LEVEL;

                public String getTeacherId() {
                    return teacherId;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getResume() {
                    return resume;
                }

                public String getLEVEL() {
                    return LEVEL;
                }
            }
        }
    }
}
