/* Stand-in for XPopupExt (not served by any registry here): written from the app's callers. */
package com.lxj.xpopupext.listener;

import android.view.View;

/**
 * Told the province / city / area a CityPickerPopup shows while scrolling, and the one confirmed.
 */
public interface CityPickerListener {

    void onCityChange(String province, String city, String area);

    void onCityConfirm(String province, String city, String area, View v);
}
