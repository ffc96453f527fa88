/*
 * Forwards every check-state change of a compound button to MainScreen.onCheckChanged, passing
 * only the button. The isChecked value is dropped, so the receiver must read the state from the
 * button itself.
 */
package com.vp.speedalert;

import android.widget.CompoundButton;

/*
 *********************************************************************************
 *
 * CheckChangeListener
 *
 *********************************************************************************
*/
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	private final MainScreen screen;

	public CheckChangeListener(MainScreen screen_)
	{
		screen = screen_;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		screen.onCheckChanged(buttonView);
	}

}
