/*
 * Scroll container for the track chooser. It builds a ChoiceGroup from the same arguments and
 * holds it as its single child, under the scrollBas id.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.List;

import vp.com.vit80.R;

class ChoiceScrollView extends ScrollView
{

    public ChoiceScrollView(Context context, List<SongItem> tracks, EventCallback clickHandler, UriCallback player, String currentTitle)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The scroll area sits under titre and holds one radio button per track.
        params.addRule(RelativeLayout.BELOW, R.id.titre);

        setLayoutParams(params);
        setId(R.id.scrollBas);

        ChoiceGroup group = new ChoiceGroup(context, tracks, clickHandler, player, currentTitle);
        // A ScrollView accepts only one direct child, so all the radio buttons live inside the
        // group.
        addView(group);
    }

}
