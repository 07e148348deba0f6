// Stand-in for the support library's FragmentPagerAdapter under its single-letter names: a(int)
// is getItem, b() is getCount.
package android.support.v4.app;

public abstract class y extends FragmentPagerAdapter {

	public y(r fragmentManager) {
		super(fragmentManager.manager);
	}

	public abstract Fragment a(int position);

	public abstract int b();

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}
}
