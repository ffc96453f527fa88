package com.vp.speedalert;

import android.view.View;

/**
 * Any click opens the owning MainScreen's positions map. The clicked view is ignored.
 */
public class CloseClickListener implements View.OnClickListener
{

    private final MainScreen owner;

    public CloseClickListener(final MainScreen owner)
    {
        this.owner = owner;
    }

    private void openPositionsMap()
    {
        this.owner.openPositionsMap();
    }

    @Override
    public void onClick(View v)
    {
        openPositionsMap();
    }
}
