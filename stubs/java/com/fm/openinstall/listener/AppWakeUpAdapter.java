/* Stand-in for the OpenInstall SDK (com.fm.openinstall; an install-attribution cloud service not served by any registry
 * here): written from the app's callers; it never delivers wake-up or install data. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/** Gets the data of the link that opened the app. */
public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
