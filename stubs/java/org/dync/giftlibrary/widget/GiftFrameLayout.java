/* Stand-in for library org.dync.giftlibrary (gift banners; not served by any registry here):
 * one gift banner (sender avatar and name, gift name and picture, "x count"), built in code.
 * It stays for a few seconds after its last combo, then fades out and reports the end. */
package org.dync.giftlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GiftFrameLayout extends FrameLayout {

    /** Told when a banner has finished showing. */
    public interface GiftSendFinshListener {
        void sendfinish(int giftId, String uid, String name, String icon);
    }

    private static final long SHOW_MS = 3000;

    private final ImageView mAvatar;
    private final TextView mName;
    private final TextView mGift;
    private final ImageView mPic;
    private final TextView mCount;
    private CustormAnim mAnim = new CustormAnim();
    private boolean mHideMode;
    private GiftModel mModel;
    private int mTotal;
    private boolean mLeaving;
    private Runnable mOnEnd;
    private GiftSendFinshListener mListener;
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(20 * dp);
        row.setBackground(bg);
        row.setPadding((int) (2 * dp), (int) (2 * dp), (int) (10 * dp), (int) (2 * dp));
        mAvatar = new ImageView(context);
        row.addView(mAvatar, new LinearLayout.LayoutParams((int) (36 * dp), (int) (36 * dp)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding((int) (6 * dp), 0, (int) (6 * dp), 0);
        mName = text(context, 12);
        mGift = text(context, 11);
        texts.addView(mName);
        texts.addView(mGift);
        row.addView(texts);
        mPic = new ImageView(context);
        row.addView(mPic, new LinearLayout.LayoutParams((int) (36 * dp), (int) (36 * dp)));
        mCount = text(context, 18);
        mCount.setTextColor(Color.parseColor("#FFD78A"));
        row.addView(mCount);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(INVISIBLE);
    }

    private static TextView text(Context context, int sp) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setTextSize(sp);
        t.setSingleLine();
        return t;
    }

    /** Set up by GiftControl: animations, idle visibility (hide mode: GONE, else INVISIBLE), end callback. */
    public void setUp(CustormAnim anim, boolean hideMode, Runnable onEnd) {
        mAnim = anim == null ? new CustormAnim() : anim;
        mHideMode = hideMode;
        mOnEnd = onEnd;
        if (mModel == null) {
            setVisibility(hideMode ? GONE : INVISIBLE);
        }
    }

    public void setGiftSendFinshListener(GiftSendFinshListener listener) {
        mListener = listener;
    }

    /** Whether the banner is free for a new gift. */
    public boolean isIdle() {
        return mModel == null;
    }

    /** Adds model's count if it is the same gift from the same sender as the one shown (not fading out). */
    public boolean tryCombo(GiftModel model) {
        if (mModel == null || mLeaving || !same(mModel.giftId, model.giftId) || !same(mModel.sendUserId, model.sendUserId)) {
            return false;
        }
        mTotal += model.giftCount;
        mCount.setText("x" + mTotal);
        CustormAnim.play(mCount, mAnim.count());
        removeCallbacks(mDismiss);
        postDelayed(mDismiss, SHOW_MS);
        return true;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public void show(GiftModel model) {
        mModel = model;
        mLeaving = false;
        mTotal = model.giftCount;
        mName.setText(model.sendUserName);
        mGift.setText(model.giftName);
        mCount.setText("x" + mTotal);
        Glide.with(getContext().getApplicationContext()).load(model.sendUserPic)
                .apply(RequestOptions.circleCropTransform()).into(mAvatar);
        Glide.with(getContext().getApplicationContext()).load(model.giftPic).into(mPic);
        setVisibility(VISIBLE);
        CustormAnim.play(this, mAnim.enter());
        removeCallbacks(mDismiss);
        postDelayed(mDismiss, SHOW_MS);
    }

    private void dismiss() {
        final GiftModel done = mModel;
        mLeaving = true;
        Animation exit = mAnim.exit();
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted: the view may not change visibility inside its own animation callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        finish(done);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        CustormAnim.play(this, exit);
    }

    private void finish(GiftModel done) {
        if (mModel != done) {
            return;
        }
        mModel = null;
        mLeaving = false;
        setVisibility(mHideMode ? GONE : INVISIBLE);
        if (mListener != null) {
            int id = 0;
            try {
                id = Integer.parseInt(done.giftId);
            } catch (NumberFormatException ignored) {
                // Gift ids that are not numbers report 0.
            }
            mListener.sendfinish(id, done.sendUserId, done.sendUserName, done.sendUserPic);
        }
        if (mOnEnd != null) {
            mOnEnd.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDismiss);
        super.onDetachedFromWindow();
    }
}
