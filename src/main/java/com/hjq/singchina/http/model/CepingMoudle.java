/*
 * Holds a list of results nested as result, resultData and results, where each entry carries only
 * a data string.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class CepingMoudle {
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
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            public static class ResultsBean {
                /**
                 * The payload is a raw string, so any structured content must be parsed by the
                 * caller.
                 */
                private String data;

                public String getData() {
                    return data;
                }
            }
        }
    }
}
