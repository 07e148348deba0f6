package com.tormeria.screens;

import android.support.v4.app.Fragment;

public class MainPagerAdapter extends android.support.v4.app.y {
	final int pageCount = 3;

	public MainPagerAdapter(android.support.v4.app.r supportfragmentmanager) {
		super(supportfragmentmanager);
	}

	/**
	 * Positions 0-2 map to the alarm list, settings and info. Any other position returns null, so
	 * pageCount must stay 3.
	 */
	public Fragment a(int i) {
		Fragment fragment = null;
		switch (i) {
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

	public int b() {
		return pageCount;
	}
}
