// Stand-in for the licence verification library's callback: a() is told that the app is not
// licensed.
package com.google.android.a.a;

public interface l {
	void a();
}
