/*
 * Holds pairs of sound strings nested as result, resultData and a TC list, with one left value and
 * one right value per entry.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class BoxingMoudle {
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
            private List<TCBean> TC;

            public List<TCBean> getTC() {
                return TC;
            }

            /**
             * Unlike most rows in these responses, TCBean has setters, so callers can replace
             * LSound or RSound after loading.
             */
            public static class TCBean {
                /**
                 * The fields keep their capitalised names, which gives the getters getLSound and
                 * getRSound.
                 */
                private String LSound;
                private String RSound;

                public String getLSound() {
                    return LSound;
                }

                public void setLSound(String LSound) {
                    this.LSound = LSound;
                }

                public String getRSound() {
                    return RSound;
                }

                public void setRSound(String RSound) {
                    this.RSound = RSound;
                }
            }
        }
    }
}
