package com.vp.speedalert;

import android.content.Context;

/**
 * Map panel base: landscape starts false, pinned is always false, and each instance gets its own
 * MicroBitmapCache.
 */
class BaseSettingsItem extends AdContainerLayout {

    protected final MicroBitmapCache store;
    protected boolean landscape = false;
    protected final boolean pinned;

    public BaseSettingsItem(Context context) {
        super(context);
        this.store = new MicroBitmapCache();
        this.pinned = false;
    }
}
