/*
 * Read-only response model whose result and resultData chain ends in a list named table, with rows
 * holding one integer, result.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class JiezouTestResMoudle {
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
            /**
             * The list is named table, not resultTable, so code written for the other models here
             * cannot be reused for it.
             */
            private List<TableBean> table;

            public List<TableBean> getTable() {
                return table;
            }

            public static class TableBean {
                private int result;

                public int getResult() {
                    return result;
                }
            }
        }
    }
}
