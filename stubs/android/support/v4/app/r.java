// Stand-in for the support library's fragment manager under its single-letter name: it hands on
// to support-v4's FragmentManager.
package android.support.v4.app;

import android.os.Bundle;

public class r {
	final FragmentManager manager;

	public r(FragmentManager manager) {
		this.manager = manager;
	}

	public Fragment a(Bundle bundle, String key) {
		return manager.getFragment(bundle, key);
	}
}
