/* Stand-in for library com.hjq.base (not served by any registry here): a ViewPager adapter over a
 * list of fragments that knows the one on screen, written from the app's callers. */
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the fragment on screen is resumed; the others stay started.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();
    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mCurrentFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    /** The fragment on screen, or null before the pager first lays out. */
    public F getCurrentFragment() {
        return mCurrentFragment;
    }
}
