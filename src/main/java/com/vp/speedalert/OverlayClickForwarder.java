package com.vp.speedalert;

import android.view.View;

public class OverlayClickForwarder implements View.OnClickListener {

    private final MapHost host;

    public OverlayClickForwarder(MapHost mapHost) {
        host = mapHost;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view, whose tag holds the level, to host.onLevelClick.
        host.onLevelClick(v);
    }
}
