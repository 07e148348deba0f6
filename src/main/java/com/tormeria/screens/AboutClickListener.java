/*
 * Forwards a click on the view it is attached to into showAboutDialog on the stored InfoFragment.
 */
package com.tormeria.screens;

import android.view.View;

class AboutClickListener implements android.view.View.OnClickListener {

	final InfoFragment fragment;

	AboutClickListener(InfoFragment infofragment) {
		fragment = infofragment;
	}

	public void onClick(View view) {
		fragment.showAboutDialog();
	}

}
