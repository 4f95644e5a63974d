/* Stand-in for the lyrics views of the Agora KTV demo (io.agora.lrcview; a source module, not served by any registry here): written from the app's callers. */
package io.agora.lrcview;

import android.content.Context;
import android.util.AttributeSet;

/** The lyrics list of the song cards and the report screen: shown as LrcView shows them. */
public class LrcListView extends LrcView {

    public LrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
