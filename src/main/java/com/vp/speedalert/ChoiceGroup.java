/*
 * Radio group placed under the titre view. It holds one TrackRadioButton per track and checks the
 * button that reports itself preselected.
 */
package com.vp.speedalert;

import android.content.Context;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.List;

import vp.com.vit80.R;

class ChoiceGroup extends RadioGroup
{

    public ChoiceGroup(Context context, List<SongItem> tracks, EventCallback clickHandler, UriCallback player, String currentTitle)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.titre);

        setLayoutParams(params);
        setPadding(Dimens.spacingM, 0, Dimens.spacingM, 0);

        // Button numbers start at 100 and rise by one per track, so the third track gets 102.
        // check(counter) only selects the right button if TrackRadioButton uses counter as its
        // view id.
        int counter = 100;
        for (SongItem track: tracks)
        {
            TrackRadioButton button = new TrackRadioButton(context, track, clickHandler, player, currentTitle, counter);

            addView(button);

            // If several buttons report preselected, the last one checked wins, since a RadioGroup
            // keeps only one checked.
            if (button.isPreselected())
                check(counter);

            counter++;
        }

        setId(R.id.radiogroup);
    }

}
