package com.vp.speedalert;

import android.content.Context;
import android.view.View;
import android.view.Window;

public class OptionDialog extends ClickableDialog implements View.OnClickListener {
	public OptionDialog(Context context, String title, DialogMessage[] messages, DialogButton[] items) {
		this(context, title, messages, items, false, false);
	}

	/**
	 * The dialog has no title bar. requestWindowFeature must come before setContentView, or
	 * Android throws.
	 */
	public OptionDialog(Context context, String title, DialogMessage[] messages, DialogButton[] items, boolean scrollable, boolean centered) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(new ResultPanel(context, this, title, messages, items, scrollable, centered));
	}

	public static DialogButton createItem(int labelRes, int actionCode) {
		return createItemWithFlags(labelRes, actionCode, 0);
	}

	public static DialogButton createItemWithFlags(int labelRes, int actionCode, int extraFlags) {
		DialogButton itemView = new DialogButton(labelRes, actionCode, extraFlags);
		return itemView;
	}

	public static DialogMessage createLabeledItem(String text, int textColorRes, int backgroundColorRes, int alignment) {
		DialogMessage item = new DialogMessage(text, textColorRes, backgroundColorRes, alignment);
		return item;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(final View v) {
		// Reads the field once so the null check and the call use the same reference.
		View.OnClickListener listener = clickListener;
		if (listener != null) {
			listener.onClick(v);
		}

		dismiss();
	}

}
