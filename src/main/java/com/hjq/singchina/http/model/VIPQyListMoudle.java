/*
 * Read-only reply nesting benefit rows as result.resultData.resultTable. Each level may be null,
 * so check it before descending.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** VIP benefits. */
public class VIPQyListMoudle {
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
                 * Each benefit row is three strings that stay null when absent from the reply.
                 */
                private String icon;
                private String title;
                private String description;

                public String getIcon() {
                    return icon;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }
            }
        }
    }
}
