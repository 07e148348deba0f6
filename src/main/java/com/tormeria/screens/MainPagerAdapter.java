/*
 * Supplies three pages to a ViewPager: 0 the alarm list, 1 settings, 2 info. getItem creates a new
 * fragment on each call and returns null for any other position.
 */
package com.tormeria.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {
	final int pageCount = 3;

	public MainPagerAdapter(FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
	}

	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = new AlarmListFragment();
				break;
			case 1:
				fragment = new SettingFragment();
				break;
			case 2:
				fragment = new InfoFragment();
				break;
			default:
				break;
		}
		return fragment;
	}

	public int getCount() {
		return pageCount;
	}
}
