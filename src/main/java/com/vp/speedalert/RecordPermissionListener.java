package com.vp.speedalert;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

class RecordPermissionListener implements CompoundButton.OnCheckedChangeListener {
	private final MainScreen controller;

	public RecordPermissionListener(MainScreen controller) {
		this.controller = controller;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 0 is PackageManager.PERMISSION_GRANTED. Only checking the box without the permission
		// requests it; every other change applies the checked state directly.
		if (isChecked && (ContextCompat.checkSelfPermission(buttonView.getContext(), StringConstants.strings[178]) != 0)) {
			controller.onPermissionRequest(isChecked);
		} else {
			controller.refreshPermissionState();
		}

	}
}
