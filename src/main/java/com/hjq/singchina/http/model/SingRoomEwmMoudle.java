/*
 * Carries the sharing pictures of a sing-off room under result, resultData and the list share.
 * Each row holds a QR code and a mini-program picture, and the classes offer getters only.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Share QR code and mini-program picture of a sing-off room. */
public class SingRoomEwmMoudle {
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
            private List<ShareBean> share;

            public List<ShareBean> getShare() {
                return share;
            }

            public static class ShareBean {
                /**
                 * Both picture fields are Strings and stay null when the reply leaves them out.
                 */
                private String qrcode;
                private String xcxpic;

                public String getQrcode() {
                    return qrcode;
                }

                public String getXcxpic() {
                    return xcxpic;
                }
            }
        }
    }
}
