// Stand-in for ActionBarSherlock's list fragment base: a fragment with the two hooks that
// BaseFragment overrides. Nothing in this app calls them.
package com.actionbarsherlock.app;

public class h extends g {

	public void j() {
	}

	public void k() {
	}
}
