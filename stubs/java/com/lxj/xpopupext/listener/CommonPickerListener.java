/* Stand-in for XPopupExt (not served by any registry here): written from the app's callers. */
package com.lxj.xpopupext.listener;

/**
 * Told the row a picker confirmed: its index and text.
 */
public interface CommonPickerListener {

    void onItemSelected(int index, String itemText);
}
