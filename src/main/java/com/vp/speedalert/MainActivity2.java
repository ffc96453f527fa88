/*
 * Main activity built on MainActivity that ties lifecycle callbacks to inherited state (settings,
 * layout controller, view set, bitmaps, recognizer, ad view) and to numbered sendMessage calls.
 * onCreate registers a back callback on API 33 and later, creates the handler, connection and
 * listeners, binds TrackerService only after a purchase, then loads settings and builds views.
 * onResume and onPause attach and detach the Bluetooth listener and flip visible. Each focus gain
 * runs the version, permission and GPS checks, and acts on at most one permission request per
 * gain. onDestroy tears down step by step, with most steps guarded so one failure does not stop
 * the rest.
 */
package com.vp.speedalert;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.window.OnBackInvokedDispatcher;

import vp.com.vit80.R;

public class MainActivity2 extends MainActivity {

    /**
     * Only hands out the dispatcher: handleBackPress runs from the registered callback, on a back
     * gesture.
     */
    @Override
    public OnBackInvokedDispatcher getOnBackInvokedDispatcher() {
        return super.getOnBackInvokedDispatcher();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results act here: request 200 reloads and applies settings, and request
        // 400 closes the activity. super runs for every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                sendMessage(1); // the settings screen took the replies; they come back here
                final AppSettings newSettings = SettingsStore.loadSettings(this);
                // settingsState is captured before applySettings runs, so zoomChanged compares the
                // values in use before the settings screen with the freshly stored ones. For
                // example, old largeDigits false and new true gives true.
                final AppSettings oldSettings = settingsState;
                final boolean zoomChanged = newSettings.largeDigits != oldSettings.largeDigits;
                applySettings(oldSettings, newSettings, zoomChanged, this, data);
            } else if (requestCode == 400) this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // handleBackPress returns true when the default back action should still run, and false
        // when it has consumed the press itself.
        if (this.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The flag is true in landscape and false in portrait. If the flag already matches, return
        // early so an unchanged orientation does not rebuild. Any other orientation rebuilds with
        // the current flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.landscape) return;
            this.landscape = true;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!this.landscape) return;
            this.landscape = false;
        }

        try {
            // This sleep blocks the calling thread for 300 ms before the rebuild. An interruption
            // is ignored and the rebuild goes ahead anyway.
            Thread.sleep(300L);
        } catch (Exception e) {
        }

        // Rebuild the layout for the new orientation
        this.layoutController.setLandscape(this.landscape);
        this.layoutController.setChartOrientation(this.landscape);
        this.layoutController.applyConfiguration(this, this.landscape);
        // The global layout listener is added only after the rebuild, so it is attached to the
        // layout that has just been built.
        this.layoutController.rebuildLayout(this, this.entryCount, true);

        this.addGlobalLayoutListener(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // Loading the callback class by name comes before BackCallbackHandler is built. If
                // the lookup throws, no back callback is registered.
                Class.forName("android.window.OnBackInvokedCallback");
                new BackCallbackHandler(this).register();
            } catch (ClassNotFoundException e) {
            }
        }

        // The cast requires the application object to be a VitApplication; any other type throws
        // ClassCastException.
        this.bluetoothManager = ((VitApplication) getApplicationContext()).getScoManager();
        this.serviceMessenger = new Messenger(new MessageHandler2(this));
        this.serviceConnection = new ServiceBinder(this);
        this.blinkListener = new BlinkButtonListener(this);
        this.adListener = new ActionCallback2(this);

        // TrackerService is bound, with BIND_AUTO_CREATE, only when hasPurchase is true. onDestroy
        // calls unbindService inside a try either way, because unbinding a connection that was
        // never bound throws IllegalArgumentException.
        if (this.hasPurchase()) this.bindService(new Intent(this, TrackerService.class), this.serviceConnection, BIND_AUTO_CREATE);

        // settingsState is set before initViews receives it, and later callbacks such as onResume
        // and onPause read its fields.
        this.settingsState = SettingsStore.loadSettings(this);
        this.initViews(this, this.settingsState, true);

        this.sendMessage(107);
        this.sendMessage(18);
    }

    @Override
    public void onDestroy() {
        ViewGroup adView = this.viewSet.adView;

        if (adView != null) {
            try {
                adView.removeAllViews();
                this.viewSet.adView.destroy();
            } catch (Exception e) {
            }
        }

        // Messages 10001, 102, 2 and 116 are skipped only when trackingStarted and backgroundMode are
        // both true.
        if (!this.trackingStarted || !this.settingsState.backgroundMode) {
            sendMessage(10001);
            sendMessage(102);
            sendMessage(2);
            sendMessage(116);
        }

        try {
            unbindService(this.serviceConnection);
        } catch (Exception e) {
        }

        // Recycles up to 11 digit bitmaps. The first exception, for example from a null slot or an
        // array shorter than 11, ends the loop and leaves the later slots as they are.
        for (int i = 0; i < 11; i++) {
            try {
                this.digitBitmaps[i].recycle();
            } catch (Exception e) {
                break;
            }
        }

        try {
            // Both case bitmaps share one try, so if the first recycle throws, the second bitmap
            // is not recycled.
            this.caseBitmaps[0].recycle();
            this.caseBitmaps[1].recycle();
        } catch (Exception e) {
        }

        try {
            // From here on, each teardown step has its own try, so a failure in one does not skip
            // the others. super.onDestroy runs last.
            this.stopAdResumeTimer();
        } catch (Exception e) {
        }

        try {
            this.stopAdRetryTimer();
        } catch (Exception e) {
        }

        try {
            this.stopAdPauseTimer();
        } catch (Exception e) {
        }

        try {
            this.destroySpeech();
        } catch (Exception e) {
        }

        try {
            this.releaseTts();
        } catch (Exception e) {
        }

        try {
            this.layoutController.reset();
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent whose boolean extra strings[226] is true closes the activity; a missing extra
        // counts as false.
        if (intent.getBooleanExtra(StringConstants.strings[226], false)) this.finish();
    }

    @Override
    public void onPause() {
        // This pairs with setListener(this) in onResume, so Bluetooth events reach the activity
        // only while it is resumed.
        this.bluetoothManager.setListener(null);

        // && binds tighter than ||. Message 10000 is sent when trackingStarted and backgroundMode are
        // both true, or whenever ttsReady is false.
        if (this.trackingStarted && this.settingsState.backgroundMode || !this.ttsReady) sendMessage(10000);

        com.google.android.gms.ads.BaseAdView adView = this.viewSet.adView;

        if (adView != null) adView.pause();
        // visible is false from here until the next onResume sets it back to true.
        this.visible = false;

        // destroySpeech runs on every pause, not only in onDestroy.
        this.destroySpeech();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        boolean permissionDenied = false;
        boolean backgroundLocationGranted = false;
        // Results are scanned in order. The first denial of any permission other than fine
        // location sets permissionDenied and stops the scan, so any later entries are not checked
        // for a background grant. A denied fine location alone never counts as a denial. For
        // example, on API 29, [fine location denied, strings[176] granted] gives permissionDenied
        // false and backgroundLocationGranted true.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED && !permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionDenied = true;
                break;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(StringConstants.strings[177]) ||
                            permissions[i].equals(StringConstants.strings[176])) backgroundLocationGranted = true;
                }
            }
        }

        // For request 500, a denial asks again unless background mode is on, in which case only
        // the status is updated. audioPermissionAsked is cleared for request 500 either way.
        if (requestCode == 500) {
            if (permissionDenied) {
                if (!this.settingsState.backgroundMode) this.askLocationPermission(this);
                else this.layoutController.hideOverlayPanel();
            }

            this.audioPermissionAsked = false;
        }

        if (backgroundLocationGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // skipNextFocus makes the next focus gain return at once, so its version,
                // permission and GPS checks do not run on that pass.
                this.skipNextFocus = true;
                postLocationDialog(this);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.bluetoothManager.setListener(this);

        this.visible = true;
        com.google.android.gms.ads.BaseAdView adView = this.viewSet.adView;
        // The ad view resumes only when active. LocationUpdateTask starts once per set adReloadPending
        // flag, and the flag is then cleared.
        if (adView != null && this.active) {
            adView.resume();

            if (this.adReloadPending) {
                new Thread(new LocationUpdateTask(this)).start();
                this.adReloadPending = false;
            }
        }

        // All three speed-range flags are cleared on each resume.
        this.speedAbove = false;
        this.speedBetween = false;
        this.speedBelow = false;

        // RefreshTask2 calls callbacks.onRefresh on this new thread, not on the UI thread.
        new Thread(new RefreshTask2(this)).start();

        // The satellite count resets to 0 when tracking is stopped and keepGpsOn is off.
        if (!this.trackingStarted && !this.settingsState.keepGpsOn) this.viewSet.statusText.setText(String.format(this.resources.getString(R.string.Satellite), 0));
        // The keep-screen-on flag is set or cleared on every resume, so a changed setting takes
        // effect when the screen comes back.
        if (this.settingsState.keepScreenOn) this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (this.settingsState.voiceCommands) {
            if (this.recognizer == null) {
                this.recognizer = SpeechRecognizer.createSpeechRecognizer(this);

                // When recognition is unavailable, voiceCommands is turned off in the in-memory
                // settingsState, the voice button is hidden and the recognizer reference is
                // dropped. A recognizer that already exists skips this check.
                if (!SpeechRecognizer.isRecognitionAvailable(this)) {
                    this.settingsState.voiceCommands = false;
                    this.layoutController.setShowVoice(false);
                    this.recognizer = null;
                }
            }
        }

        this.sendMessage(10001);

        // workerStarted makes startWorkerThread run only once per activity instance, on its first
        // resume.
        if (!this.workerStarted) {
            this.workerStarted = true;
            this.startWorkerThread();
        }

        this.checkConsent();
        this.sendMessage(35);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.sendPreferences();
        // ResetRunnable runs on its own thread, while the case bitmaps and digit size load on this
        // thread.
        new Thread(new ResetRunnable(this)).start();
        this.loadCaseBitmaps();
        this.loadDigitSize();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        if (!hasFocus) return;

        if (skipNextFocus) {
            skipNextFocus = false;
            return;
        }

        // Show the consent dialog once after the installed version changes
        if (!sessionStarted) {
            // currentVersionCode stays 0 if the package lookup throws. The stored code also
            // defaults to 0, so a first launch with a failed lookup sees no change. With stored 0
            // and current 42, the code writes 42 with commit, which writes synchronously, and then
            // shows the consent dialog.
            int currentVersionCode = 0;
            boolean newVersionDetected = false;

            try {
                currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
            }

            if (getSharedPreferences(StringConstants.strings[87], MODE_PRIVATE).getInt(StringConstants.strings[121], 0) != currentVersionCode) {
                getSharedPreferences(StringConstants.strings[87], MODE_PRIVATE).edit().putInt(StringConstants.strings[121], currentVersionCode).commit();
                newVersionDetected = true;
            }

            // The new code is saved even when a dialog is already showing, so in that case the
            // consent dialog is skipped for this version. When the consent dialog is shown,
            // sessionStarted stays false and the rest of the checks wait for a later focus gain.
            if (newVersionDetected && currentDialog == null) {
                showConsentDialog();
                return;
            }
        }

        // From here on, the version check is skipped for the rest of this instance's life.
        sessionStarted = true;

        Dialog dialog = currentDialog;
        // Any dialog still held in currentDialog is dismissed, and the field is cleared even if
        // dismiss throws.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            
            currentDialog = null;
        }

        // locationReady starts true on each pass and is cleared below when location is requested
        // or GPS is off.
        this.locationReady = true;
        final String[] audioPermission = new String[]{StringConstants.strings[178]};
        String btConnectPermission = StringConstants.strings[179];
        final String[] locationPermissions = new String[]{StringConstants.strings[176], StringConstants.strings[177]};

        // Each permission prompt is gated by a flag so it is requested once. audioPermissionAsked
        // gates audio (request 600), bluetoothPermissionAsked gates Bluetooth connect (request 700,
        // API 31 and later), and locationPermissionAsked gates location.
        final boolean needsSpeechRecognition = !this.audioPermissionAsked && this.settingsState.voiceCommands && hasNoPermission(this, audioPermission);

        final boolean needsBluetoothPermission = !this.bluetoothPermissionAsked && this.settingsState.useBluetooth && !AppUtils.hasBluetoothConnectPermission(this);

        // locationGranted stays false whenever location permission is requested on this pass, so
        // the tracking setup below is skipped.
        boolean locationGranted = false;

        // Missing location permission takes priority. It is requested once, and locationReady is
        // cleared for this pass.
        if (!this.locationPermissionAsked && hasNoPermission(this, locationPermissions)) {
            this.askLocationPermission(this);
            this.showLocationPermissionDialog(0);

            this.locationPermissionAsked = true;
            this.gpsPromptShown = false;
            this.locationReady = false;
        } else {
            // Only one of the three branches runs per focus gain, in the order audio request,
            // Bluetooth request, audio-state change. Any other pending item waits for a later
            // gain.
            locationGranted = !hasNoPermission(this, locationPermissions);

            if (needsSpeechRecognition) {
                requestPermissions(this, this, audioPermission, 600);
                this.audioPermissionAsked = true;
            } else if (needsBluetoothPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions(this, this, new String[]{btConnectPermission}, 700);
                this.bluetoothPermissionAsked = true;
            } else if (this.audioPermissionAsked && this.settingsState.voiceCommands && this.audioGranted != hasPermissions(this, audioPermission)) {
                this.addLayoutListener(this);
                this.audioGranted = !this.audioGranted;
                this.layoutController.setShowVoice(this.audioGranted);
            }
        }

        if (locationGranted) {
            // With GPS off, the location prompt is shown and locationGranted is cleared, so the
            // hide-overlay and reconnect steps below do not run on this pass.
            if (isGpsDisabled(this, this.gpsPromptShown)) {
                this.showActiveLocation(this);

                this.gpsPromptShown = true;
                this.locationPermissionAsked = false;
                this.locationReady = false;
                locationGranted = false;
            }
        }

        // The first argument is true only when trackingStarted, locationReady and gpsFixed are all true.
        this.layoutController.bindData(this.trackingStarted && this.locationReady && this.gpsFixed, this.settingsState);

        // Runs only with location granted and GPS on. The overlay panel is hidden, the first
        // layout is awaited, and ReconnectTask starts on its own thread. recordView is visible
        // only in background mode and hidden in every other case.
        if (locationGranted) {
            this.layoutController.hideOverlayPanel();
            this.layoutController.awaitFirstLayout();

            this.gpsPromptShown = false;
            this.locationPermissionAsked = false;

            this.viewSet.recordView.setVisibility(!this.settingsState.backgroundMode ? View.GONE : View.VISIBLE);
            new Thread(new ReconnectTask(this)).start();
        } else this.viewSet.recordView.setVisibility(View.GONE);

    }

    /**
     * Returns true to let the default back action run and false when the press is consumed. It
     * returns true while settings are null. In speed bar mode it leaves that mode and consumes the
     * press. The press passes through when tracking runs in background mode, when locationReminder
     * is off, or when checkGpsOn is false. Otherwise settings are saved, RESULT_OK is set and the
     * press is consumed.
     */
    public boolean handleBackPress() {
        if (this.settingsState == null) return true;

        if (this.speedBarMode) {
            this.toggleSpeedBarMode();
            return false;
        }

        if (trackingStarted && this.settingsState.backgroundMode || !this.settingsState.locationReminder || !checkGpsOn(this)) {

            // On API 26 and later, tracking in background mode moves the task back and returns.
            // Otherwise finish is called, then ttsReady is set and true is returned; below API 26
            // only those last two steps run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (trackingStarted && this.settingsState.backgroundMode) {
                    this.moveTaskToBack(true);
                    return true;
                } else this.finish();
            }

            // With ttsReady true, the !ttsReady half of onPause's condition is false, so message
            // 10000 is then sent only during background tracking.
            this.ttsReady = true;
            return true;
        }

        SettingsStore.saveSettings(this, this.settingsState);
        this.setResult(RESULT_OK, null);

        return false;
    }
}
