/*
 * Info tab with three rows: about, rate and share. onResume looks up the rows and attaches click
 * handlers that call back into this fragment, so the view must exist by then. Rating and the
 * premium dialog's confirm button open the store listing URL; sharing builds a chooser from an
 * email-type intent plus one labelled plain-text intent for each other app that accepts text
 * sends.
 */
package com.tormeria.screens;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.tormeria.main.BuildInfo;
import com.tormeria.main.WakeUp;
import com.wakervideo.alarmclock.trial.R;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends SherlockFragment{
	LinearLayout aboutUsLayout, rateUsLayout, shareLayout;

	/**
	 * Reached from PremiumConfirmListener; it opens the same store URL as rateApp.
	 */
	final void openPlayStore() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wakervideo.alarmclock"));
		startActivity(intent);
	}

	final void shareApp() {
		// Builds a chooser whose main target is an email-type intent; email packages found by the
		// text query are pinned onto that intent, and every other package becomes an extra entry
		// with its own message text.
		Resources res = getResources();
		// Share application
		Intent shareAppIntent = new Intent();
		shareAppIntent.setAction(android.content.Intent.ACTION_SEND);
		String contentBody = res.getString(R.string.email_manager_share_email_body1) + "\n\n" + res.getString(R.string.email_manager_share_email_body2);
		shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, contentBody);
		shareAppIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, res.getString(R.string.email_manager_share_email_subject, WakeUp.getContext().getString(R.string.app_name)));
		// message/rfc822 limits the chooser's own matches to email handlers.
		shareAppIntent.setType("message/rfc822");

		PackageManager packageManager = WakeUp.getContext().getPackageManager();
		// Only used as a query to list activities that accept plain-text sends; it is never
		// started.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		String chooserTitle = getString(R.string.email_manager_share);
		Intent chosenIntent;
		// On SDK 18 the title is a plain string; on other versions a span colours the whole title,
		// from 0 to its length, black.
		if (BuildInfo.getSdkInt() == 18) {
			chosenIntent = Intent.createChooser(shareAppIntent, chooserTitle);
		} else {
			SpannableString chooserTitleStyled = new SpannableString(chooserTitle);
			chooserTitleStyled.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), 0, chooserTitleStyled.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			chosenIntent = Intent.createChooser(shareAppIntent, chooserTitleStyled);
		}

		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(sharingIntent, 0);

		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;
			// An email package is pinned as the main intent's target instead of listed; if several
			// match, the last one in query order wins.
			if (packageName.contains("android.email")) {
				shareAppIntent.setPackage(packageName);
			} else {
				Intent intent = new Intent();
				// An explicit component makes each entry launch exactly the resolved activity.
				intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				if (packageName.contains("twitter")) {
					// The text is the share line directly followed by the URL string, with no
					// separator added here.
					intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.alarm_share_extra) + res.getString(R.string.alarm_share_extra_url));
				} else if (packageName.contains("mms") || packageName.contains("sms") || packageName.contains("sonyericsson.conversations")) {
					intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.alarm_share_extra) + res.getString(R.string.alarm_share_extra_url));
				} else if (packageName.contains("android.gm")) {
					// Gmail gets no extra text
				} else if (packageName.contains("facebook")) {
					intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.alarm_share_extra) + res.getString(R.string.alarm_share_extra_url));
				} else if (packageName.contains("whatsapp")) {
					intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.alarm_share_extra) + res.getString(R.string.alarm_share_extra_url));
				} else {
					intent.putExtra(Intent.EXTRA_TEXT, res.getString(R.string.alarm_share_extra) + res.getString(R.string.alarm_share_extra_url));
				}

				// Label and icon come from the resolved activity so the entry looks like that app
				// in the chooser.
				intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(packageManager), ri.icon));
			}
		}

		LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

		// EXTRA_INITIAL_INTENTS places these entries ahead of the chooser's own matches for the
		// email intent.
		chosenIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

		startActivity(chosenIntent);
	}

	public void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.wakervideo.alarmclock"));
		startActivity(intent);
	}

	protected void showAboutDialog() {
		// The positive button uses the platform yes string and closes the dialog through
		// AboutDismissListener.
		new AlertDialog.Builder(getActivity()).setTitle("About Video Waker").setMessage(WakeUp.getContext().getString(R.string.alarm_about_application)).setPositiveButton(android.R.string.yes, new AboutDismissListener(
				this)).setIcon(R.drawable.about).show();
	}

	protected void showPremiumDialog() {
		// Try it opens the store page through PremiumConfirmListener; Not now only dismisses.
		new AlertDialog.Builder(getActivity()).setTitle("Go Premium").setMessage(WakeUp.getContext().getString(R.string.alarm_go_premium)).setPositiveButton("Try it", new PremiumConfirmListener(this)).setNegativeButton(
				"Not now", new PremiumCancelListener(this)).setIcon(R.drawable.alarm_launcher).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's root params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.info_fragment, null);

		setHasOptionsMenu(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Views are looked up and new listeners attached on each resume, replacing the ones set
		// last time.
		aboutUsLayout = (LinearLayout) getView().findViewById(R.id.about_us);
		rateUsLayout = (LinearLayout) getView().findViewById(R.id.rate_us);
		shareLayout = (LinearLayout) getView().findViewById(R.id.share_with_friends);

		aboutUsLayout.setOnClickListener(new AboutClickListener(this));
		rateUsLayout.setOnClickListener(new RateClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * Takes a View to fit a click-handler signature; the argument is not read.
	 */
	public void onGoPremiumClick(View view) {
		showPremiumDialog();
	}

}
