package com.tormeria.screens;

/**
 * Both overrides only forward to the superclass, so behavior is unchanged.
 */
public class BaseFragment extends com.actionbarsherlock.app.h{

	@Override
	public void j() {
		super.j();
	}

	@Override
	public void k() {
		super.k();
	}
}
