/*
 * Shows a title-less dialog whose whole content is a ResultPanel built from the title, messages
 * and buttons, with this dialog passed in. Each onClick first forwards the clicked view to the
 * listener set through setItemClickListener, if one is set, and then dismisses the dialog. The
 * static helpers build the DialogButton and DialogMessage values the constructors take.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.view.Window;

public class OptionDialog extends ClickableDialog implements View.OnClickListener {
	public OptionDialog(Context context, String title, DialogMessage[] messages, DialogButton[] buttons) {
		this(context, title, messages, buttons, false, false);
	}

	public OptionDialog(Context context, String title, DialogMessage[] messages, DialogButton[] buttons, boolean scrollable, boolean centered) {
		super(context);
		// Window features must be requested before setContentView adds content; Android throws if
		// this call comes after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new ResultPanel(context, this, title, messages, buttons, scrollable, centered));
	}

	public static DialogButton createButton(int textRes, int viewId) {
		return createButton(textRes, viewId, 0);
	}

	public static DialogButton createButton(int textRes, int viewId, int margin) {
		return new DialogButton(textRes, viewId, margin);
	}

	public static DialogMessage createMessage(String text, int size, int style, int color) {
		return new DialogMessage(text, size, style, color);
	}

	public void setItemClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(final View v) {
		// Reading the field once into a local means the null check and the call use the same
		// listener.
		View.OnClickListener listener = clickListener;
		if (listener != null) {
			listener.onClick(v);
		}

		// This runs whether or not a listener is set, so any click closes the dialog.
		dismiss();
	}

}
