/*
 * Turns a broadcast's integer state extra into calls on a BluetoothScoManager, after checking the
 * action against the shared string table.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadsetReceiver extends BroadcastReceiver {


    private final BluetoothScoManager scoManager;

    public HeadsetReceiver(BluetoothScoManager manager) {
        scoManager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(strings[197].equals(intent.getAction())) {
            // A missing extra defaults to 0, which maps to onScoState(1).
            int state = intent.getIntExtra(strings[198], 0);
            // States other than -1, 0, 1 and 2 match no case and make no call.
            switch (state) {
                case 0:

                    scoManager.onScoState(1);


                    break;
                case 1:
                    // State 1 reports 0 and also signals that the link has stopped.
                    scoManager.onScoState(0);
                    scoManager.onScoStopped();

                    break;
                case -1:
                    scoManager.onScoState(3);
                    break;
                case 2:
                    scoManager.onScoState(2);

            }
        }
    }
}
