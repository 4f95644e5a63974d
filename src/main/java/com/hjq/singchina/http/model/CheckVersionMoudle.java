/*
 * Holds version-check data nested as result, resultData and a RES list. Each entry gives a version
 * string, a patch code, a force-update flag, a file URL and a patch note.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class CheckVersionMoudle {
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
             * The upper-case names RES and FORCEUPDATE carry through to getRES and getFORCEUPDATE.
             */
            private List<RESBean> RES;

            public List<RESBean> getRES() {
                return RES;
            }

            public static class RESBean {
                /**
                 * patchCode and FORCEUPDATE are ints that read 0 when absent, so a missing force
                 * flag looks the same as an explicit 0.
                 */
                private int patchCode;
                private String version;
                private int FORCEUPDATE;
                private String fileUrl;
                private String patchNote;

                public int getPatchCode() {
                    return patchCode;
                }

                public String getVersion() {
                    return version;
                }

                public int getFORCEUPDATE() {
                    return FORCEUPDATE;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public String getPatchNote() {
                    return patchNote;
                }
            }
        }
    }
}
