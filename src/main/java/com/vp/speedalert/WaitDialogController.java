/*
 * On click, shows a dialog with a waiting message and a cancel button, then starts a
 * ConnectionWorker on a new thread. startSession creates and connects a session, and stopSession
 * releases it.
 */
package com.vp.speedalert;

import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

class WaitDialogController implements View.OnClickListener,ConnectionCallbacks {
	private final MainScreen context;
	private OptionDialog dialog;
	protected ConnectSession session;
	
	public WaitDialogController(MainScreen context) {
		this.context=context;
	}

	@Override
	public void stopSession() {
		// startSession must have run first, since session is null before then.
		session.release();
	}

	@Override
	public void startSession() {
		session=new ConnectSession(context);
		session.connect();
	}
	
	public void dismissDialog() {
		if (dialog!=null) {
	        dialog.dismiss();
	        // Clearing the field makes repeated calls do nothing.
	        dialog=null;
		}
	}

	@Override
	public void onClick(View v) {
		final Resources resources=v.getResources();
		final DialogMessage[] messages=new DialogMessage[] {
				OptionDialog.createMessage(resources.getString(R.string.ConnexionAttente),android.R.style.TextAppearance_Medium,0,0)
		};
		final DialogButton[] buttons=new DialogButton[] {
				OptionDialog.createButton(android.R.string.cancel, R.id.annule)
			};
		final String title=resources.getString(R.string.VersionPremium);
		dialog=new OptionDialog(v.getContext(),title,messages, buttons,true,true);
		// Touches outside the dialog do not close it, so it closes only through its button or
		// dismissDialog.
		dialog.setCanceledOnTouchOutside(false);
	    // Button clicks go to a StopClickListener that is given this controller.
	    dialog.setItemClickListener(new StopClickListener(this));
		dialog.show();
		// The worker starts after show, so the dialog is already visible while it runs.
		final Thread thread=new Thread(new ConnectionWorker(this));
		thread.start();
	}
}
