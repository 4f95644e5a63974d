/* Stand-in for library com.billy.android.swipe (SmartSwipe; not served by any registry here):
 * the set-up of swipe-to-go-back for activities. The stand-in adds no gesture; activities
 * close with the Back key as usual. */
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;

public class SmartSwipeBack {

    /** Decides per activity whether it may be swiped back. */
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    /** Would add swipe-back to the activities filter accepts; does nothing here. */
    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
    }
}
