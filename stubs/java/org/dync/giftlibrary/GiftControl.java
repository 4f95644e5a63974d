/* Stand-in for library org.dync.giftlibrary (gift banners; not served by any registry here):
 * shows sent gifts as banners (GiftFrameLayout) in a parent layout, at most a set number at a
 * time; a repeat of the gift shown from the same sender adds to its count, others wait in turn. */
package org.dync.giftlibrary;

import android.content.Context;
import android.widget.LinearLayout;

import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftFrameLayout;
import org.dync.giftlibrary.widget.GiftModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GiftControl {

    private final Context mContext;
    private final List<GiftFrameLayout> mFrames = new ArrayList<>();
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    private boolean mHideMode;
    private CustormAnim mAnim;
    private GiftFrameLayout.GiftSendFinshListener mListener;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };

    public GiftControl(Context context) {
        mContext = context;
    }

    /** Adds maxCount banners to parent. */
    public GiftControl setGiftLayout(LinearLayout parent, int maxCount) {
        for (int i = 0; i < maxCount; i++) {
            GiftFrameLayout frame = new GiftFrameLayout(mContext);
            parent.addView(frame);
            mFrames.add(frame);
        }
        setUp();
        return this;
    }

    /** True: idle banners are GONE; false: they keep their place (INVISIBLE). */
    public GiftControl setHideMode(boolean hideMode) {
        mHideMode = hideMode;
        setUp();
        return this;
    }

    public GiftControl setCustormAnim(CustormAnim anim) {
        mAnim = anim;
        setUp();
        return this;
    }

    public void setGiftSendFinshListener(GiftFrameLayout.GiftSendFinshListener listener) {
        mListener = listener;
        setUp();
    }

    private void setUp() {
        for (GiftFrameLayout frame : mFrames) {
            frame.setUp(mAnim, mHideMode, mNext);
            frame.setGiftSendFinshListener(mListener);
        }
    }

    public void loadGift(GiftModel model) {
        mQueue.add(model);
        next();
    }

    /** Merges queued gifts into matching banners, then starts the rest on idle banners. */
    private void next() {
        while (!mQueue.isEmpty()) {
            GiftModel model = mQueue.getFirst();
            GiftFrameLayout idle = null;
            boolean merged = false;
            for (GiftFrameLayout frame : mFrames) {
                if (frame.tryCombo(model)) {
                    merged = true;
                    break;
                }
                if (idle == null && frame.isIdle()) {
                    idle = frame;
                }
            }
            if (!merged && idle == null) {
                return;
            }
            mQueue.removeFirst();
            if (!merged) {
                idle.show(model);
            }
        }
    }
}
