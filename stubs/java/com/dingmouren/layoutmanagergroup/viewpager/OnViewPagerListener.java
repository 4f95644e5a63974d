/* Stand-in for LayoutManagerGroup's ViewPagerLayoutManager (not served by any registry here): written from the app's callers. */
package com.dingmouren.layoutmanagergroup.viewpager;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page scrolled out of view; isNext when the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling settled on this page; isBottom for the last one. */
    void onPageSelected(int position, boolean isBottom);
}
