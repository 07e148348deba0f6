/*
 * Empty SherlockFragment subclass that AlarmListFragment extends; it adds no behaviour.
 */
package com.tormeria.screens;

import com.actionbarsherlock.app.SherlockFragment;

public class BaseFragment extends SherlockFragment{
}
