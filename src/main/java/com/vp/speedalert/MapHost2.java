/*
 * Exposes a map screen's selection and deletion actions, its overlay manager and a Context.
 */
package com.vp.speedalert;

import android.content.Context;
import android.view.View;

public interface MapHost2 {

    void deleteSection();

    void deleteSelected(View view);

    void clearSelection();

    TrackOverlayManager getOverlayManager();

    Context getContext();
}
