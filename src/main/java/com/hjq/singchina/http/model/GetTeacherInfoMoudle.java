/*
 * Read-only response model whose data object holds a single record of avatar, name, level, resume
 * and teacherNo, all strings.
 */
package com.hjq.singchina.http.model;

public class GetTeacherInfoMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String name;
        /**
         * level is a string here, while GetCommentMoudle stores its level as an int.
         */
        private String level;
        private String resume;
        private String teacherNo;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getResume() {
            return resume;
        }

        public String getTeacherNo() {
            return teacherNo;
        }
    }
}
