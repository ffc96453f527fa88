/*
 * Top-left block of the main screen, with the rlv id. It creates the HUD image, the settings icon
 * and a PanelLayout, in that order. It stores the HUD image and settings icon in the given holder
 * so other code can reach them. The landscape and showStartStop values pass straight through to
 * PanelLayout.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import vp.com.vit80.R;

/*
 *********************************************************************************
 *
 * MainContentLayout
 *
 *********************************************************************************
*/
@SuppressLint("ViewConstructor")
public class MainContentLayout extends RelativeLayout
{

    public MainContentLayout(Context context, ViewHolder holder, boolean landscape, boolean showStartStop)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the block to the parent's top-left corner.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        int margin = Dimens.spacingS;
        int verticalMargin = Dimens.spacingXs;
        params.setMargins(margin, verticalMargin, margin, verticalMargin);

        setLayoutParams(params);
        setId(R.id.rlv);

        // The holder fields are filled before PanelLayout is built, so PanelLayout's constructor
        // already sees them.
        holder.hudImage = new HudImageView2(context);
        addView(holder.hudImage);

        holder.settingsIcon = new SettingsIcon(context);
        addView(holder.settingsIcon);

        PanelLayout panelLayout = new PanelLayout(context, holder, landscape, showStartStop);
        addView(panelLayout);
    }

}
