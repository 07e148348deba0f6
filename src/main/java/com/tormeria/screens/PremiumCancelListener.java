/*
 * Negative-button handler for InfoFragment's premium dialog: it only dismisses the dialog without
 * opening the store.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class PremiumCancelListener implements android.content.DialogInterface.OnClickListener {

	final InfoFragment fragment;

	PremiumCancelListener(InfoFragment infofragment) {
		fragment = infofragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
