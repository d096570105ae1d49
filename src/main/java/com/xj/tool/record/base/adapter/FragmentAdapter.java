package com.xj.tool.record.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order. The pages get
 * setUserVisibleHint as they come into view, which the app's fragments rely on.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;

    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        // The one-argument constructor keeps the setUserVisibleHint behaviour that the pages rely
        // on.
        super(fm);
        // Kept by reference, not copied, so count and items follow the caller's list as it is now.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
