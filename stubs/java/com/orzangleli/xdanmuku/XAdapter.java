/* Stand-in for library com.orzangleli.xdanmuku (not served by any registry here):
 * builds the views a DanmuContainerView scrolls, reusing views of the same type. */
package com.orzangleli.xdanmuku;

import android.view.View;

public abstract class XAdapter<M extends Model> {

    /** Returns the view for model, binding into convertView when it is a reused one. */
    public abstract View getView(M model, View convertView);

    /** The view types (Model type values) this adapter builds. */
    public abstract int[] getViewTypeArray();

    /** Height in px of one danmaku line. */
    public abstract int getSingleLineHeight();
}
