/*
 * Holds spacing sizes in pixels as static fields that layout code reads directly. init fills each
 * field with AppUtils.dpToPx of the dp number in its call, so it must run before any layout uses
 * them.
 */
package com.vp.speedalert;

import android.content.Context;

public class Dimens {
	public static int spacingXs;
	public static int spacingS;
	public static int spacingM;
	public static int spacingL;
	public static int spacingXl;
	public static int spacing25;
	public static int spacing30;
	public static int spacing40;
	public static int spacing41;
	public static int spacing300;

	/**
	 * Until this runs, every field keeps Java's default of 0, so margins and paddings read earlier
	 * are 0. For example, spacingS gets dpToPx of 5 and spacing300 gets dpToPx of 300.
	 */
	public static void init(Context context) {
		spacingXs = AppUtils.dpToPx(context,2);

		spacingS = AppUtils.dpToPx(context,5);

		spacingM = AppUtils.dpToPx(context,10);

		spacingL = AppUtils.dpToPx(context,15);

		spacingXl = AppUtils.dpToPx(context,20);

		spacing25 = AppUtils.dpToPx(context, 25);

		spacing30 = AppUtils.dpToPx(context,30);

		spacing40 = AppUtils.dpToPx(context, 40);


		spacing41 = AppUtils.dpToPx(context, 41);

		spacing300 = AppUtils.dpToPx(context, 300);
	}

}
