/*
 * Two callbacks that end or begin a connection session; WaitDialogController is one implementer.
 */
package com.vp.speedalert;

interface ConnectionCallbacks {
	void stopSession();

	void startSession();
}
