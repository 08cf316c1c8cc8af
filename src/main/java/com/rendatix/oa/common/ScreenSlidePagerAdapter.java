/*
 * Pages through image URLs, building a new CommonScaleImageFragment for each position from
 * urls[position]. The state-saving base class may drop off-screen fragments and later recreate
 * them through getItem.
 */
package com.rendatix.oa.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    String[] urls;

    public ScreenSlidePagerAdapter(FragmentManager fm,String[] urls) {
        super(fm);
        // A null array becomes an empty one, so getCount returns 0 instead of throwing.
        this.urls=(urls==null?new String[0]:urls);
    }

    @Override
    public Fragment getItem(int position) {
        CommonScaleImageFragment fragment = new CommonScaleImageFragment(urls[position]);
        return fragment;
    }

    @Override
    public int getCount() {
        return urls.length;
    }
}
