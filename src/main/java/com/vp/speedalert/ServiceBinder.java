package com.vp.speedalert;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// interface avec le service
public class ServiceBinder extends ControllerHolder implements ServiceConnection {
    public ServiceBinder(final ActivityCallbacks callbacks) {
        super(callbacks);
    }

    /**
     * Binding hands the service binder to onBind. A disconnect calls onServiceLost instead.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        callbacks.onBind(binder);
    }


    @Override
    public void onServiceDisconnected(ComponentName component) {
        callbacks.onServiceLost();
    }
}
