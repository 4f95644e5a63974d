/* Stand-in for library com.opensource.svgaplayer (SVGA animation renderer; not served by any
 * registry here): a renderer is not rebuilt, so every decode completes on the main thread with an
 * empty animation, which the view shows as nothing, and callers go on as after a real decode. */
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
        complete(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    private void complete(final ParseCompletion callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }
}
