// Stand-in for ActionBarSherlock's action bar, under the single-letter names that the app calls;
// it hands on to the platform action bar.
package com.actionbarsherlock.app;

import android.app.ActionBar;

public class a {
	final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void a(int options, int mask) {
		bar.setDisplayOptions(options, mask);
	}

	public void a(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void b(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void c(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	public void b(int mode) {
		bar.setNavigationMode(mode);
	}

	public e b() {
		return new e(bar.newTab());
	}

	public void a(e tab) {
		bar.addTab(tab.tab);
	}

	public void a(int position) {
		bar.setSelectedNavigationItem(position);
	}

	public int a() {
		return bar.getSelectedNavigationIndex();
	}
}
