/* Stand-in for NineGridView (not served by any registry here): written from the app's callers; images load through Glide. */
package com.lzy.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine thumbnails in a grid (three columns; two for four pictures). A single picture is
 * shown singleImageSize px wide at singleImageRatio (width / height). A tap goes to the adapter.
 * setIsVideo is this app's addition (its callers mark video covers and pass the post text).
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private final int mSpacing;
    private int mSingleImageSize;
    private float mSingleImageRatio = 1f;
    private NineGridViewAdapter mAdapter;
    private int mColumns = 1;
    private int mCellWidth;
    private int mCellHeight;
    private boolean mIsVideo;
    private String mResume;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (3 * getResources().getDisplayMetrics().density);
        mSingleImageSize = (int) (250 * getResources().getDisplayMetrics().density);
    }

    public void setSingleImageSize(int maxImageSize) {
        mSingleImageSize = maxImageSize;
        requestLayout();
    }

    public void setSingleImageRatio(float singleImageRatio) {
        mSingleImageRatio = singleImageRatio;
        requestLayout();
    }

    /** Whether the grid shows a video cover (a tap then opens no picture preview) and its caption. */
    public void setIsVideo(boolean isVideo, String resume) {
        mIsVideo = isVideo;
        mResume = resume;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    /** Caption shown under the picture preview. */
    public String getResume() {
        return mResume;
    }

    /** Shows the adapter's pictures. */
    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        int count = Math.min(infos == null ? 0 : infos.size(), MAX_COUNT);
        mColumns = count == 4 ? 2 : Math.min(count, 3);
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(image);
            Glide.with(getContext()).load(infos.get(i).thumbnailUrl).into(image);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = 0;
        if (count == 1) {
            mCellWidth = Math.min(mSingleImageSize, width);
            mCellHeight = (int) (mCellWidth / mSingleImageRatio);
            height = mCellHeight;
        } else if (count > 1) {
            mCellWidth = (width - mSpacing * 2) / 3;
            mCellHeight = mCellWidth;
            int rows = (count + mColumns - 1) / mColumns;
            height = rows * mCellHeight + (rows - 1) * mSpacing;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCellWidth + mSpacing);
            int top = getPaddingTop() + (i / mColumns) * (mCellHeight + mSpacing);
            getChildAt(i).layout(left, top, left + mCellWidth, top + mCellHeight);
        }
    }
}
