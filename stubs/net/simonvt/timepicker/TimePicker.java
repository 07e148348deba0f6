// Stand-in for SimonVT's TimePicker: the platform TimePicker serves every call the app makes.
package net.simonvt.timepicker;

import android.content.Context;
import android.util.AttributeSet;

public class TimePicker extends android.widget.TimePicker {

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
