/* Stand-in for library com.orzangleli.xdanmuku (not served by any registry here):
 * base of a danmaku item: its view type and the playback time (ms) at which it shows. */
package com.orzangleli.xdanmuku;

public class Model {

    int type;
    long showTime;

    public void setType(int type) {
        this.type = type;
    }

    /** Playback position in ms at which DanmuContainerView.onProgress shows this item. */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
