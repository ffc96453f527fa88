/*
 * Abstract Service base giving subclasses a Handler, null until set, and a LocationTracker.
 */
package com.vp.speedalert;

import android.app.Service;
import android.os.Handler;

public abstract class BaseService extends Service {
    protected Handler facade = null;
    protected LocationTracker controller;
}
