/*
 * Click handler for the rate row; forwards to InfoFragment.rateApp, which opens the store listing.
 */
package com.tormeria.screens;

import android.view.View;

class RateClickListener implements android.view.View.OnClickListener {

	final InfoFragment fragment;

	RateClickListener(InfoFragment infofragment) {
		fragment = infofragment;
	}

	public void onClick(View view) {
		fragment.rateApp();
	}

}
