package com.vp.speedalert;

import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

class RecordPermissionListener implements CompoundButton.OnCheckedChangeListener {
	private final MainScreen controller;

	public RecordPermissionListener(MainScreen controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only checking the box without the permission requests it; every other change applies the
		// checked state directly.
		if (isChecked && (ContextCompat.checkSelfPermission(buttonView.getContext(), StringConstants.strings[178]) != PackageManager.PERMISSION_GRANTED)) {
			controller.onPermissionRequest(isChecked);
		} else {
			controller.refreshPermissionState();
		}

	}
}
