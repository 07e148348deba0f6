// Stand-in for ActionBarSherlock's menu item: it holds the platform item.
package com.actionbarsherlock.a;

import android.view.MenuItem;

public class j {
	public final MenuItem item;

	public j(MenuItem item) {
		this.item = item;
	}

	// The item's id
	public int c() {
		return item.getItemId();
	}
}
