package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

@SuppressLint("ViewConstructor")
public class MessageTextView2 extends LabelView2 {
	/**
	 * Without italic or size, this delegates to the italic variant with italic off.
	 */
	public MessageTextView2(Context context,Resources resources,int resourceId,boolean strikethrough,boolean bold) {
		this(context, resources, resourceId, strikethrough, bold, false);
	}

	public MessageTextView2(Context context,Resources resources,int resourceId,boolean strikethrough,boolean bold,int size) {
		super(context,null, strikethrough, bold, size);
		setText(resources.getString(resourceId));
	}

	/**
	 * The text comes from the resource id, which must exist or getString throws.
	 */
	public MessageTextView2(Context context,Resources resources,int resourceId,boolean strikethrough,boolean bold,boolean italic) {
		super(context,null, strikethrough, bold, italic);
		setText(resources.getString(resourceId));
	}

	/**
	 * Literal text in the large primary-colour style, readable on the main screen's black panel.
	 */
	public MessageTextView2(Context context,String text) {
		this(context, null, text, false, true, false, 0);
	}

	/**
	 * This variant and the one above take literal text instead of a resource id.
	 */
	public MessageTextView2(Context context,Resources resources,String text,boolean strikethrough,boolean bold,boolean italic,int size) {
		super(context,null, strikethrough, bold, italic, size);
		setText(text);
	}
}
