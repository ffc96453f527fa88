package com.vp.speedalert;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/**
 * Positions the main screen buttons inside a RelativeLayout. When landscape is true, vitesseb sits
 * on the left and the troncon buttons sit beside it; otherwise they stack below it.
 */
class ButtonLayoutHelper extends BaseSettingsItem {

	/**
	 * Base params shared by both troncon buttons: to the right of vitesseb in landscape, below it
	 * otherwise. Callers add any ABOVE rule afterwards.
	 */
	private RelativeLayout.LayoutParams getParamBoutonTroncon() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		if (landscape) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.vitesseb);
			layoutParams.setMargins(Dimens.spacingS, Dimens.spacingXs, Dimens.spacingS, Dimens.spacingXs);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else {
			layoutParams.addRule(RelativeLayout.BELOW, R.id.vitesseb);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);
		}

		return layoutParams;
	}

	public ButtonLayoutHelper(Context context) {
		super(context);
	}

	/**
	 * Two thirds of the display width in pixels. For example, a 1080 px wide display gives 720.
	 */
	protected int getWidthVitesse() {
		Point point = new Point();
		((WindowManager) getContext().getSystemService(StringConstants.strings[196])).getDefaultDisplay().getSize(point);

		return point.x * 2 / 3;
	}

	protected void layoutBoutonTroncon(boolean showAd, boolean showVoice) {
		RelativeLayout.LayoutParams layoutParams = getParamBoutonTroncon();
		// A bottom limit is needed only in the stacked layout. When both apply, the voice button
		// takes precedence over the ad view.
		if (!landscape) {
			if (showVoice) {
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.voix);
			} else if (showAd) {
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
			}
		}

		holder.buttonContainer.setLayoutParams(layoutParams);
	}

	protected void layoutAdView(boolean showAd) {
		if (showAd && holder.adView != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			if (landscape) {
				layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.vitesseb);
			}

			holder.adView.setLayoutParams(layoutParams);
		}
	}

	protected void layoutTronconSecondary(boolean showAd) {
		// The chart is optional, so there is nothing to lay out without it.
		if (holder.chart == null) {
			return;
		}
		RelativeLayout.LayoutParams layoutParams = getParamBoutonTroncon();
		if (!landscape && showAd) {
			layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
		}
		holder.chart.setLayoutParams(layoutParams);
	}

	protected void layoutRlvButton() {
		// Fills the remaining height in landscape and wraps its content otherwise.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, landscape ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.rlv);

		holder.gaugeArea.setLayoutParams(layoutParams);
	}

	protected void layoutVoiceButton(boolean showAd, boolean showVoice) {

		// Outside voice mode the voice button keeps its current params.
		if (showVoice) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			if (landscape) {
				layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.vitesseb);
			} else {
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}

			if (showAd) {
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
			} else {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}

			layoutParams.setMargins(Dimens.spacingS, 0, Dimens.spacingS, 0);

			holder.voiceButton.setLayoutParams(layoutParams);
		}

	}

	protected void layoutVitesseButton(boolean showAd, boolean showVoice) {
		// In landscape, the width is fixed at two thirds of the display so the troncon button fits
		// to its right.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(landscape ? getWidthVitesse() : RelativeLayout.LayoutParams.MATCH_PARENT, landscape ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		if (landscape) {
			if (showVoice) {
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.voix);
			} else if (showAd) {
				layoutParams.addRule(RelativeLayout.ABOVE, R.id.ad_view);
			}
		}
		holder.vitesseLayout.setLayoutParams(layoutParams);
	}

	public void resetLayout() {
		// The reference is cleared after detaching, so a repeated call skips this block.
		if (holder.overlayPanel != null) {
			holder.overlayPanel.removeAllViews();
			removeView(holder.overlayPanel);
			holder.overlayPanel = null;
		}

		// The button container shows only when there is no chart. INVISIBLE keeps
		// its space in the layout.
		holder.buttonContainer.setVisibility(holder.chart == null ? VISIBLE : INVISIBLE);

	}
}
