/* Stand-in for library com.opensource.svgaplayer (SVGA animation renderer; not served by any
 * registry here): an ImageView that takes a decoded animation and stays blank. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps nothing: there is no renderer to play the item. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    /** Nothing to play. */
    public void startAnimation() {
    }
}
