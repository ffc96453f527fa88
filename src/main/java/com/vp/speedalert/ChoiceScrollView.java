package com.vp.speedalert;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.List;

import vp.com.vit80.R;

class ChoiceScrollView extends ScrollView
{

    public ChoiceScrollView(Context context, List<SongItem> tracks, EventCallback playCb, UriCallback broadcastCb, String prefsKey)
    {
        super(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // 3 is BELOW, so the scroll area sits under titre and holds one radio button per track.
        params.addRule(3, R.id.titre);

        setLayoutParams(params);
        setId(R.id.scrollBas);

        ChoiceGroup group = new ChoiceGroup(context, tracks, playCb, broadcastCb, prefsKey);
        addView(group);
    }

}
