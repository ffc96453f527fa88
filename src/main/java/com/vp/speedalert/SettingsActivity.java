/*
 * Lets the user edit an AppSettings object through the views of a FocusScrollLayout, and keeps a
 * TrackerService informed through a Messenger. Switch, click and seek-bar callbacks write straight
 * into settings and set settingsChanged. Most of them also send message 34 or a preview message,
 * and they recompute which views are shown. Seek-bar moves go out as message 36, and a message 36
 * that reaches handleMessage is what finally stores a volume. Permission, ringtone and map flows
 * are chained through request codes that onRequestPermissionsResult and onActivityResult dispatch
 * on. On back, collectRows and collectSettings turn the text fields into settings, and
 * SettingsStore saves them only if settingsChanged is set.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vp.com.vit80.R;

public class SettingsActivity extends BaseActivity implements MainScreen {

    /**
     * Cancelling for 4000 turns the switch and settings.useBluetooth off. For 1010 the switches are re-read
     * from the actual grants.
     */
    private void onPermissionDialogCancel(Dialog dialog, int requestCode, View dialogView) {
        dialog.dismiss();
        // For the sound request codes 100, 101 and 1000 to 1003, Cancel only closes the dialog and
        // nothing is re-read.
        if (requestCode == 1010) {
            refreshPermissionState();
        } else if (requestCode == 4000) {
            settings.useBluetooth = false;
            views.bluetoothSwitch.setChecked(false);
        }
    }

    /**
     * From API 33 (TIRAMISU) on this returns strings[225], and below it returns strings[223]. All
     * sound-related requests and grant checks in this class, including codes 1000 to 1003 and
     * 2000, ask for this one string.
     */
    private String getSoundPermission() {
        int index = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 225 : 223;
        return StringConstants.strings[index];
    }

    /**
     * Opens the page named by the action strings[180]. Its data Uri is built from the scheme
     * strings[181] and this package name, and requestCode is passed through unchanged. The result
     * therefore reaches onActivityResult under the same code that showed the rationale. For
     * example, 1000 resumes pickRingtone(false) on RESULT_OK, and on RESULT_CANCELED it does so
     * only once the sound permission is granted.
     */
    private void onPermissionDialogOk(Dialog dialog, int requestCode, View dialogView) {
        dialog.dismiss();
        String[] strings = StringConstants.strings;
        Intent settingsIntent = new Intent(strings[180]);
        settingsIntent.setData(Uri.fromParts(strings[181], getPackageName(), null));
        startActivityForResult(settingsIntent, requestCode);
    }

    /**
     * Callback given to RadioChoiceDialog by pickAudioFile. uri must not be null, because its
     * toString is stored. Unlike the ringtone path in onActivityResult, it does not compare the
     * choice with the stored value, so choosing the current entry again still sets
     * settingsChanged.
     */
    private void saveSoundChoice(boolean section, String title, Uri uri) {
        AppSettings appSettings = this.settings;
        if (section) {
            appSettings.sectionSoundTitle = title;
            appSettings.sectionSoundUri = uri.toString();
        } else {
            appSettings.alarmSoundTitle = title;
            appSettings.alarmSoundUri = uri.toString();
        }
        // The label for the chosen slot (section or alarm) is redrawn from the fields just
        // written.
        settingsBinder.bindSonLabel(this.settings, views, getResourcesCompat(), section);
        this.settingsChanged = true;
    }

    private void playSoundUri(Uri uri) {
        // The preview has no bluetooth, both volumes are the -1 "not set" value and neither
        // max-volume flag is set. It goes out as message 32 through sendPlayRequest.
        sendPlayRequest(uri, false, -1, -1, false, false);
    }

    private void hideNotice() {
        // Run through runOnUiThread from showStatus when a result is present.
        views.firstRow.setVisibility(View.GONE);
    }

    private void onOverlayPermissionClick(OptionDialog dialog, View dialogView) {
        // The result comes back as request code 3000. onActivityResult re-reads canDrawOverlays
        // into the boot switch only when the result code is not RESULT_OK, and onResume re-syncs
        // the switch as well.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 3000);
        dialog.dismiss();
    }

    private ArrayList<String> getMissingPermissions(Context context, String[] permissions) {
        // The result keeps the order of the input array, which requestPermissions relies on when
        // it tests missing.get(0). An empty input array gives an empty list.
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            // strings[179] is reported missing only on API 31 and above.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && (!permission.equalsIgnoreCase(StringConstants.strings[179])
                    || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void clearOsmdroidCache() {
        // The cache directory path is read from the default SharedPreferences under the key
        // osmdroid.cachePath. When the key is absent, only the preference cleanup below runs.
        String[] prefKeys = new String[]{"osmdroid.cachePath"};
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String cachePath = prefs.getString(prefKeys[0], null);
        if (cachePath != null) {
            File cacheDir = new File(cachePath);
            if (cacheDir.exists()) {
                // Only the contents are deleted. deleteRecursive never deletes the root directory
                // it is given.
                deleteRecursive(cacheDir, cacheDir.list());
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Every key that contains osmdroid. once lowercased is removed, osmdroid.cachePath
        // included, so after this call no cache path is stored.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().toLowerCase().contains("osmdroid.")) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
        // Redraws the cache size shown on the map cache row after the deletion.
        views.mapCacheLayout.setSizeMap(this);
    }

    /**
     * Applies a seek-bar value to settings from a bundle that carries the bar id (strings[54]),
     * the progress (strings[52]) and a boolean (strings[53]). If the bar is allowed to change, the
     * value is stored, message 34 is sent and a preview is played. If not, the bar is rolled back
     * to the stored value.
     */
    private void applySeekBarUpdate(Bundle data) {
        boolean bluetooth = false;
        // Each rollback below sets this flag, so the next update that arrives here is dropped
        // without storing or sending anything.
        if (suppressNextUpdate) {
            suppressNextUpdate = false;
            return;
        }
        // This is set before the checks, so a move that is rejected and rolled back still marks
        // the settings changed.
        settingsChanged = true;
        String[] strings = StringConstants.strings;
        int seekId = data.getInt(strings[54]);
        int value = data.getInt(strings[52]);
        // Bundle.getBoolean yields false when the key is absent, which lets the phone bars
        // through.
        boolean a2dpOn = data.getBoolean(strings[53]);
        boolean voiceBar = false;
        SeekBar seekBar = findViewById(seekId);
        // The phone alarm bar saaw and the phone voice bar savw are refused while a2dpOn is true.
        // In that case checkBluetoothNotInUse shows its toast and the bar is set back to the
        // stored volume.
        if (seekId == R.id.saaw) {
            if (!checkBluetoothNotInUse(a2dpOn)) {
                suppressNextUpdate = true;
                seekBar.setProgress(settings.alarmAnnounceVolume);
                return;
            }
            settings.alarmAnnounceVolume = value;
        } else if (seekId == R.id.savw) {
            if (!checkBluetoothNotInUse(a2dpOn)) {
                suppressNextUpdate = true;
                seekBar.setProgress(settings.speedAnnounceVolume);
                return;
            }
            settings.speedAnnounceVolume = value;
            voiceBar = true;
        } else if (seekId == R.id.sbraw) {
            if (!checkHeadsetConnected()) {
                int previous = settings.bluetoothAlarmVolume;
                if (previous != value) {
                    suppressNextUpdate = true;
                    seekBar.setProgress(previous);
                }
                return;
            }
            settings.bluetoothAlarmVolume = value;
            bluetooth = true;
        } else if (seekId == R.id.sbrrw) {
            if (!checkHeadsetConnected()) {
                int previous = settings.bluetoothSpeedVolume;
                if (previous != value) {
                    suppressNextUpdate = true;
                    seekBar.setProgress(previous);
                }
                return;
            }
            settings.bluetoothSpeedVolume = value;
            voiceBar = true;
            bluetooth = true;
        } else {
            return;
        }
        // A value of 0 is stored but causes no message 34 and no preview.
        if (value == 0) {
            return;
        }
        // Message 34 goes out before the preview message (32 or 33).
        sendUpdate();
        // Bars saaw and sbraw play a preview of the settings.alarmSoundUri sound. Bars savw and sbrrw play a
        // voice preview instead.
        if (!voiceBar) {
            Uri source;
            String ringtone = settings.alarmSoundUri;
            // A null or empty alarmSoundUri previews the default notification sound.
            if (ringtone == null || ringtone.isEmpty()) {
                source = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            } else {
                source = Uri.parse(settings.alarmSoundUri);
            }
            // -1 tells the service that no volume is set for that channel. The same sentinel is
            // used in sendVoicePreview and sendSettingsToService.
            int volume = settings.alarmAnnounceVolumeOn || settings.alarmAnnounceMaxVolume ? settings.alarmAnnounceVolume : -1;
            int bluetoothVolume = settings.bluetoothAlarmVolumeOn || settings.bluetoothAlarmMaxVolume ? settings.bluetoothAlarmVolume : -1;
            // For example, moving sbraw to 7 with bluetoothAlarmVolumeOn set sends bluetooth=true
            // and bluetoothVolume=7. The phone volume is alarmAnnounceVolume if either
            // alarmAnnounceVolumeOn or alarmAnnounceMaxVolume is set, and -1 otherwise.
            sendPlayRequest(source, bluetooth, volume, bluetoothVolume, settings.alarmAnnounceMaxVolume,
                    settings.bluetoothAlarmMaxVolume);
        } else {
            sendVoicePreview(bluetooth);
        }
    }

    /**
     * Sends message 128 with the current flags and volumes, then message 124 with settings.alarmAnnounce on
     * its own.
     */
    private void sendSettingsToService() {
        Bundle data = new Bundle();
        String[] strings = StringConstants.strings;
        data.putBoolean(strings[42], settings.useBluetooth);
        data.putBoolean(strings[43], settings.bluetoothSpeedAnnounce);
        data.putBoolean(strings[39], settings.bluetoothAlarm);
        // strings[44] is true when voice commands use the bluetooth mic, or when the voice
        // reminder uses the bluetooth voice command. For example, voiceCommands=true and
        // bluetoothMic=false with voiceReminder=true and bluetoothVoiceCommand=true gives true.
        data.putBoolean(strings[44],
                (settings.voiceCommands && settings.bluetoothMic) || (settings.voiceReminder && settings.bluetoothVoiceCommand));
        // Unlike the preview messages, each volume here is -1 unless its VolumeOn flag alone is
        // set, and the max-volume flags travel under their own keys. With
        // speedAnnounceVolumeOn=false, speedAnnounceMaxVolume=true and a volume of 5, this sends
        // -1 under strings[81] and true under strings[85], while sendVoicePreview would send 5.
        data.putInt(strings[81], settings.speedAnnounceVolumeOn ? settings.speedAnnounceVolume : -1);
        data.putInt(strings[80], settings.bluetoothSpeedVolumeOn ? settings.bluetoothSpeedVolume : -1);
        data.putInt(strings[79], settings.alarmAnnounceVolumeOn ? settings.alarmAnnounceVolume : -1);
        data.putInt(strings[78], settings.bluetoothAlarmVolumeOn ? settings.bluetoothAlarmVolume : -1);
        data.putBoolean(strings[85], settings.speedAnnounceMaxVolume);
        data.putBoolean(strings[84], settings.bluetoothSpeedMaxVolume);
        data.putBoolean(strings[83], settings.alarmAnnounceMaxVolume);
        data.putBoolean(strings[82], settings.bluetoothAlarmMaxVolume);
        data.putBoolean(strings[40], settings.alarmAnnounce);
        data.putBoolean(strings[41], settings.voiceReminder);
        sendToService(128, data);
        Bundle switchData = new Bundle();
        switchData.putBoolean(strings[51], settings.alarmAnnounce);
        sendToService(124, switchData);
    }

    /**
     * The switch off clears settings.startAtBoot. On, it is kept only where overlays are allowed, and below
     * API 23 they always are. Otherwise a dialog leads to the overlay settings, whose result comes
     * back as 3000 and does not mark the settings changed here.
     */
    private void checkOverlayPermission() {
        // The switch state is read from the view, so this must run after the switch has changed.
        if (!views.bootSwitch.isChecked()) {
            settings.startAtBoot = false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            settings.startAtBoot = true;
        } else {
            String overlayMessage = getResources().getString(R.string.permboot);
            DialogMessage[] messages = new DialogMessage[]{
                    OptionDialog.createMessage(overlayMessage,
                            android.R.style.TextAppearance_Medium, 0, 0),
            };
            DialogButton[] buttons = new DialogButton[]{
                    OptionDialog.createButton(android.R.string.ok, R.id.ok)
            };
            String dialogTitle = getResources().getString(R.string.titrepermboot);
            OptionDialog dialog = new OptionDialog(this, dialogTitle, messages, buttons);
            dialog.findViewById(R.id.ok).setOnClickListener(view -> onOverlayPermissionClick(dialog, view));
            dialog.show();
            // Returning here leaves settings.startAtBoot as it was and does not set
            // settingsChanged. The grant is picked up later from the overlay page's result or by
            // onResume.
            return;
        }
        settingsChanged = true;
    }

    /**
     * Each drawable is scaled to a square of Dimens.spacing30 pixels. Bitmap.createScaledBitmap
     * can hand back its source when no scaling is needed, so the source is recycled only when a
     * new bitmap was made. Recycling that shared instance would leave the stored icon unusable.
     */
    private void loadIconBitmaps() {
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.seloui);
        selectedIcon = Bitmap.createScaledBitmap(temp, Dimens.spacing30, Dimens.spacing30, false);
        if (temp != selectedIcon) {
            temp.recycle();
        }
        temp = BitmapFactory.decodeResource(getResources(), R.drawable.selnon);
        unselectedIcon = Bitmap.createScaledBitmap(temp, Dimens.spacing30, Dimens.spacing30, false);
        if (temp != unselectedIcon) {
            temp.recycle();
        }
    }

    private void bindListeners() {
        // One instance of each listener is shared by many views, so the callbacks in this class
        // tell views apart by their ids.
        CheckedChangeForwarder switchListener = new CheckedChangeForwarder(this);
        CheckChangeListener checkChangeListener = new CheckChangeListener(this);
        ClickDelegate clickListener = new ClickDelegate(this);
        LongClickForwarder longClickListener = new LongClickForwarder(this);
        VolumeSeekListener seekListener = new VolumeSeekListener(this);
        views.screenOnSwitch.setOnCheckedChangeListener(switchListener);
        views.normalSizeLabel.setOnClickListener(clickListener);
        views.largeSizeLabel.setOnClickListener(clickListener);
        views.recordButtonSwitch.setOnCheckedChangeListener(switchListener);
        views.sectionButtonSwitch.setOnCheckedChangeListener(switchListener);
        views.hudButtonSwitch.setOnCheckedChangeListener(switchListener);
        views.hudModeSwitch.setOnCheckedChangeListener(switchListener);
        views.speedAnnounceSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.speedAnnounceVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.speedAnnounceMaxVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.speedAnnounceVolumeBar.setOnSeekBarChangeListener(seekListener);
        views.alarmAnnounceSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.alarmAnnounceVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.alarmAnnounceMaxVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.alarmAnnounceVolumeBar.setOnSeekBarChangeListener(seekListener);
        // The voice switches are wired only when recognitionAvailable is true. From API 30 (R) the
        // voice command switch gets a RecordPermissionListener, and below that it gets the shared
        // check listener.
        if (recognitionAvailable) {
            views.voiceCommandSwitch.setOnCheckedChangeListener(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new RecordPermissionListener(this)
                            : checkChangeListener);
            // The offline voice switch is wired only from API 23 (M), matching the visibility
            // check in updateViewVisibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                views.offlineVoiceSwitch.setOnCheckedChangeListener(switchListener);
            }
            views.voiceReminderSwitch.setOnCheckedChangeListener(checkChangeListener);
        }
        views.bluetoothSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothMicSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothVoiceCommandSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothSpeedAnnounceSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothSpeedVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothSpeedMaxVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothSpeedVolumeBar.setOnSeekBarChangeListener(seekListener);
        views.bluetoothAlarmSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothAlarmVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothAlarmMaxVolumeSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.bluetoothAlarmVolumeBar.setOnSeekBarChangeListener(seekListener);
        views.startStopSwitch.setOnCheckedChangeListener(switchListener);
        views.locationReminderSwitch.setOnCheckedChangeListener(switchListener);
        views.kmhLabel.setOnClickListener(clickListener);
        views.mphLabel.setOnClickListener(clickListener);
        views.alarmSoundRow.setOnClickListener(clickListener);
        views.alarmSoundRow.setOnLongClickListener(longClickListener);
        views.sectionSoundRow.setOnClickListener(clickListener);
        views.sectionSoundRow.setOnLongClickListener(longClickListener);
        views.sectionSoundSwitch.setOnCheckedChangeListener(checkChangeListener);
        views.plusRow.setOnClickListener(clickListener);
        // pendingTask is created only when AppUtils reports no valid license, so refresh must test
        // it for null.
        if (!AppUtils.isLicenseValid(this)) {
            pendingTask = new WaitDialogController(this);
            views.fourthLabel.setOnClickListener(pendingTask);
        }
        views.repeatSwitch.setOnCheckedChangeListener(switchListener);
        views.delaySwitch.setOnCheckedChangeListener(checkChangeListener);
        // Each numeric field gets a MaxValueInputFilter with its own limit: delay 10, count 20,
        // duration 180 and interval 30. The lower bounds are applied later, in collectSettings.
        views.delayInput.setFilters(new InputFilter[]{new MaxValueInputFilter(this, 10)});
        for (int i = 0; i < views.radioButtons.length; i++) {
            // Each radio button gets its own TypeClickListener. onRepeatTypeClick reads the
            // button's Integer tag as the repeat mode.
            views.radioButtons[i].setOnClickListener(new TypeClickListener(this));
        }
        views.repeatCountInput.setFilters(new InputFilter[]{new MaxValueInputFilter(this, 20)});
        views.repeatDurationInput.setFilters(new InputFilter[]{new MaxValueInputFilter(this, 180)});
        views.repeatIntervalInput.setFilters(new InputFilter[]{new MaxValueInputFilter(this, 30)});
        views.visualAlertSwitch.setOnCheckedChangeListener(switchListener);
        views.saveSpeedSwitch.setOnCheckedChangeListener(switchListener);
        views.resetDbLabel.setOnClickListener(new ResetClickListener(this));
        views.mapCacheLayout.setOnClickListener(new ResetMapClickListener(this));
        views.positionsMapLabel.setOnClickListener(new CloseClickListener(this));
        views.sectionsMapLabel.setOnClickListener(new ButtonClickListener2(this));
        views.helpRow.setOnClickListener(new BrowserOpener());
        views.bootSwitch.setOnCheckedChangeListener(checkChangeListener);
    }

    /**
     * Builds message 32 from the sound Uri and the playback options. sendVoicePreview uses the
     * same keys for its message 33, apart from what it puts under strings[59].
     */
    private void sendPlayRequest(Uri source, boolean bluetooth, int volume, int bluetoothVolume,
                                 boolean maxVolume, boolean bluetoothMaxVolume) {
        Bundle data = new Bundle();
        String[] strings = StringConstants.strings;
        data.putParcelable(strings[59], source);
        data.putBoolean(strings[38], bluetooth);
        data.putInt(strings[77], volume);
        data.putInt(strings[76], bluetoothVolume);
        data.putBoolean(strings[58], maxVolume);
        data.putBoolean(strings[56], bluetoothMaxVolume);
        sendToService(32, data);
    }

    /**
     * strings[59] carries a string chosen by settings.useMph here, where sendPlayRequest puts a Uri
     * under the same key.
     */
    private void sendVoicePreview(boolean bluetooth) {
        Bundle data = new Bundle();
        String[] strings = StringConstants.strings;
        data.putString(strings[59], strings[settings.useMph ? 15 : 16]);
        data.putBoolean(strings[38], bluetooth);
        // The volume is computed as in applySeekBarUpdate: it is sent when either the VolumeOn
        // flag or the max-volume flag is set, and otherwise it is -1.
        int volume = settings.speedAnnounceVolumeOn || settings.speedAnnounceMaxVolume ? settings.speedAnnounceVolume : -1;
        data.putInt(strings[77], volume);
        int bluetoothVolume = settings.bluetoothSpeedVolumeOn || settings.bluetoothSpeedMaxVolume ? settings.bluetoothSpeedVolume : -1;
        data.putInt(strings[76], bluetoothVolume);
        data.putBoolean(strings[58], settings.speedAnnounceMaxVolume);
        data.putBoolean(strings[56], settings.bluetoothSpeedMaxVolume);
        sendToService(33, data);
    }

    /**
     * Returns true only when a2dpOn is false. Otherwise it shows the btuse toast.
     */
    private boolean checkBluetoothNotInUse(boolean a2dpOn) {
        // -1 stands for "no toast", so the return value is simply !a2dpOn.
        int toastRes = a2dpOn ? R.string.btuse : -1;
        if (toastRes != -1) {
            Toast.makeText(this, toastRes, Toast.LENGTH_SHORT).show();
        }
        return toastRes == -1;
    }

    /**
     * Shows the btNonConnecte toast and returns false when AppUtils reports that no headset is
     * connected.
     */
    private boolean checkHeadsetConnected() {
        if (!AppUtils.isHeadsetConnected(this)) {
            Toast.makeText(this, R.string.btNonConnecte, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * True when getMissingPermissions finds nothing, so an empty permission array also gives true.
     */
    private boolean hasAllPermissions(Context context, String[] permissions) {
        return getMissingPermissions(context, permissions).size() <= 0;
    }

    /**
     * From API 28 (P) on, without notification policy access this opens the page named by
     * strings[222] and returns false. The caller then unticks the max-volume switch, so the user
     * has to tick it again after granting. Below P it returns true.
     */
    private boolean checkNotificationPolicy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String[] strings = StringConstants.strings;
            NotificationManager manager = (NotificationManager) getSystemService(strings[207]);
            if (!manager.isNotificationPolicyAccessGranted()) {
                startActivity(new Intent(strings[222]));
                return false;
            }
        }
        return true;
    }

    /**
     * Any other id leaves useMph unchanged, but the unit colours are still reapplied.
     */
    private void onUnitSelected(int selectedId) {
        if (selectedId == R.id.kmh) {
            settings.useMph = false;
        } else if (selectedId == R.id.mph) {
            settings.useMph = true;
        }
        settingsBinder.applyUnitColors(settings, views, getResourcesCompat());
    }

    /**
     * Returns early when the requested size is already set, so the colours are not rebuilt.
     * onViewClick still sets settingsChanged afterwards. An id other than normale and large goes
     * straight to applySizeColors.
     */
    private void onSizeSelected(int selectedId) {
        if (selectedId == R.id.normale) {
            if (settings.largeDigits) {
                settings.largeDigits = false;
            } else {
                return;
            }
        } else if (selectedId == R.id.large) {
            if (!settings.largeDigits) {
                settings.largeDigits = true;
            } else {
                return;
            }
        }
        settingsBinder.applySizeColors(settings, views, getResourcesCompat());
    }

    /**
     * Appends an empty row and tags it with its 1-based position, which selectRow turns back into
     * an index. For example, with 3 rows the new row gets tag 4, and a click on it selects index
     * 3.
     */
    private void addRow(View plusButton) {
        DualGaugeLayout row = new DualGaugeLayout(this);
        views.speedListRow.addView(row);
        row.setOnClickListener(new ClickDelegate(this));
        rows.add(row.getRefs());
        row.setTag(Integer.valueOf(rows.size()));
        // Hiding the plus button at 10 rows keeps the row count within the 10 slots of shownSpeeds
        // and alertSpeeds that collectRows writes into.
        if (rows.size() >= 10) {
            plusButton.setVisibility(View.GONE);
        }
        rows.get(rows.size() - 1).icon.setImageBitmap(unselectedIcon);
    }

    private void selectRow(View view) {
        int index = ((Integer) view.getTag()) - 1;
        // Out-of-range tags and the row already selected are ignored. Every view sent here by
        // onViewClick must carry an Integer tag.
        if (index < 0 || index >= 10 || index == settings.defaultLimitIndex) {
            return;
        }
        settings.defaultLimitIndex = index;
        // Only the row at defaultLimitIndex gets selectedIcon, and every other row gets
        // unselectedIcon.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).icon.setImageBitmap(settings.defaultLimitIndex == i ? selectedIcon : unselectedIcon);
        }
        settingsChanged = true;
    }

    /**
     * Uses request code 1000 for the alarm sound and 1001 for the section sound. If the permission
     * is already there, or the API is below 23, the picker opens at once. Otherwise the flow
     * resumes under the same code in onRequestPermissionsResult or onActivityResult.
     */
    private void requestRingtonePermission(boolean section) {
        if (!requestPermissions(this, this, new String[]{getSoundPermission()},
                section ? 1001 : 1000)) {
            return;
        }
        pickRingtone(section);
    }

    /**
     * Same as requestRingtonePermission, but with codes 1002 and 1003 and the audio file list
     * instead of the ringtone picker.
     */
    private void requestAudioFilePermission(boolean section) {
        if (!requestPermissions(this, this, new String[]{getSoundPermission()},
                section ? 1003 : 1002)) {
            return;
        }
        pickAudioFile(section);
    }

    /**
     * Goes depth-first: a directory's contents are deleted before the directory itself, because
     * File.delete fails on a non-empty directory. File.list returns null for a non-directory or on
     * an I/O error, which ends that branch. root itself is never deleted here.
     */
    private void deleteRecursive(File root, String[] children) {
        if (children == null) {
            return;
        }
        for (String name : children) {
            File entry = new File(root, name);
            if (entry.isDirectory()) {
                deleteRecursive(entry, entry.list());
            }
            entry.delete();
        }
    }

    /**
     * Runs from requestPermissions when shouldShowRequestPermissionRationale returns false, and
     * explains the request before sending the user to the app's settings page. Codes 1010 and 4000
     * use fixed messages with both format arguments null. The sound codes choose wording by SDK
     * level: 30 to 32 use the 30 strings, 33 and 34 have their own, and every other level uses the
     * 29 strings.
     */
    @SuppressLint("StringFormatInvalid")
    private void showPermissionRationale(int requestCode) {
        Resources resources = getResourcesCompat();
        String permissionName = null;
        String intro = null;
        int messageId = 0;
        if (requestCode == 1010) {
            messageId = R.string.mesautoaudio;
        } else if (requestCode == 4000) {
            messageId = R.string.mesautobluetooth;
        } else if (requestCode == 100
                || requestCode == 101
                || requestCode == 1000
                || requestCode == 1001
                || requestCode == 1002
                || requestCode == 1003) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk == Build.VERSION_CODES.R || sdk == Build.VERSION_CODES.S || sdk == Build.VERSION_CODES.S_V2) {
                intro = resources.getString(R.string.mesautomedLi30);
                permissionName = resources.getString(R.string.mesautomedNa30);
            } else if (sdk == Build.VERSION_CODES.TIRAMISU) {
                intro = resources.getString(R.string.mesautomedLi33);
                permissionName = resources.getString(R.string.mesautomedNa33);
            } else if (sdk == Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intro = resources.getString(R.string.mesautomedLi34);
                permissionName = resources.getString(R.string.mesautomedNa34);
            } else {
                intro = resources.getString(R.string.mesautomedLi29);
                permissionName = resources.getString(R.string.mesautomedNa29);
            }
            messageId = R.string.mesautoson;
        }
        // The format arguments are passed permission name first and intro second.
        String message = resources.getString(messageId, permissionName, intro);
        DialogMessage[] messages = new DialogMessage[]{
                new DialogMessage(message, 0, 0, 0),
        };
        DialogButton[] buttons = new DialogButton[]{
                OptionDialog.createButton(android.R.string.cancel, R.id.annule),
                OptionDialog.createButton(android.R.string.ok, R.id.ok)
        };
        String dialogTitle = getResourcesCompat().getString(R.string.auto);
        OptionDialog dialog = new OptionDialog(this, dialogTitle, messages, buttons);
        // Both handlers receive the same requestCode, which decides what Cancel re-reads and which
        // request code the settings page returns with.
        dialog.findViewById(R.id.annule).setOnClickListener(v -> onPermissionDialogCancel(dialog, requestCode, v));
        dialog.findViewById(R.id.ok).setOnClickListener(v -> onPermissionDialogOk(dialog, requestCode, v));
        // Touching outside does not dismiss the dialog. Cancel and OK lead on to
        // onPermissionDialogCancel and onPermissionDialogOk.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Relies on res, which onCreate assigns before it calls this method.
     */
    private void showResetDbDialog() {

        DialogMessage[] messages = new DialogMessage[]{
                OptionDialog.createMessage(res.getString(R.string.Dlg_Reset_DB_finish),
                        android.R.style.TextAppearance_Medium, 0, 0),
        };
        // The OK button is created with id 0 and no listener is attached to it here.
        DialogButton[] buttons = new DialogButton[]{
                OptionDialog.createButton(android.R.string.ok, 0)
        };
        OptionDialog dialog = new OptionDialog(this, res.getString(R.string.Dlg_Reset_DB_titre), messages, buttons);
        dialog.show();
    }

    /**
     * Opens the picker named by strings[216], using the currently stored Uri as the initial
     * selection. currentRingtone must not be null, because isEmpty is called on it. A stored value
     * equal to strings[11] opens the picker with a null current Uri.
     */
    protected void pickRingtone(boolean section) {
        String currentRingtone = section ? settings.sectionSoundUri : settings.alarmSoundUri;
        String[] strings = StringConstants.strings;
        Intent intent = new Intent(strings[216]);
        intent.putExtra(strings[217], res.getString(R.string.Titre_Son));
        Uri currentUri = null;
        // An empty value opens the picker on the default notification sound.
        if (currentRingtone.isEmpty()) {
            currentUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else if (!currentRingtone.equals(strings[11])) {
            currentUri = Uri.parse(currentRingtone);
        }
        intent.putExtra(strings[218], currentUri);
        intent.putExtra(strings[219], true);
        intent.putExtra(strings[220], true);
        intent.putExtra(strings[221], 2);
        // 100 is the alarm sound and 101 the section sound. onActivityResult uses the same split
        // to decide which pair of fields to write.
        int requestCode = section ? 101 : 100;
        try {
            startActivityForResult(intent, requestCode);
            // Once the picker has launched, rows and fields are collected and saved if anything
            // changed, and the flag is then cleared. A later back press saves again only if
            // something else changes.
            collectRows();
            if (settingsChanged) {
                collectSettings();
                SettingsStore.saveSettings(this, settings);
            }
            settingsChanged = false;
        } catch (Exception e) {
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Offers the songs from SongLoader in a RadioChoiceDialog, passing the stored title for this
     * slot. A choice is saved through saveSoundChoice, sendUpdate is passed as the dialog's second
     * callback, and a preview goes through playSoundUri. A null or empty song list shows the
     * noMedia alert instead.
     */
    protected void pickAudioFile(boolean section) {
        String currentSource = section ? settings.sectionSoundTitle : settings.alarmSoundTitle;
        List<SongItem> songs = new SongLoader().loadSongs(this);
        if (songs != null && songs.size() != 0) {
            RadioChoiceDialog dialog = new RadioChoiceDialog(this,
                    (name, uri) -> saveSoundChoice(section, name, uri), this::sendUpdate,
                    this::playSoundUri, songs, currentSource);
            dialog.show();
        } else {
            new android.app.AlertDialog.Builder(this).setTitle(getResources().getString(R.string.Titre_Son))
                    .setMessage(getResources().getString(R.string.noMedia))
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    /**
     * Returns the bitmaps scaled in loadIconBitmaps, so both are null until onCreate has run it.
     */
    @Override
    public Bitmap getIcon(boolean selected) {
        if (selected)
            return selectedIcon;
        else
            return unselectedIcon;
    }

    /**
     * Opens DefaultPanel2 with strings[44] set to true and request code 300. openPositionsMap
     * opens the same class without the extra under code 200. On RESULT_OK both codes refresh the
     * reset summary.
     */
    @Override
    public void openSectionsMap() {
        Intent intent = new Intent(this, DefaultPanel2.class);
        intent.putExtra(StringConstants.strings[44], true);
        startActivityForResult(intent, 300);
    }

    /**
     * Replaces the row list that addRow, selectRow and collectRows all read.
     */
    @Override
    public void setRows(ArrayList<ViewRefs> rows) {
        this.rows = rows;
    }

    /**
     * Reads every row into the parallel arrays settings.shownSpeeds and settings.alertSpeeds. Rows that keep a
     * positive first value are packed to the front, the unused slots up to 10 are zeroed, and the
     * result is sorted. Writes into slot nb rely on there being at most 10 rows, which addRow
     * enforces.
     */
    protected void collectRows() {
        int nb = 0;
        int selection = settings.defaultLimitIndex;
        for (int i = 0; i < rows.size(); i++) {
            int lim = 0;
            // Every path below overwrites this starting value: a parse sets it, and a failure sets
            // it to 0.
            int marge = 360;
            try {
                // An empty or unparsable first field leaves lim at 0, and the row is then dropped.
                // Values above 360 are capped, so 400 becomes 360.
                lim = Integer.parseInt(rows.get(i).shownSpeedField.getText().toString());
                if (lim > 360) {
                    lim = 360;
                }
            } catch (Exception ignored) {
            }
            try {
                marge = Integer.parseInt(rows.get(i).alertSpeedField.getText().toString());
                if (marge > 360) {
                    marge = 360;
                }
            } catch (Exception ignored) {
                marge = 0;
            }
            // An empty or unparsable second field falls back to the row's first value, and a
            // smaller one is raised to it below, so alertSpeeds[k] is never less than shownSpeeds[k].
            // For example, 50 with 0 gives 50/50, and 50 with 40 gives 50/50.
            if (marge == 0) {
                marge = lim;
            }
            // A row with no positive first value is dropped. If the selected row or a row before
            // it is dropped, settings.defaultLimitIndex moves down one, but never below 0. For example, with
            // selection 2, dropping row 1 leaves defaultLimitIndex at 1.
            if (lim <= 0) {
                if (selection >= i && selection > 0) {
                    settings.defaultLimitIndex--;
                }
                continue;
            }
            if (marge < lim) {
                marge = lim;
            }
            // settingsChanged is set only when a slot really changes, so re-reading unchanged rows
            // does not mark the settings changed.
            if (settings.shownSpeeds[nb] != lim || settings.alertSpeeds[nb] != marge) {
                settingsChanged = true;
            }
            settings.shownSpeeds[nb] = lim;
            settings.alertSpeeds[nb] = marge;
            nb++;
        }
        // Slots from nb up to 9 are cleared. For example, 3 kept rows over 5 stored entries zero
        // slots 3 and 4 and set settingsChanged.
        for (int i = nb; i < 10; i++) {
            if (settings.shownSpeeds[i] != 0 || settings.alertSpeeds[i] != 0) {
                settingsChanged = true;
            }
            settings.alertSpeeds[i] = 0;
            settings.shownSpeeds[i] = 0;
        }
        // Sort limits in descending order and drop duplicates, keeping the selection in step
        for (int passes = nb - 1; passes > 0; passes--) {
            for (int i = 0; i < nb - 1; i++) {
                // A swap carries the selection with the moved row. With shownSpeeds=[50,90] and
                // defaultLimitIndex=0 the result is [90,50] with defaultLimitIndex=1, so it still points at the 50 row.
                if (settings.shownSpeeds[i] < settings.shownSpeeds[i + 1]) {
                    int tlim = settings.shownSpeeds[i];
                    settings.shownSpeeds[i] = settings.shownSpeeds[i + 1];
                    settings.shownSpeeds[i + 1] = tlim;
                    int tmarge = settings.alertSpeeds[i];
                    settings.alertSpeeds[i] = settings.alertSpeeds[i + 1];
                    settings.alertSpeeds[i + 1] = tmarge;
                    if (settings.defaultLimitIndex == i) {
                        settings.defaultLimitIndex++;
                    } else if (settings.defaultLimitIndex == i + 1) {
                        settings.defaultLimitIndex--;
                    }
                } else if (settings.shownSpeeds[i] == settings.shownSpeeds[i + 1]) {
                    // Equal values are merged by shifting the tail left over slot i+1 and zeroing
                    // the last slot. A selection past i moves down one. For example, [90,90,50]
                    // with defaultLimitIndex=2 becomes [90,50,0] with defaultLimitIndex=1.
                    for (int j = i + 1; j < nb - 1; j++) {
                        settings.shownSpeeds[j] = settings.shownSpeeds[j + 1];
                        settings.alertSpeeds[j] = settings.alertSpeeds[j + 1];
                    }
                    // The merged pair keeps the alertSpeeds value of slot i. For example, 90/100
                    // followed by 90/95 leaves 90/100.
                    settings.shownSpeeds[nb - 1] = 0;
                    settings.alertSpeeds[nb - 1] = 0;
                    if (settings.defaultLimitIndex > i) {
                        settings.defaultLimitIndex--;
                    }
                    nb--;
                }
            }
        }
        // Keeps the selection inside the packed rows. When nb is 0, defaultLimitIndex is left as it is.
        if (settings.defaultLimitIndex >= nb && nb > 0) {
            settings.defaultLimitIndex = nb - 1;
        }
    }

    /**
     * Blank or low inputs get fixed values. repeatDurationInput below 30 becomes 60, so 25 gives 60.
     * repeatIntervalInput below 1 becomes 10, and the other two below 1 become 1. When several radio
     * buttons are checked, the last one wins, and with none checked settings.repeatMode stays as it was.
     */
    protected void collectSettings() {
        // repeatAlert is read back from the switch, which matches what onSwitchChecked stores for
        // srep.
        settings.repeatAlert = views.repeatSwitch.isChecked();
        for (int i = 0; i < views.radioButtons.length; i++) {
            if (views.radioButtons[i].isChecked()) {
                settings.repeatMode = i;
            }
        }
        // nb is reset to 0 before each field, so a blank field always falls into the below-minimum
        // branch. A blank duration, for example, becomes 60.
        int nb = 0;
        CharSequence cs = views.repeatDurationInput.getText();
        if (cs != null && cs.length() > 0) {
            nb = Integer.parseInt(cs.toString());
        }
        if (nb < 30) {
            nb = 60;
        }
        settings.repeatDuration = nb;
        nb = 0;
        cs = views.repeatCountInput.getText();
        if (cs != null && cs.length() > 0) {
            nb = Integer.parseInt(cs.toString());
        }
        if (nb < 1) {
            nb = 1;
        }
        settings.repeatCount = nb;
        nb = 0;
        cs = views.repeatIntervalInput.getText();
        if (cs != null && cs.length() > 0) {
            nb = Integer.parseInt(cs.toString());
        }
        if (nb < 1) {
            nb = 10;
        }
        settings.repeatInterval = nb;
        nb = 0;
        cs = views.delayInput.getText();
        if (cs != null && cs.length() > 0) {
            nb = Integer.parseInt(cs.toString());
        }
        if (nb < 1) {
            nb = 1;
        }
        // A blank or zero delay is stored as 1 second.
        settings.alertDelaySeconds = nb;
    }

    @Override
    public void refreshPermissionState() {
        if (recognitionAvailable) {
            if (ContextCompat.checkSelfPermission(this,
                    StringConstants.strings[178]) != PackageManager.PERMISSION_GRANTED) {
                views.voiceCommandSwitch.setChecked(false);
            }
            settings.voiceCommands = views.voiceCommandSwitch.isChecked();
        }
        if (!AppUtils.hasBluetoothConnectPermission(this)) {
            views.bluetoothSwitch.setChecked(false);
        }
        settings.useBluetooth = views.bluetoothSwitch.isChecked();
        // updateViewVisibility also sets settingsChanged.
        updateViewVisibility();
    }

    protected void sendMessage(int what) {
        // Sends the bare message code, with no bundle.
        sendToService(what, null);
    }

    /**
     * Does nothing while serviceMessenger is null, that is before a messenger arrives from the
     * intent or onServiceBound, or after clearServiceMessenger. A RemoteException is dropped, and
     * the message with it.
     */
    protected void sendToService(int what, Bundle data) {
        if (serviceMessenger == null) {
            return;
        }
        try {
            Message message = Message.obtain(null, what);
            if (data != null) {
                message.setData(data);
            }
            serviceMessenger.send(message);
        } catch (RemoteException ignored) {
        }
    }

    protected void updateViewVisibility() {
        // Every call sets settingsChanged, and onCreate calls this method. Opening the screen
        // therefore already marks the settings changed, and back will save.
        settingsChanged = true;
        // Each volume switch and its max-volume switch hide each other. For example, with
        // speedAnnounceMaxVolume on, speedAnnounceVolumeSwitch is gone, but the bar stays visible
        // because one of the two flags is set.
        views.speedAnnounceVolumeSwitch.setVisibility(settings.speedAnnounce && !settings.speedAnnounceMaxVolume ? View.VISIBLE : View.GONE);
        views.speedAnnounceMaxVolumeSwitch.setVisibility(settings.speedAnnounce && !settings.speedAnnounceVolumeOn ? View.VISIBLE : View.GONE);
        views.speedAnnounceVolumeBar.setVisibility(
                settings.speedAnnounce && (settings.speedAnnounceVolumeOn || settings.speedAnnounceMaxVolume) ? View.VISIBLE : View.GONE);
        views.alarmAnnounceVolumeSwitch.setVisibility(settings.alarmAnnounce && !settings.alarmAnnounceMaxVolume ? View.VISIBLE : View.GONE);
        views.alarmAnnounceMaxVolumeSwitch.setVisibility(settings.alarmAnnounce && !settings.alarmAnnounceVolumeOn ? View.VISIBLE : View.GONE);
        views.alarmAnnounceVolumeBar.setVisibility(
                settings.alarmAnnounce && (settings.alarmAnnounceVolumeOn || settings.alarmAnnounceMaxVolume) ? View.VISIBLE : View.GONE);
        // The repeat, alarm sound, delay and section sound controls appear only while
        // alarmAnnounce is on. The delay row and the section sound row each also need their own
        // switch.
        views.repeatSwitch.setVisibility(settings.alarmAnnounce ? View.VISIBLE : View.GONE);
        views.alarmSoundRow.setVisibility(settings.alarmAnnounce ? View.VISIBLE : View.GONE);
        views.delaySwitch.setVisibility(settings.alarmAnnounce ? View.VISIBLE : View.GONE);
        views.delayRow.setVisibility(settings.alarmAnnounce && settings.alertDelay ? View.VISIBLE : View.GONE);
        views.sectionSoundSwitch.setVisibility(settings.alarmAnnounce ? View.VISIBLE : View.GONE);
        views.sectionSoundRow.setVisibility(settings.alarmAnnounce && settings.sectionSound ? View.VISIBLE : View.GONE);
        if (recognitionAvailable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                views.offlineVoiceSwitch.setVisibility(settings.voiceCommands ? View.VISIBLE : View.GONE);
            }
            views.voiceReminderSwitch.setVisibility(settings.voiceCommands ? View.VISIBLE : View.GONE);
        }
        // The bluetooth block is shown only while at least one of voice commands, speed announce
        // or alarm announce is on. Inside it, each control also needs useBluetooth and its parent
        // feature switch.
        if (settings.voiceCommands || settings.speedAnnounce || settings.alarmAnnounce) {
            views.bluetoothRow.setVisibility(View.VISIBLE);
            views.bluetoothMicSwitch.setVisibility(settings.useBluetooth && settings.voiceCommands ? View.VISIBLE : View.GONE);
            views.bluetoothVoiceCommandSwitch
                    .setVisibility(settings.useBluetooth && settings.voiceCommands && settings.voiceReminder ? View.VISIBLE : View.GONE);
            views.bluetoothSpeedAnnounceSwitch.setVisibility(settings.useBluetooth && settings.speedAnnounce ? View.VISIBLE : View.GONE);
            views.bluetoothSpeedVolumeSwitch.setVisibility(settings.useBluetooth && settings.speedAnnounce && settings.bluetoothSpeedAnnounce && !settings.bluetoothSpeedMaxVolume ? View.VISIBLE : View.GONE);
            views.bluetoothSpeedMaxVolumeSwitch.setVisibility(settings.useBluetooth && settings.speedAnnounce && settings.bluetoothSpeedAnnounce && !settings.bluetoothSpeedVolumeOn ? View.VISIBLE : View.GONE);
            views.bluetoothSpeedVolumeBar
                    .setVisibility(settings.useBluetooth && settings.speedAnnounce && settings.bluetoothSpeedAnnounce && (settings.bluetoothSpeedVolumeOn || settings.bluetoothSpeedMaxVolume) ? View.VISIBLE : View.GONE);
            views.bluetoothAlarmSwitch.setVisibility(settings.useBluetooth && settings.alarmAnnounce ? View.VISIBLE : View.GONE);
            views.bluetoothAlarmVolumeSwitch
                    .setVisibility(settings.useBluetooth && settings.alarmAnnounce && settings.bluetoothAlarm && !settings.bluetoothAlarmMaxVolume ? View.VISIBLE : View.GONE);
            views.bluetoothAlarmMaxVolumeSwitch.setVisibility(settings.useBluetooth && settings.alarmAnnounce && settings.bluetoothAlarm && !settings.bluetoothAlarmVolumeOn ? View.VISIBLE : View.GONE);
            views.bluetoothAlarmVolumeBar
                    .setVisibility((settings.useBluetooth && settings.alarmAnnounce && settings.bluetoothAlarm && (settings.bluetoothAlarmVolumeOn || settings.bluetoothAlarmMaxVolume)) ? View.VISIBLE : View.GONE);
        } else {
            views.bluetoothRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearCache() {
        clearOsmdroidCache();
    }

    @Override
    public void clearServiceMessenger() {
        // After this call, sendToService drops every message until onServiceBound sets a new
        // messenger.
        serviceMessenger = null;
    }

    /**
     * Replaces any messenger taken from the intent in onCreate. Message 1 then goes out with
     * replyTo set to the replyMessenger built in onCreate.
     */
    @Override
    public void onServiceBound(IBinder binder) {
        serviceMessenger = new Messenger(binder);
        try {
            Message message = Message.obtain(null, 1);
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        Bundle data = message.getData();
        if (message.what != 36) {
            return true;
        }
        applySeekBarUpdate(data);
        return false;
    }


    @Override
    public void onViewClick(View source) {
        int id = source.getId();
        if (id == R.id.kmh || id == R.id.mph) {
            onUnitSelected(id);
        } else if (id == R.id.normale || id == R.id.large) {
            onSizeSelected(id);
        } else if (id == R.id.plus) {
            addRow(source);
        } else if (id == R.id.llson) {
            this.requestRingtonePermission(false);
        } else if (id == R.id.lltrson) {
            this.requestRingtonePermission(true);
        } else {
            this.selectRow(source);
        }
        this.settingsChanged = true;
    }

    @Override
    public void onViewLongClick(View source) {
        int id = source.getId();
        if (id == R.id.llson) {
            this.requestAudioFilePermission(false);
        } else if (id == R.id.lltrson) {
            this.requestAudioFilePermission(true);
        }
        this.settingsChanged = true;
    }


    @Override
    public void onRepeatTypeClick(View button) {
        settings.repeatMode = (Integer) button.getTag();
        settingsBinder.bindRepeatState(settings, views);
        settingsChanged = true;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void refresh() {
        if (pendingTask != null)
            pendingTask.dismissDialog();
    }

    @Override
    public void onReady() {
    }


    @Override
    public AppSettings getSettings() {
        return settings;
    }

    @Override
    public void onSwitchChecked(CompoundButton sw) {
        int swId = sw.getId();
        if (swId == R.id.safg) {
            settings.keepGpsOn = views.keepGpsOnSwitch.isChecked();
        } else if (swId == R.id.saff) {
            settings.keepScreenOn = views.screenOnSwitch.isChecked();
        } else if (swId == R.id.shud) {
            settings.hudMode = views.hudModeSwitch.isChecked();
        } else if (swId == R.id.srdl) {
            settings.locationReminder = views.locationReminderSwitch.isChecked();
        } else if (swId == R.id.srep) {
            settings.repeatAlert = views.repeatSwitch.isChecked();
            settingsBinder.bindRepeatState(settings, views);
        } else if (swId == R.id.sbss) {
            settings.saveSpeed = views.saveSpeedSwitch.isChecked();
        } else if (swId == R.id.sstto) {
            settings.startStopButton = views.startStopSwitch.isChecked();
        } else if (swId == R.id.svoixo) {
            settings.offlineVoice = views.offlineVoiceSwitch.isChecked();
        } else if (swId == R.id.sbnv) {
            settings.visualAlert = views.visualAlertSwitch.isChecked();
            settingsBinder.bindRepeatState(settings, views);
        } else if (swId == R.id.sat) {
            settings.sectionButton = views.sectionButtonSwitch.isChecked();
        } else if (swId == R.id.sar) {
            settings.recordButton = views.recordButtonSwitch.isChecked();
        } else if (swId == R.id.sah) {
            settings.hudButton = views.hudButtonSwitch.isChecked();
        }
        sendUpdate();
        settingsChanged = true;
    }

    /**
     * Returns true only below API 23 or when nothing is missing. In every other case it returns
     * false, and the result arrives later under requestCode. When
     * shouldShowRequestPermissionRationale is false for the first missing permission, the custom
     * dialog is shown. Otherwise the system request asks only for the missing ones, so asking for
     * two with one missing sends an array of one. A null activity leads to nothing being shown.
     */
    protected boolean requestPermissions(Context context, Activity activity, String[] permissions,
                                         int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            ArrayList<String> missing = this.getMissingPermissions(context, permissions);
            if (missing.size() > 0) {
                if (activity != null) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, missing.get(0))) {
                        this.showPermissionRationale(requestCode);
                    } else {
                        if (missing.size() != permissions.length) {
                            permissions = missing.toArray(new String[missing.size()]);
                        }
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }


    @Override
    public Resources getResourcesCompat() {
        return this.getResources();
    }


    @Override
    public void openPositionsMap() {
        Intent intent = new Intent(this, DefaultPanel2.class);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onNoOp() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        String soundUri;
        String storedTitle;
        String soundTitle;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100 || requestCode == 101) {
                // The picked sound is kept only while the sound permission is granted. If it is
                // missing, a request or rationale goes out under code 2000 and the choice is
                // dropped.
                if (!requestPermissions(this, this,
                        new String[]{getSoundPermission()}, 2000)) {
                    return;
                }
                soundUri = requestCode == 100 ? this.settings.alarmSoundUri : this.settings.sectionSoundUri;
                storedTitle = requestCode == 100 ? this.settings.alarmSoundTitle : this.settings.sectionSoundTitle;
                if (data == null) {
                    uri = null;
                } else {
                    uri = data.getParcelableExtra(StringConstants.strings[224]);
                }
                if (this.settings == null) {
                    this.settings = SettingsStore.loadSettings(this);
                }
                // A null Uri stores strings[11] with the title strings[7]. Nothing changes when
                // strings[11] is already stored with an empty title.
                if (uri == null) {
                    if (soundUri.equals(StringConstants.strings[11])
                            && storedTitle.isEmpty()) {
                        return;
                    }
                    soundUri = StringConstants.strings[11];
                    soundTitle = StringConstants.strings[7];
                } else {
                    // Picking the sound that is already stored returns without setting
                    // settingsChanged.
                    if (soundUri.equals(uri.toString())) {
                        return;
                    }
                    soundUri = uri.toString();
                    // The default notification Uri gets the title strings[7], and any other Uri
                    // gets the title that RingtoneManager reports for it.
                    if (soundUri
                            .equals(Settings.System.DEFAULT_NOTIFICATION_URI.toString())) {
                        soundTitle = StringConstants.strings[7];
                    } else {
                        soundTitle = RingtoneManager.getRingtone(this, uri)
                                .getTitle(this);
                    }
                }
                if (requestCode == 101) {
                    this.settings.sectionSoundUri = soundUri;
                    this.settings.sectionSoundTitle = soundTitle;
                } else {
                    this.settings.alarmSoundUri = soundUri;
                    this.settings.alarmSoundTitle = soundTitle;
                }

                settingsBinder.bindSonLabel(settings, views, getResourcesCompat(),
                        requestCode == 101);
                settingsChanged = true;
                return;
            } else if (requestCode == 200 || requestCode == 300) {
                settingsBinder.bindResetSummary(views, getResourcesCompat());
                return;
            } else if (requestCode != 1010) {
                // After returning OK from the settings page, the flow that asked for the
                // permission resumes. 1001 and 1003 mean the section sound.
                switch (requestCode) {
                    case 1000, 1001 -> this.pickRingtone(requestCode == 1001);
                    case 1002, 1003 -> this.pickAudioFile(requestCode == 1003);
                    default -> {
                    }
                }
                return;
            }
        } else {
            if (requestCode == 4000) {
                // The grant of strings[179] is re-checked, written to both the switch and
                // settings.useBluetooth, and sent to the service with message 128.
                this.views.bluetoothSwitch.setChecked(this.settings.useBluetooth = this.hasAllPermissions(this, new String[]{StringConstants.strings[179]}));
                this.sendSettingsToService();
                return;
            }
            if (requestCode == 3000) {
                // Only reached from the overlay page opened by checkOverlayPermission, which runs
                // on API 23 and above, where Settings.canDrawOverlays exists.
                views.bootSwitch.setChecked(settings.startAtBoot = Settings.canDrawOverlays(this));
                return;
            }
            // Coming back canceled from the app's settings page resumes the sound flow only if the
            // permission is now granted. 1000 and 1001 open the picker, and 1002 and 1003 open the
            // file list.
            if (resultCode == Activity.RESULT_CANCELED
                    && (requestCode == 1000
                    || requestCode == 1001
                    || requestCode == 1002
                    || requestCode == 1003)) {
                if (!hasAllPermissions(this,
                        new String[]{getSoundPermission()})) {
                    return;
                }
                if (requestCode != 1002 && requestCode != 1003) {
                    this.pickRingtone(requestCode == 1001);
                } else {
                    this.pickAudioFile(requestCode == 1003);
                }
                return;
            }
            if (requestCode != 1010) {
                return;
            }
        }
        // Reached only by code 1010, whatever its result code.
        refreshPermissionState();
    }

    @Override
    public void onBackPressed() {
        // collectRows runs first because it can set settingsChanged itself, and that decides
        // whether collectSettings runs and the settings are saved. RESULT_OK is set only when they
        // are saved, while message 34 goes out every time.
        this.collectRows();
        if (this.settingsChanged) {
            this.collectSettings();
            SettingsStore.saveSettings(this, this.settings);
            this.setResult(RESULT_OK, null);
        }
        this.sendUpdate();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        this.res = this.getResources();
        String[] strings = StringConstants.strings;
        // recognitionAvailable must be set here, before the layout is built and before bindListeners and
        // updateViewVisibility read it.
        FocusScrollLayout layout = new FocusScrollLayout(this, this.recognitionAvailable = intent.getBooleanExtra(strings[33], false), this);
        // views must be set before loadSettings and the binder, because the binder and
        // updateViewVisibility read views.
        this.views = layout.getViews();
        this.setContentView(layout);
        this.loadIconBitmaps();
        this.settings = SettingsStore.loadSettings(this);
        // The loaded flags are cleared where their permissions are missing, before
        // settingsBinder.refresh draws the switches, so the screen opens showing only what can
        // work.
        if (ContextCompat.checkSelfPermission(this, strings[178]) != PackageManager.PERMISSION_GRANTED) {
            this.settings.voiceCommands = false;
        }
        if (!AppUtils.hasBluetoothConnectPermission(this)) {
            this.settings.useBluetooth = false;
        }
        this.settingsBinder = new SettingsBinder(this);
        this.settingsBinder.refresh(this.recognitionAvailable);
        updateViewVisibility();
        this.bindListeners();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (intent.getBooleanExtra(strings[62], false)) {
            showResetDbDialog();
        }
        // A messenger may arrive in the intent under strings[59], so messages can go out before
        // the bind completes. onServiceBound replaces it.
        this.serviceMessenger = intent.getParcelableExtra(strings[59]);
        // replyMessenger has to exist before bindService, because onServiceBound puts it in
        // message 1.
        this.replyMessenger = new Messenger(new MessageHandler(this));
        this.serviceConnection = new BoundServiceConnection(this);
        Intent bindIntent = new Intent(this, TrackerService.class);
        this.bindService(bindIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound. That
            // exception and any other are ignored.
            this.unbindService(this.serviceConnection);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied permission counts as refused. An empty grantResults array leaves granted
        // at 1.
        int granted = 1;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                granted = 0;
                break;
            }
        }
        // 1010 re-reads the switches whatever the result. The sound codes resume their picker only
        // when nothing was denied.
        if (requestCode == 1010) {
            this.refreshPermissionState();
        } else if (requestCode != 4000) {
            switch (requestCode) {
                case 1000, 1001 ->
                {
                    if (granted != 0) {
                        this.pickRingtone(requestCode == 1001);
                    }
                }
                case 1002, 1003 ->
                {
                    if (granted != 0) {
                        this.pickAudioFile(requestCode == 1003);
                    }
                }
                default -> {
                }
            }
        } else {
            // The switch and settings.useBluetooth follow the grant, and the service is told either way.
            this.views.bluetoothSwitch.setChecked(granted != 0);
            this.settings.useBluetooth = (granted != 0);
            this.sendSettingsToService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Message 35 goes out on every resume, and the map cache size is redrawn.
        this.sendMessage(35);
        this.views.mapCacheLayout.setSizeMap(this);
        // settings.startAtBoot counts only while overlay permission is still granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            views.bootSwitch.setChecked(Settings.canDrawOverlays(this) && settings.startAtBoot);
    }

    @Override
    public void showStatus(boolean hasResult, String resultText) {
        if (hasResult) {
            // hideNotice runs through runOnUiThread, and the value is saved whether or not a
            // result is present.
            this.runOnUiThread(this::hideNotice);
        }
        SettingsStore.saveValue(this, hasResult, resultText);
    }

    @Override
    public LayoutViews getBinding() {
        return views;
    }

    @Override
    public void sendUpdate() {
        // Message 34 with no bundle. It is sent after most switch and seek-bar changes and on
        // back.
        sendMessage(34);
    }

    @Override
    public void onPermissionRequest(boolean granted) {
        // When the grant is refused and still missing, the switches are re-read, which turns off
        // voiceCommandSwitch. Otherwise the request goes out with code 1010.
        if (!granted && ContextCompat.checkSelfPermission(this,
                StringConstants.strings[178]) != PackageManager.PERMISSION_GRANTED) {
            refreshPermissionState();
            return;
        }
        requestPermissions(this, this, new String[]{StringConstants.strings[178]}, 1010);
    }

    @Override
    public void onSeekChanged(SeekBar bar, int progress) {
        Bundle update = new Bundle();
        String[] strings = StringConstants.strings;
        update.putInt(strings[54], bar.getId());
        update.putInt(strings[52], progress);
        this.sendToService(36, update);
    }

    @Override
    public void markChanged() {
        this.settingsChanged = true;
    }

    @Override
    public void onCheckChanged(CompoundButton sw) {
        // update decides whether message 34 is sent. The visibility pass at the end runs for every
        // id except the max-volume switches refused by checkNotificationPolicy.
        boolean update = false;
        int swId = sw.getId();
        switch (swId) {
            case R.id.sav -> {
                this.settings.speedAnnounce = this.views.speedAnnounceSwitch.isChecked();
                update = this.settings.speedAnnounce && this.settings.speedAnnounceMaxVolume;
            }
            case R.id.savv -> this.settings.speedAnnounceVolumeOn = this.views.speedAnnounceVolumeSwitch.isChecked();
            case R.id.savmv -> {
                // A max-volume switch needs notification policy access. When it is refused, the
                // switch is unticked and the return skips both storing the value and the
                // visibility pass.
                if (this.views.speedAnnounceMaxVolumeSwitch.isChecked() && !this.checkNotificationPolicy()) {
                    this.views.speedAnnounceMaxVolumeSwitch.setChecked(false);
                    return;
                }
                this.settings.speedAnnounceMaxVolume = this.views.speedAnnounceMaxVolumeSwitch.isChecked();
                update = this.settings.speedAnnounceMaxVolume;
                this.sendUpdate();
            }
            // The alarm announce switch only changes visibility here and sends no message 34.
            case R.id.saa -> this.settings.alarmAnnounce = this.views.alarmAnnounceSwitch.isChecked();
            case R.id.saav -> {
                this.settings.alarmAnnounceVolumeOn = this.views.alarmAnnounceVolumeSwitch.isChecked();
                update = true;
            }
            case R.id.saamv -> {
                if (this.views.alarmAnnounceMaxVolumeSwitch.isChecked() && !this.checkNotificationPolicy()) {
                    this.views.alarmAnnounceMaxVolumeSwitch.setChecked(false);
                    return;
                }
                this.settings.alarmAnnounceMaxVolume = this.views.alarmAnnounceMaxVolumeSwitch.isChecked();
                update = this.settings.alarmAnnounceMaxVolume;
            }
            case R.id.sbra -> this.settings.bluetoothAlarm = this.views.bluetoothAlarmSwitch.isChecked();
            case R.id.sbrav -> this.settings.bluetoothAlarmVolumeOn = this.views.bluetoothAlarmVolumeSwitch.isChecked();
            case R.id.sbramv -> {
                if (this.views.bluetoothAlarmMaxVolumeSwitch.isChecked() && !this.checkNotificationPolicy()) {
                    this.views.bluetoothAlarmMaxVolumeSwitch.setChecked(false);
                    return;
                }
                this.settings.bluetoothAlarmMaxVolume = this.views.bluetoothAlarmMaxVolumeSwitch.isChecked();
                update = this.settings.bluetoothAlarmMaxVolume;
            }
            case R.id.sbrr -> {
                this.settings.bluetoothSpeedAnnounce = this.views.bluetoothSpeedAnnounceSwitch.isChecked();
                update = true;
            }
            case R.id.sbrrv -> {
                this.settings.bluetoothSpeedVolumeOn = this.views.bluetoothSpeedVolumeSwitch.isChecked();
            }
            case R.id.sbrrmv -> {
                if (this.views.bluetoothSpeedMaxVolumeSwitch.isChecked() && !this.checkNotificationPolicy()) {
                    this.views.bluetoothSpeedMaxVolumeSwitch.setChecked(false);
                    return;
                }
                this.settings.bluetoothSpeedMaxVolume = this.views.bluetoothSpeedMaxVolumeSwitch.isChecked();
                update = this.settings.bluetoothSpeedMaxVolume;
            }
            // The boot switch goes through checkOverlayPermission, which decides
            // settings.startAtBoot and may show the overlay dialog.
            case R.id.sboo -> this.checkOverlayPermission();
            case R.id.sbu -> {
                // settings.useBluetooth is stored as checked before the grant is known.
                // onRequestPermissionsResult or onActivityResult with 4000 corrects it.
                this.settings.useBluetooth = this.views.bluetoothSwitch.isChecked();
                if (this.settings.useBluetooth) {
                    this.requestPermissions(this, this, new String[]{
                            StringConstants.strings[179]}, 4000);
                }
                update = true;
            }
            case R.id.sbre -> this.settings.bluetoothVoiceCommand = this.views.bluetoothVoiceCommandSwitch.isChecked();
            case R.id.sbrc -> this.settings.bluetoothMic = this.views.bluetoothMicSwitch.isChecked();
            case R.id.srepd -> this.settings.alertDelay = this.views.delaySwitch.isChecked();
            case R.id.svoix -> this.settings.voiceCommands = this.views.voiceCommandSwitch.isChecked();
            case R.id.stav -> this.settings.sectionSound = this.views.sectionSoundSwitch.isChecked();
            case R.id.svoixr -> this.settings.voiceReminder = this.views.voiceReminderSwitch.isChecked();
            default -> {
            }
        }
        if (update) {
            this.sendUpdate();
        }
        this.updateViewVisibility();
    }

    @Override
    public void setBusy(boolean isChanged) {
        // Forwards to showStatus with no result text.
        showStatus(isChanged, null);
    }

    @Override
    public void onReset() {
        // Message 29 is sent without a bundle.
        sendMessage(29);
        // The summary is re-read one second later on the UI thread, which the service (same
        // thread) needs free to handle 29 first.
        views.dbCountsLabel.postDelayed(() -> settingsBinder.bindResetSummary(views, getResourcesCompat()), 1000L);
    }
}
