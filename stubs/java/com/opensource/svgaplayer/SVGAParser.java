/* Stand-in for library com.opensource.svgaplayer (SVGA animation renderer; not served by any
 * registry here): decodes nothing; every decode reports onError on the main thread, so callers
 * go on without an animation. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class SVGAParser {

    /** Result of a decode. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        fail(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        fail(callback);
    }

    private void fail(final ParseCompletion callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
