// Stand-in for ActionBarSherlock's SherlockFragmentActivity, under the single-letter member names
// that the app calls; it hands on to support-v4's FragmentActivity and the platform action bar.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class SherlockFragmentActivity extends FragmentActivity {

	// The action bar
	public a i() {
		return new a(getActionBar());
	}

	// The menu inflater
	public com.actionbarsherlock.a.g g() {
		return new com.actionbarsherlock.a.g(getMenuInflater());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return a(new com.actionbarsherlock.a.f(menu));
	}

	public boolean a(com.actionbarsherlock.a.f menu) {
		return super.onCreateOptionsMenu(menu.menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return a(featureId, new com.actionbarsherlock.a.j(item));
	}

	// By default hands on to FragmentActivity, which also reaches the fragments
	public boolean a(int featureId, com.actionbarsherlock.a.j item) {
		return super.onMenuItemSelected(featureId, item.item);
	}
}
