package com.hjq.singchina.http.model;

import java.util.List;

/**
 * Holds a response that nests a list of title and id pairs three levels deep: result, then
 * resultData, then resultTable. Each level stays null when it is not supplied, so check each one
 * before reading the next. The fields have no setters, so values reach them only by reflection.
 */
public class KSongZjListMoudle {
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
                private String title;
                private String id;

                public String getTitle() {
                    return title;
                }

                public String getId() {
                    return id;
                }
            }
        }
    }
}
