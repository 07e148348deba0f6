// Stand-in for the support library's page change listener under its single-letter name: a(int)
// is onPageSelected.
package android.support.v4.view;

public class ca extends ViewPager.SimpleOnPageChangeListener {

	@Override
	public void onPageSelected(int position) {
		a(position);
	}

	public void a(int position) {
		super.onPageSelected(position);
	}
}
