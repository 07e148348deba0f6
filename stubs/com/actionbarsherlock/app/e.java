// Stand-in for ActionBarSherlock's action bar tab, under the single-letter names that the app
// calls; it hands on to the platform tab.
package com.actionbarsherlock.app;

import android.app.ActionBar;
import android.app.FragmentTransaction;

public class e {
	final ActionBar.Tab tab;

	e(ActionBar.Tab tab) {
		this.tab = tab;
	}

	public e a(CharSequence text) {
		tab.setText(text);
		return this;
	}

	public e a(final f listener) {
		tab.setTabListener(new ActionBar.TabListener() {
			public void onTabSelected(ActionBar.Tab t, FragmentTransaction ft) {
				listener.a(e.this, new android.support.v4.app.ad(ft));
			}

			public void onTabUnselected(ActionBar.Tab t, FragmentTransaction ft) {
				listener.b(e.this, new android.support.v4.app.ad(ft));
			}

			public void onTabReselected(ActionBar.Tab t, FragmentTransaction ft) {
				listener.c(e.this, new android.support.v4.app.ad(ft));
			}
		});
		return this;
	}

	public e a(Object tag) {
		tab.setTag(tag);
		return this;
	}

	public e a(int icon) {
		tab.setIcon(icon);
		return this;
	}

	public int a() {
		return tab.getPosition();
	}
}
