// Stand-in for ActionBarSherlock's menu inflater: it hands on to the platform inflater.
package com.actionbarsherlock.a;

import android.view.MenuInflater;

public class g {
	public final MenuInflater inflater;

	public g(MenuInflater inflater) {
		this.inflater = inflater;
	}

	public void a(int menuRes, f menu) {
		inflater.inflate(menuRes, menu.menu);
	}
}
