/* Stand-in for the OpenInstall SDK (com.fm.openinstall; an install-attribution cloud service not served by any registry
 * here): written from the app's callers; it never delivers wake-up or install data. */
package com.fm.openinstall.model;

/** Data an install or wake-up link carried: channel code and bound data (never delivered here). */
public class AppData {

    private String channel;
    private String data;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppData{channel=" + channel + ", data=" + data + "}";
    }
}
