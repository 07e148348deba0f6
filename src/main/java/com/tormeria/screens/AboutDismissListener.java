/*
 * Positive-button handler for InfoFragment's about dialog: a click dismisses the dialog that
 * delivered it.
 */
package com.tormeria.screens;

import android.content.DialogInterface;

class AboutDismissListener implements android.content.DialogInterface.OnClickListener{

	final InfoFragment fragment;

	AboutDismissListener(InfoFragment infofragment){
		fragment=infofragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}

}
