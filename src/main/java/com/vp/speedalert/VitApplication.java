/*
 * Application subclass that holds one BluetoothScoManager for the process and initialises Dimens
 * when the process starts.
 */
package com.vp.speedalert;

import android.app.Application;

public class VitApplication extends Application {
    final BluetoothScoManager scoManager = new BluetoothScoManager();

    public BluetoothScoManager getScoManager() {
        return scoManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Dimens.init(this);
    }
}
