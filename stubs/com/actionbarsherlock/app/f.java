// Stand-in for ActionBarSherlock's tab listener: selected, unselected, reselected.
package com.actionbarsherlock.app;

import android.support.v4.app.ad;

public interface f {
	void a(e tab, ad transaction);

	void b(e tab, ad transaction);

	void c(e tab, ad transaction);
}
