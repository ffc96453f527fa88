package com.vp.speedalert;

import android.content.Context;

import callbacks.HostCallback;
import listeners.HostListener;

/**
 * A container that can be started and stopped and that accepts a listener and a callback.
 */
public interface ViewHost {
	void start();

	void setListener(HostListener listener);

	void stop();

	Context getContext();

	void setCallback(HostCallback callback);
}
