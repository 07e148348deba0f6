/*
 * Positive-button handler for InfoFragment's premium dialog: opens the store listing through the
 * fragment, then dismisses the dialog.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class PremiumConfirmListener implements android.content.DialogInterface.OnClickListener{

	final InfoFragment fragment;

	PremiumConfirmListener(InfoFragment infofragment){
        fragment= infofragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		fragment.openPlayStore();
		dialog.dismiss();
	}

}
