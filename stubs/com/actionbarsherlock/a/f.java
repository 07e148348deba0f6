// Stand-in for ActionBarSherlock's menu: it holds the platform menu.
package com.actionbarsherlock.a;

import android.view.Menu;

public class f {
	public final Menu menu;

	public f(Menu menu) {
		this.menu = menu;
	}
}
