// Stand-in for ActionBarSherlock's SherlockFragment, under the single-letter member names that the
// app calls; it hands on to support-v4's Fragment. Each hook's default does what Fragment does.
package com.actionbarsherlock.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class g extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		i();
	}

	public void i() {
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		c(savedInstanceState);
	}

	public void c(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		a(requestCode, resultCode, data);
	}

	public void a(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		a(new com.actionbarsherlock.a.f(menu), new com.actionbarsherlock.a.g(inflater));
	}

	public void a(com.actionbarsherlock.a.f menu, com.actionbarsherlock.a.g inflater) {
		super.onCreateOptionsMenu(menu.menu, inflater.inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return a(new com.actionbarsherlock.a.j(item));
	}

	public boolean a(com.actionbarsherlock.a.j item) {
		return super.onOptionsItemSelected(item.item);
	}

	public View h() {
		return getView();
	}

	public Activity b() {
		return getActivity();
	}

	public Resources c() {
		return getResources();
	}

	public String a(int resId) {
		return getString(resId);
	}

	public void a(Intent intent) {
		startActivity(intent);
	}

	public void a(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public void c(boolean hasMenu) {
		setHasOptionsMenu(hasMenu);
	}

	public void b(boolean retain) {
		setRetainInstance(retain);
	}
}
