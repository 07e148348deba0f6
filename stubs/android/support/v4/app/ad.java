// Stand-in for the fragment transaction that tab listeners are handed: it holds the platform's.
package android.support.v4.app;

public class ad {
	public final android.app.FragmentTransaction transaction;

	public ad(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}
}
