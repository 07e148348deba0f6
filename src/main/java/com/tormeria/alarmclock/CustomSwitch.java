/*
 * A Switch with only the two-argument constructor that LayoutInflater calls, so it is created from
 * layout XML.
 */
package com.tormeria.alarmclock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/*
 * On/off switch of the weekday picker and the alarm rows
 */
public class CustomSwitch extends Switch {

	public CustomSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
