/*
 * Callback that hands a received Intent, along with its Context, to an implementer.
 */
package com.vp.speedalert;

import android.content.Context;
import android.content.Intent;

public interface IntentReceiver
{

    void onIntentReceived(Context context, Intent intent);
}
