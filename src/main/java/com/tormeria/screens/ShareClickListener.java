/*
 * Click handler for the share row; calls InfoFragment.shareApp, which builds and starts the share
 * chooser.
 */
package com.tormeria.screens;

import android.view.View;

class ShareClickListener implements android.view.View.OnClickListener {

	final InfoFragment fragment;

	ShareClickListener(InfoFragment infofragment) {
		fragment = infofragment;
	}

	public void onClick(View view) {
		fragment.shareApp();
	}

}
