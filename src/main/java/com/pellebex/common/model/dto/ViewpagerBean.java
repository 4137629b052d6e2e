/*
 * Immutable pairing of a tab title with its Fragment; getFragment always returns the same
 * instance.
 */
package com.pellebex.common.model.dto;

import androidx.fragment.app.Fragment;

/**
 * ViewPager 的一页：标题和页面
 */
public class ViewpagerBean {
    private final String title;
    private final Fragment fragment;

    public ViewpagerBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
