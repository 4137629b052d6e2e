/*
 * A fragment pager that keeps one title, one fragment class and one argument bundle per tab, in
 * three lists that addTab grows together, so an index means the same tab in each. The constructors
 * wire the pager and the tab strip at once. Fragments are built in getItem when the pager asks for
 * a position.
 */
package com.pellebex.common.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments behind a TabLayout: addTab adds a titled page whose fragment is created from
 * its class with the given arguments. The tabs follow the pager and the pager follows the tabs;
 * the optional listener hears tab selections too.
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final FragmentActivity mActivity;
    private final List<String> mTitles = new ArrayList<>();
    private final List<Class<? extends Fragment>> mClasses = new ArrayList<>();
    private final List<Bundle> mArgs = new ArrayList<>();

    public TabsAdapter(FragmentActivity activity, TabLayout tabLayout, ViewPager viewPager,
                       TabLayout.OnTabSelectedListener listener) {
        this(activity, activity.getSupportFragmentManager(), tabLayout, viewPager, listener);
    }

    public TabsAdapter(Fragment fragment, TabLayout tabLayout, ViewPager viewPager,
                       TabLayout.OnTabSelectedListener listener) {
        // A fragment host uses its child manager, so the pages live inside that fragment.
        this(fragment.requireActivity(), fragment.getChildFragmentManager(), tabLayout, viewPager, listener);
    }

    private TabsAdapter(FragmentActivity activity, FragmentManager manager, TabLayout tabLayout,
                        ViewPager viewPager, TabLayout.OnTabSelectedListener listener) {
        // Only the page on screen is resumed; the others stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mActivity = activity;
        viewPager.setAdapter(this);
        // The adapter is set first so the tabs are built from its titles; the notifyDataSetChanged
        // in addTab then refreshes them.
        tabLayout.setupWithViewPager(viewPager);
        if (listener != null) {
            tabLayout.addOnTabSelectedListener(listener);
        }
    }

    public void addTab(String title, Class<? extends Fragment> clss, Bundle args) {
        mTitles.add(title);
        mClasses.add(clss);
        mArgs.add(args);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Created through the activity's fragment factory and class loader, even when the pages
        // belong to a child manager.
        Fragment fragment = mActivity.getSupportFragmentManager().getFragmentFactory()
                .instantiate(mActivity.getClassLoader(), mClasses.get(position).getName());
        // The bundle may be null if addTab was given none.
        fragment.setArguments(mArgs.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
