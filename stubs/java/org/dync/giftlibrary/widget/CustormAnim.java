/* Stand-in for library org.dync.giftlibrary (gift banners; not served by any registry here):
 * the animations of a gift banner: slide in from the left, a count pop on each combo, fade out. */
package org.dync.giftlibrary.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class CustormAnim {

    Animation enter() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        a.setDuration(300);
        return a;
    }

    Animation count() {
        Animation a = new ScaleAnimation(1.6f, 1f, 1.6f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(200);
        return a;
    }

    Animation exit() {
        Animation a = new AlphaAnimation(1f, 0f);
        a.setDuration(300);
        return a;
    }

    static void play(View view, Animation animation) {
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
