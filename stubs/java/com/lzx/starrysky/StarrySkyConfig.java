/* Stand-in for the StarrySky music player library (not served by any registry here): written from the app's callers. */
package com.lzx.starrysky;

/**
 * Player settings, built as {@code new StarrySkyConfig().newBuilder().isOpenNotification(true).build()}.
 * The stand-in plays in-process and shows no notification, so the flag is only kept.
 */
public class StarrySkyConfig {

    boolean openNotification;

    public Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final StarrySkyConfig mConfig = new StarrySkyConfig();

        public Builder isOpenNotification(boolean open) {
            mConfig.openNotification = open;
            return this;
        }

        public StarrySkyConfig build() {
            return mConfig;
        }
    }
}
