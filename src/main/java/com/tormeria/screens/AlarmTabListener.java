package com.tormeria.screens;

class AlarmTabListener implements com.actionbarsherlock.app.f {
	final AlarmListActivity activity;

	AlarmTabListener(AlarmListActivity alarmlistactivity) {
		activity = alarmlistactivity;
	}

	/**
	 * Moves the pager to the index from tab.a(). The other two callbacks do nothing.
	 */
	public void a(com.actionbarsherlock.app.e tab, android.support.v4.app.ad fragmenttransaction) {
		activity.pager.setCurrentItem(tab.a());
	}

	public void b(com.actionbarsherlock.app.e tab, android.support.v4.app.ad fragmenttransaction) {
	}

	public void c(com.actionbarsherlock.app.e tab, android.support.v4.app.ad fragmenttransaction) {
	}

}
