/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

/** Social log-in types. */
public final class UmengLogin {

    /** The user of a successful log-in (never delivered here). */
    public static class LoginData {

        private String id;
        private String name;
        private String sex;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable t);

        default void onCancel(Platform platform) {
        }
    }
}
