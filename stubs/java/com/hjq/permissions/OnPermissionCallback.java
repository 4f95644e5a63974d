/* Stand-in for library com.hjq.permissions (not served by any registry here): the answer to a
 * permission request, written from the app's callers. */
package com.hjq.permissions;

import java.util.List;

/**
 * Gets the granted permissions and then, if any were refused, the refused ones.
 */
public interface OnPermissionCallback {

    /** all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean never) {}
}
