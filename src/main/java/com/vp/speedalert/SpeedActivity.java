/*
 * Runs the speed screen: it builds the speed buttons and digit images through a layout controller,
 * and keeps the selected button, the selected speed, the alert limit and the current speed in
 * fields. Settings, limits and selections go to a background service as Messages with numeric
 * codes and Bundles through sendToService. Bundles from the service update the digits, satellite
 * count, status colour and tracking state, and setSpeedState recolours the selected button from
 * those fields. Ads are loaded according to a stored consent level, and one-shot timers are
 * scheduled as the speed crosses 15 km/h. Permission dialogs, GPS dialogs, speech recognition and
 * text-to-speech audio routing are handled here too.
 */
package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Timer;

public class SpeedActivity extends BaseVoiceActivity implements Refreshable
{
  // counts the '1' characters of a consent bit string
  private int countOnes(String s)
  {
    // i1 is the search start. After each hit it moves one past the match, so "1011" gives hits at
    // 0, 2 and 3 and returns 3.
    int i1 = 0;
    if (s != null && !s.isEmpty())
    {
      int count = 0;
      while (true)
      {
        i1 = s.indexOf("1", i1);
        if (i1 < 0)
          return count;
        count++;
        i1++;
      }
    }
    return 0;
  }
  /**
   * Each stop method cancels, purges and nulls its timer. The null matters because onSpeedUpdate
   * schedules a new timer only when the field is null.
   */
  protected void stopAdResumeTimer()
  {
    if (this.adResumeTimer != null)
    {
      this.adResumeTimer.cancel();
      this.adResumeTimer.purge();
      this.adResumeTimer = null;
    }
  }
  protected void stopAdRetryTimer()
  {
    if (this.adRetryTimer != null)
    {
      this.adRetryTimer.cancel();
      this.adRetryTimer.purge();
      this.adRetryTimer = null;
    }
  }
  protected void stopAdPauseTimer()
  {
    if (this.adPauseTimer != null)
    {
      this.adPauseTimer.cancel();
      this.adPauseTimer.purge();
      this.adPauseTimer = null;
    }
  }
  /**
   * Any exception from cancel or purge is swallowed, and in that case the field is left non-null.
   */
  protected void stopSpeakTimer()
  {
    if (this.speakTimer != null)
    {
      try
      {
        this.speakTimer.cancel();
        this.speakTimer.purge();
        this.speakTimer = null;
      } catch (Exception ignored)
      {
      }
    }
  }
  /**
   * Only updateTimer is cancelled here. The ad and speak timers keep running.
   */
  @Override
  public void refresh()
  {
    if (this.updateTimer != null)
    {
      this.updateTimer.cancel();
      this.updateTimer.purge();
      this.updateTimer = null;
    }
  }
  /**
   * The previous timer is stopped first so that two MonitorTasks never run at once. The new task
   * first runs after 40 ms and then every 40 ms, with timerTicks starting again from 0.
   */
  protected void startSpeakTimer(ActivityCallbacks screen)
  {
    stopSpeakTimer();
    this.speakTimer = new Timer();
    this.timerTicks = 0;
    this.speakTimer.schedule(new MonitorTask(screen), 40L, 40L);
  }
  protected void askLocationPermission(ActivityCallbacks screen)
  {
    // The overlay text depends on whether the system says a rationale should be shown for the
    // permission in strings[176]. Tapping it is handled by ClearClickListener.
    this.layoutController.showOverlay(this.resources.getString(ActivityCompat.shouldShowRequestPermissionRationale(this, strings[176]) ? vp.com.vit80.R.string.Perm_Loc : vp.com.vit80.R.string.Perm_LocSetting), new ClearClickListener(screen));
  }
  protected void applySpeedBarMode()
  {
    if (this.speedBarMode)
    {
      this.layoutController.showChart();
      ChartView speedBar = this.viewSet.chart;
      // A value of 1000 marks "no selection" and is passed to the bar as -1. In speed bar mode the
      // speed bar replaces the digits and the voice button is disabled.
      int barSpeed = this.selectedSpeed == 1000 ? -1 : this.selectedSpeed;
      // The limit uses the same 1000-to-minus-one rule, and useMph is passed so the bar can choose
      // its units.
      speedBar.setLimits(barSpeed, this.speedLimit != 1000 ? this.speedLimit : -1, this.settingsState.useMph);
      speedBar.update(this.currentSpeed, 0, 0F);
    } else
    {
      this.layoutController.closeChart();
    }
    this.viewSet.valueRow.setVisibility(this.speedBarMode ? View.INVISIBLE : View.VISIBLE);
    this.viewSet.voiceButton.setEnabled(!this.speedBarMode);
  }
  /**
   * Each button's tag holds its settings index, as written by updateButtonLabels. The first button
   * whose alert speed equals speedLimit becomes blinkView with type 1, its shown speed becomes
   * selectedSpeed, and the three state flags are cleared.
   */
  protected void selectDefaultButton()
  {
    this.blinkView = null;
    for (int i = 0; i < this.entryCount; i++)
    {
      int index = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        // An exception here, such as an index outside the arrays, skips only that button.
        if (this.settingsState.alertSpeeds[index] == this.speedLimit)
        {
          this.blinkView = this.viewSet.speedButtons[i];
          this.blinkView.setType(1);
          this.speedAbove = false;
          this.speedBetween = false;
          this.speedBelow = false;
          this.selectedSpeed = this.settingsState.shownSpeeds[index];
          break;
        }
      } catch (Exception ignored)
      {
      }
    }
    try
    {
      // The default button is used only when no alert speed matched and defaultLimitIndex is zero
      // or more.
      if ((this.blinkView == null) && (this.settingsState.defaultLimitIndex > -1))
      {
        BlinkIndicatorView[] buttons = this.viewSet.speedButtons;
        BlinkIndicatorView button;
        // A default beyond the array falls back to the middle button, so 5 buttons give index 2.
        // This fallback leaves selectedSpeed unchanged.
        if (buttons.length > this.settingsState.defaultLimitIndex)
          button = buttons[this.settingsState.defaultLimitIndex];
        else
        {
          // With no buttons at all the method returns and blinkView stays null.
          if (buttons.length <= 0)
            return;
          button = buttons[buttons.length / 2];
        }
        this.blinkView = button;
        this.blinkView.setType(1);
      }
    } catch (Exception ignored)
    {
    }
  }
  protected void updateBlinking()
  {
    // Only the first entryCount buttons get the shared blinkListener. Buttons past that are left
    // as they were.
    for (int i = 0; i < this.entryCount; i++)
      this.viewSet.speedButtons[i].setClignote(this.blinkListener);
  }
  protected void showTrackingStarted()
  {
    // The flag is set at once on the calling thread, while the label change is posted to the UI
    // thread.
    this.trackingStarted = true;
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        SpeedActivity.this.setStopLabel();
      }
    });
  }
  private void setStopLabel()
  {
    this.viewSet.startButton.setText(this.resources.getString(vp.com.vit80.R.string.STOP));
  }
  private void setStartLabel()
  {
    // Besides the label, the extra button and the record view are hidden when tracking stops.
    this.viewSet.startButton.setText(this.resources.getString(vp.com.vit80.R.string.START));
    this.viewSet.extraButton.setVisibility(View.INVISIBLE);
    this.viewSet.recordView.setVisibility(View.INVISIBLE);
  }
  private static void onCancelClick(Dialog dialog, View view)
  {
    dialog.dismiss();
  }
  private void onOpenSettingsClick(int requestCode, Dialog dialog, View view)
  {
    // The intent uses the action in strings[180], and its data is built from the scheme in
    // strings[181] and this package name. The result comes back with the same requestCode.
    Intent intent = new Intent(strings[180]);
    intent.setData(Uri.fromParts(strings[181], getPackageName(), null));
    startActivityForResult(intent, requestCode);
    dialog.dismiss();
  }
  private static void onRefuseClick(OptionDialog dialog, View view)
  {
    dialog.dismiss();
  }
  private void onSettingsDialogClick(LabelView allowButton, OptionDialog dialog, View view)
  {
    // The tag is the action passed to showLocationPermissionDialog. A value of 0 asks for the
    // permission again, and any other value opens the app details settings with request code 500.
    if (((Integer) allowButton.getTag()).intValue() == 0)
    {
      requestLocationPermission();
    } else
    {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivityForResult(intent, 500);
    }
    try
    {
      // The 100 ms sleep runs on the UI thread before the dialog is dismissed.
      Thread.sleep(100L);
    } catch (InterruptedException ignored)
    {
    }
    dialog.dismiss();
  }
  private void showPermissionDialog(int requestCode)
  {
    // The request code picks the message: 500 gives mesautoloc, 600 gives mesautoaudio and 700
    // gives mesautobluetooth. Cancel only dismisses the dialog, and OK opens the settings through
    // onOpenSettingsClick.
    OptionDialog dialog = new OptionDialog(this, getResources().getString(vp.com.vit80.R.string.auto), new DialogMessage[] { new DialogMessage(getResources().getString(requestCode == 500 ? vp.com.vit80.R.string.mesautoloc : requestCode == 600 ? vp.com.vit80.R.string.mesautoaudio : requestCode == 700 ? vp.com.vit80.R.string.mesautobluetooth : 0), 0, 0, 0) }, new DialogButton[] { OptionDialog.createButton(android.R.string.cancel, vp.com.vit80.R.id.annule), OptionDialog.createButton(android.R.string.ok, vp.com.vit80.R.id.ok) });
    dialog.findViewById(vp.com.vit80.R.id.annule).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpeedActivity.onCancelClick(dialog, v);
      }
    });
    dialog.findViewById(vp.com.vit80.R.id.ok).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpeedActivity.this.onOpenSettingsClick(requestCode, dialog, v);
      }
    });
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }
  protected void showLocationPermissionDialog(int action)
  {
    OptionDialog dialog = new OptionDialog(this, getResources().getString(vp.com.vit80.R.string.titrepermloc), buildPermissionMessages(vp.com.vit80.R.string.mespermloc), buildPermissionButtons());
    LabelView allowButton = dialog.findViewById(vp.com.vit80.R.id.auto);
    // The action is stored on the allow button as an Integer tag and read back by
    // onSettingsDialogClick.
    allowButton.setTag(Integer.valueOf(action));
    allowButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpeedActivity.this.onSettingsDialogClick(allowButton, dialog, v);
      }
    });
    dialog.findViewById(vp.com.vit80.R.id.refu).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        SpeedActivity.onRefuseClick(dialog, v);
      }
    });
    dialog.show();
  }
  protected void markPaused()
  {
    // releaseTts sets this flag back to false, and only when a TextToSpeech instance exists.
    this.alarmOn = true;
  }
  private void clearGpsDialog()
  {
    this.currentDialog = null;
  }
  protected void showGpsDialog(ActivityCallbacks screen)
  {
    // currentDialog acts as a lock, so a second GPS dialog is never stacked on an open one.
    if (this.currentDialog != null)
      return;
    this.currentDialog = new Dialog(this);
    this.currentDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    this.currentDialog.setContentView(new DialogContentLayout(this, this.resources.getString(vp.com.vit80.R.string.Vit80_GPS), this.resources.getString(vp.com.vit80.R.string.Mes_sac), true, this.caseBitmaps));
    // This must come after setContentView because it looks up CocheIV inside the dialog. The box
    // starts unchecked with tag false, which toggleCheck reads.
    setCheckIcon(false);
    this.currentDialog.findViewById(vp.com.vit80.R.id.Coche).setOnClickListener(new ActionClickListener(screen));
    this.currentDialog.setCancelable(true);
    this.currentDialog.setCanceledOnTouchOutside(true);
    this.currentDialog.setOnCancelListener(new CancelListener(screen));
    this.currentDialog.findViewById(vp.com.vit80.R.id.ok).setOnClickListener(new ButtonClickHandler(screen));
    this.currentDialog.findViewById(vp.com.vit80.R.id.annule).setOnClickListener(new ClickActionTask(screen));
    this.currentDialog.show();
  }
  protected void showConsentDialog()
  {
    // Unlike the GPS dialogs, this one replaces currentDialog without checking whether another
    // dialog is open.
    this.currentDialog = new AboutDialog(this);
    this.currentDialog.show();
  }
  protected void showGpsOffDialog(ActivityCallbacks screen)
  {
    if (this.currentDialog != null)
      return;
    LocationSettingsDialog dialog = new LocationSettingsDialog(this);
    this.currentDialog = dialog;
    // The listener clears currentDialog so that later GPS dialogs are allowed to show again.
    dialog.setListener(new Callback()
    {
      public void run()
      {
        SpeedActivity.this.clearGpsDialog();
      }
    });
    this.currentDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    this.currentDialog.setContentView(new DialogContentLayout(this, this.resources.getString(vp.com.vit80.R.string.Vit80_GPS), this.resources.getString(vp.com.vit80.R.string.Mes_desac), false, this.caseBitmaps));
    this.currentDialog.setOnCancelListener(new DialogCancelListener(screen));
    this.currentDialog.findViewById(vp.com.vit80.R.id.ok).setOnClickListener(new ButtonClickListener(screen));
    this.currentDialog.findViewById(vp.com.vit80.R.id.annule).setOnClickListener(new ConfirmClickListener(screen));
    this.currentDialog.show();
  }
  protected void initViews(ActivityCallbacks screen, AppSettings appsettings, boolean restoreSelection)
  {
    // resources is cached first because the methods called below read it.
    this.resources = getResources();
    this.layoutController = new GridLayoutController(this, new ItemClickAdapter(screen), this.blinkListener, appsettings.largeDigits);
    // The orientation is worked out before createView so the controller builds the layout for it.
    this.layoutController.setLandscape(updateRotation());
    this.viewSet = this.layoutController.createView(appsettings.startStopButton);
    // The voice control is shown only when voice commands are enabled and the permission in
    // strings[178] has been granted.
    this.layoutController.setShowVoice(appsettings.voiceCommands && hasPermissions(this, new String[] {
        strings[178] }));
    setContentView(this.viewSet.rootLayout);
    this.layoutController.setHeaderVisible(appsettings.hudButton);
    // The button count has to be set before layout and labels. updateButtonLabels also writes the
    // index tags that the lookups elsewhere cast to Integer.
    this.entryCount = countValidEntries(appsettings);
    this.layoutController.allocateItems(this.entryCount);
    this.layoutController.rebuildLayout(this, this.entryCount, false);
    this.layoutController.mirrorView(appsettings.hudMode);
    this.viewSet.recordView.setRecord(appsettings.saveSpeed);
    updateButtonLabels(appsettings, this.entryCount);
    updateBlinking();
    setClickListeners(screen);
    // When restoring, speedLimit and selectedSpeed are taken from the default entry if it lies
    // inside the valid entries.
    if (restoreSelection)
      restoreSelectedIndex();
    // The unit flag goes to the service each time the views are built, and the layout listener is
    // added after all views exist.
    sendMilesFlag(appsettings.useMph);
    addGlobalLayoutListener(screen);
  }
  protected void loadCaseBitmaps()
  {
    // setCheckIcon shows index 1 when the box is checked and index 0 otherwise. Both images are
    // scaled to the height Dimens.spacingL.
    this.caseBitmaps[0] = loadScaledBitmap(this.resources, vp.com.vit80.R.drawable.casevide, Dimens.spacingL);
    this.caseBitmaps[1] = loadScaledBitmap(this.resources, vp.com.vit80.R.drawable.casecoche, Dimens.spacingL);
  }
  /**
   * Indices 0 to 9 hold the digit images. setSpeedDigits uses 10 as the blank digit and 11 and 12
   * for the hundreds position.
   */
  protected void loadDigitBitmaps(int height)
  {
    // A height that is zero or negative is replaced with 100 so that scaling never gets a zero
    // height.
    if (height <= 0)
      height = 100;
    int[] digitIds = { vp.com.vit80.R.drawable.n0, vp.com.vit80.R.drawable.n1, vp.com.vit80.R.drawable.n2, vp.com.vit80.R.drawable.n3, vp.com.vit80.R.drawable.n4, vp.com.vit80.R.drawable.n5, vp.com.vit80.R.drawable.n6, vp.com.vit80.R.drawable.n7, vp.com.vit80.R.drawable.n8, vp.com.vit80.R.drawable.n9, vp.com.vit80.R.drawable.vide, vp.com.vit80.R.drawable.videl, vp.com.vit80.R.drawable.n1l };
    for (int k = 0; k < digitIds.length; k++)
    {
      // An old bitmap is recycled before it is replaced. updateLayoutSize calls setSpeedDigits
      // right afterwards so the views get the new images.
      if (this.digitBitmaps[k] != null)
        try
        {
          this.digitBitmaps[k].recycle();
          this.digitBitmaps[k] = null;
        } catch (Exception ignored)
        {
        }
      this.digitBitmaps[k] = loadScaledBitmap(this.resources, digitIds[k], height);
    }
  }
  protected Bitmap loadScaledBitmap(Resources res, int resId, int height)
  {
    Bitmap source = BitmapFactory.decodeResource(res, resId);
    // The width keeps the aspect ratio, using integer maths: a 60x120 source scaled to height 100
    // gets width 60*100/120 = 50.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, source.getWidth() * height / source.getHeight(), height, false);
    // createScaledBitmap can hand back the source itself when the size does not change, so the
    // source is recycled only when it is a different object.
    if (source != scaledBitmap)
      source.recycle();
    return scaledBitmap;
  }
  protected void updateSatellites(Bundle bundle)
  {
    int satellites = bundle.getInt(strings[49], 0);
    // A negative count shows strings[7] instead of a number.
    this.viewSet.statusText.setText(satellites < 0 ? strings[7] : String.format(this.resources.getString(vp.com.vit80.R.string.Satellite), satellites));
    // Below 4 satellites the text gets the warning colour. With 4 or more the colour is left to
    // applyColorMode.
    if (satellites < 4)
      this.viewSet.statusText.setTextColor(-55256);
  }
  protected void showTrackingStopped(ActivityCallbacks screen)
  {
    this.trackingStarted = false;
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        SpeedActivity.this.setStartLabel();
      }
    });
    // Both ad timers are stopped because the speed thresholds in onSpeedUpdate apply only while
    // tracking.
    stopAdResumeTimer();
    stopAdPauseTimer();
    resetGauge();
    BaseAdView adView = this.viewSet.adView;
    // An ad that was paused is resumed, marked active and given room in the layout. The
    // configuration is then applied again for the current orientation.
    if ((adView != null) && (!this.active))
    {
      adView.resume();
      this.active = true;
      addLayoutListener(screen);
      this.layoutController.updateShowAd(true);
    }
    this.layoutController.applyConfiguration(this, this.landscape);
  }
  protected void loadAd(ActivityCallbacks screen)
  {
    // checkConsent returns 0, 1 or 2, and only 1 leads to the network extra below.
    int i = checkConsent();
    AdRequest.Builder requestBuilder = new AdRequest.Builder();
    if (i == 1)
    {
      // non-personalized ads when consent is incomplete
      Bundle localBundle = new Bundle();
      localBundle.putString("npa", "1");
      requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, localBundle);
    }
    AdRequest request = requestBuilder.build();
    BaseAdView adView = this.viewSet.adView;
    if (adView != null)
    {
      try
      {
        adView.loadAd(request);
      } catch (Exception ignored)
      {
        scheduleRetry(screen, 15000);
        return;
      }
      this.viewSet.adView.setAdListener(this.adListener);
      // The ad view keeps running only while the activity is both active and visible.
      if ((this.active) && (this.visible))
        this.viewSet.adView.resume();
      else
        this.viewSet.adView.pause();
    }
  }
  protected void sendSettings()
  {
    Bundle bundle = new Bundle();
    // The sound URIs are written only when they are non-null, so otherwise the key is absent from
    // the bundle. Everything is sent with code 112.
    if (this.settingsState.alarmSoundUri != null)
      bundle.putString(strings[68], this.settingsState.alarmSoundUri);
    bundle.putBoolean(strings[63], this.settingsState.repeatAlert);
    bundle.putInt(strings[67], this.settingsState.repeatMode);
    bundle.putInt(strings[64], this.settingsState.repeatDuration);
    bundle.putInt(strings[66], this.settingsState.repeatCount);
    bundle.putInt(strings[65], this.settingsState.repeatInterval);
    bundle.putBoolean(strings[45], this.settingsState.visualAlert);
    if (this.settingsState.sectionSoundUri != null)
      bundle.putString(strings[74], this.settingsState.sectionSoundUri);
    bundle.putBoolean(strings[73], this.settingsState.sectionSound);
    bundle.putBoolean(strings[46], this.settingsState.alertDelay);
    bundle.putInt(strings[47], this.settingsState.alertDelaySeconds);
    sendToService(112, bundle);
  }
  protected void sendPreferences()
  {
    Bundle bundle = new Bundle();
    bundle.putBoolean(strings[42], this.settingsState.useBluetooth);
    bundle.putBoolean(strings[43], this.settingsState.bluetoothSpeedAnnounce);
    bundle.putBoolean(strings[39], this.settingsState.bluetoothAlarm);
    // This is true when voice commands use the Bluetooth mic, or when the voice reminder uses
    // Bluetooth voice commands.
    bundle.putBoolean(strings[44], this.settingsState.voiceCommands && this.settingsState.bluetoothMic || this.settingsState.voiceReminder && this.settingsState.bluetoothVoiceCommand);
    // A volume is sent as -1 unless its on flag or its max flag is set. With speedAnnounceVolumeOn
    // false and speedAnnounceMaxVolume true, speedAnnounceVolume is still sent.
    bundle.putInt(strings[81], !this.settingsState.speedAnnounceVolumeOn && !this.settingsState.speedAnnounceMaxVolume ? -1 : this.settingsState.speedAnnounceVolume);
    bundle.putInt(strings[80], !this.settingsState.bluetoothSpeedVolumeOn && !this.settingsState.bluetoothSpeedMaxVolume ? -1 : this.settingsState.bluetoothSpeedVolume);
    bundle.putInt(strings[79], !this.settingsState.alarmAnnounceVolumeOn && !this.settingsState.alarmAnnounceMaxVolume ? -1 : this.settingsState.alarmAnnounceVolume);
    bundle.putInt(strings[78], !this.settingsState.bluetoothAlarmVolumeOn && !this.settingsState.bluetoothAlarmMaxVolume ? -1 : this.settingsState.bluetoothAlarmVolume);
    bundle.putBoolean(strings[85], this.settingsState.speedAnnounceMaxVolume);
    bundle.putBoolean(strings[84], this.settingsState.bluetoothSpeedMaxVolume);
    bundle.putBoolean(strings[83], this.settingsState.alarmAnnounceMaxVolume);
    bundle.putBoolean(strings[82], this.settingsState.bluetoothAlarmMaxVolume);
    bundle.putBoolean(strings[40], this.settingsState.alarmAnnounce);
    bundle.putBoolean(strings[41], this.settingsState.voiceReminder);
    // Code 128 carries the audio routing and volume settings, while sendSettings carries the alert
    // behaviour.
    sendToService(128, bundle);
  }
  public boolean hasPermissions(Context context, String[] permissions)
  {
    // Runtime permissions start at API 23, so older devices always get true. An empty array also
    // gives true.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return true;
    int count = permissions.length;
    for (int j = 0; j < count; j++)
    {
      String permission = permissions[j];
      if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
        return false;
    }
    return true;
  }
  public boolean hasNoPermission(Context context, String[] permissions)
  {
    return !hasPermissions(context, permissions);
  }
  protected void requestLocationPermission()
  {
    // The two permissions are requested together with code 500, and the rationale check is
    // enabled.
    requestPermissions(this, this, new String[] { strings[176], strings[177] }, 500);
  }
  protected int parseKeyword(String word)
  {
    // Four fixed words are recognised, two of which both give 100. Any other word gives -1, and
    // parseSpokenSpeed falls back to this method.
    if ((word.equals(strings[33])))
      return 100;
    if ((word.equals(strings[34])))
      return 100;
    if ((word.equals(strings[35])))
      return 20;
    if ((word.equals(strings[36])))
      return 10;
    return -1;
  }
  protected void sendMessage(int what)
  {
    sendToService(what, null);
  }
  protected DialogButton[] buildPermissionButtons()
  {
    return new DialogButton[] {
        OptionDialog.createButton(vp.com.vit80.R.string.autoriser, vp.com.vit80.R.id.auto),
        OptionDialog.createButton(vp.com.vit80.R.string.refuser, vp.com.vit80.R.id.refu) };
  }
  protected DialogMessage[] buildPermissionMessages(int messageId)
  {
    return new DialogMessage[] { OptionDialog.createMessage(getResources().getString(messageId), android.R.style.TextAppearance_Medium, 0, 0) };
  }
  protected void toggleCheck()
  {
    // The new value is the opposite of the icon's tag and is saved at once. The icon itself is
    // only changed through setCheckIcon.
    this.settingsState.locationReminder = !((Boolean) this.currentDialog.findViewById(vp.com.vit80.R.id.CocheIV).getTag()).booleanValue();
    SettingsStore.saveSettings(this, this.settingsState);
  }
  protected void setCheckIcon(boolean checked)
  {
    ImageView checkBox = this.currentDialog.findViewById(vp.com.vit80.R.id.CocheIV);
    checkBox.setTag(Boolean.valueOf(checked));
    checkBox.setImageBitmap(checked ? this.caseBitmaps[1] : this.caseBitmaps[0]);
  }
  protected void applySettings(AppSettings previousSettings, AppSettings appsettings, boolean rebuildViews, MainActivity mainActivity, Intent intent)
  {
    this.settingsState = appsettings;
    // With a valid licence the ad view is destroyed and dropped, so every later adView check skips
    // the ad code. Without one, MobileAds is initialised and the ad space follows active and
    // visible.
    if (AppUtils.isLicenseValid(this))
    {
      BaseAdView localgray = this.viewSet.adView;
      if (localgray != null)
      {
        localgray.destroy();
        this.layoutController.reset();
        this.viewSet.adView = null;
      }
    }
    else if (this.viewSet.adView != null)
    {
      this.layoutController.updateShowAd(this.active & this.visible);
      MobileAds.initialize(this);
    }
    boolean viewsRebuilt = false;
    // Rebuilding calls initViews without restoring the default selection, because the selection is
    // worked out below.
    if (rebuildViews)
    {
      initViews(mainActivity, this.settingsState, false);
      viewsRebuilt = true;
    }
    if (this.viewSet.adView != null)
    {
      loadAd(mainActivity);
      if ((this.active & this.visible))
        this.viewSet.adView.resume();
      else
        this.viewSet.adView.pause();
    }
    // The controller gets a true flag only while tracking with location ready and a GPS fix.
    this.layoutController.bindData(this.trackingStarted && this.locationReady && this.gpsFixed, this.settingsState);
    this.layoutController.mirrorView(this.settingsState.hudMode);
    if (previousSettings.hudButton != this.settingsState.hudButton)
      this.layoutController.setHeaderVisible(this.settingsState.hudButton);
    this.layoutController.setShowVoice(this.settingsState.voiceCommands && hasPermissions(this, new String[] {
        strings[178] }));
    this.entryCount = countValidEntries(this.settingsState);
    // Items are cleared before being allocated again because the new settings may have a different
    // number of valid entries.
    this.layoutController.clearItems();
    this.layoutController.allocateItems(this.entryCount);
    this.layoutController.rebuildLayout(this, this.entryCount, true);
    updateButtonLabels(this.settingsState, this.entryCount);
    updateBlinking();
    setItemListeners(mainActivity);
    // Both 1000 values mean no selection, the same value that applySpeedBarMode turns into -1.
    int levelChanged = 0;
    int selected = -1;
    int positiveCount = 0;
    int limit = 1000;
    int speed = 1000;
    // This finds the entry whose limit equals the current one; positiveCount counts the entries with a
    // positive limit.
    for (int entry = 0; entry < this.entryCount; entry++)
    {
      int entryLimit = appsettings.alertSpeeds[entry];
      if (entryLimit == this.speedLimit)
      {
        speed = appsettings.shownSpeeds[entry];
        selected = entry;
        limit = entryLimit;
      }
      if (entryLimit > 0)
        positiveCount++;
    }
    // With no match, the default entry or entry 0 is used. For example, with buttons 50, 70 and
    // 90, a limit of 80 and a default of -1, entry 0 supplies both values.
    if ((selected == -1) && (this.entryCount > 0))
    {
      selected = appsettings.defaultLimitIndex != -1 ? appsettings.defaultLimitIndex : 0;
      limit = appsettings.alertSpeeds[selected];
      speed = appsettings.shownSpeeds[selected];
    }
    // Only the index is clamped, while limit and speed keep the values read above. With three
    // positive entries and a default index of 5, selected becomes 2.
    if (selected >= positiveCount)
      selected = this.entryCount - 1;
    if ((this.trackingStarted) && (selected >= 0))
    {
      // speedButtons is in the table's order, so the selected entry is its own button
      this.blinkView = this.viewSet.speedButtons[selected];
      this.blinkView.setType(1);
      this.speedAbove = false;
      this.speedBetween = false;
      this.speedBelow = false;
    }
    // The service hears about the level only when the limit or the selected speed actually
    // changed.
    if ((this.speedLimit != limit) || (this.selectedSpeed != speed))
    {
      levelChanged = 1;
      this.speedLimit = limit;
      this.selectedSpeed = speed;
    }
    // After a rebuild the chart is shown again with the current limits, because the new views
    // start without them.
    if ((this.speedBarMode) && (viewsRebuilt))
    {
      this.layoutController.showChart();
      ChartView speedBar = this.viewSet.chart;
      int barSpeed = this.selectedSpeed == 1000 ? -1 : this.selectedSpeed;
      speedBar.setLimits(barSpeed, this.speedLimit != 1000 ? this.speedLimit : -1, this.settingsState.useMph);
      speedBar.update(this.currentSpeed, 0, 0F);
    }
    if (levelChanged != 0)
      sendLevel();
    // Units, GPS mode and the voice flag are sent only when they differ from the previous
    // settings. sendSettings and code 108 are sent every time.
    if (this.settingsState.useMph != previousSettings.useMph)
      sendMilesFlag(this.settingsState.useMph);
    if (this.settingsState.keepGpsOn != previousSettings.keepGpsOn)
      updateSpeedMode();
    sendSettings();
    if (this.settingsState.alarmAnnounce != previousSettings.alarmAnnounce)
      sendVoiceFlag();
    setClickListeners(mainActivity);
    sendMessage(108);

    if (this.settingsState.keepScreenOn)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    if (this.speedBarMode)
      this.viewSet.chart.setbKmh(this.settingsState.useMph);

    this.viewSet.recordView.setRecord(this.settingsState.saveSpeed);
    this.viewSet.recordView.invalidate();

    // openSettings puts this same extra on its request intent. When it is present, code 29 is also
    // sent.
    if ((intent != null) && (intent.getBooleanExtra(strings[62], false)))
      sendMessage(29);

    // Both speed tables go to the service with code 30, and then the audio preferences follow.
    Bundle bundle = new Bundle();
    bundle.putIntArray(strings[61], this.settingsState.shownSpeeds);
    bundle.putIntArray(strings[55], this.settingsState.alertSpeeds);
    sendToService(30, bundle);
    sendPreferences();
    addGlobalLayoutListener(mainActivity);
  }
  protected void setItemListeners(ActivityCallbacks screen)
  {
    // A single listener instance serves every valid speed button.
    ButtonClickHandler2 listener = new ButtonClickHandler2(screen);
    for (int i = 0; i < this.entryCount; i++)
      this.viewSet.speedButtons[i].setOnClickListener(listener);
  }
  protected void setClickListeners(ActivityCallbacks screen)
  {
    this.viewSet.startButton.setOnClickListener(new StartClickHandler(screen));
    this.viewSet.settingsIcon.setOnClickListener(new CountClickListener(screen));
    this.viewSet.hudImage.setOnClickListener(new StopClickHandler(screen));
    // The ad listener is attached again here because the ad view may have been rebuilt.
    setAdListener();
    this.viewSet.voiceButton.setOnClickListener(new ActionClickListener2(screen));
    this.viewSet.extraButton.setOnClickListener(new TouchClickListener(screen));
    this.viewSet.recordView.setOnClickListener(new GaugeClickListener(screen));
    setItemListeners(screen);
  }
  protected void setAdListener()
  {
    if (this.viewSet.adView != null)
      this.viewSet.adView.setAdListener(this.adListener);
  }
  protected void waitAndStart(ActivityCallbacks screen)
  {
    // The start sequence runs only once per tracking session.
    if (this.trackingStarted)
      return;
    showAdsIfNeeded();
    int i = 0;
    // waits up to about one second for the service to come up
    while ((i++ < 20) && (!hasPurchase()))
    {
      try
      {
        Thread.sleep(50L);
      } catch (Exception localException)
      {
      }
    }
    // Code 103 is sent even when the wait for the service timed out.
    sendMessage(103);
    // The default button is picked only when no button is selected yet, and the units go to the
    // service with it.
    if (this.blinkView == null)
    {
      selectDefaultButton();
      sendMilesFlag(this.settingsState.useMph);
    }
    if (this.blinkView != null)
    {
      // LoopTask is posted to the UI thread only when a button is selected, and the flags are
      // cleared so the next setSpeedState applies a type.
      runOnUiThread(new LoopTask(screen));
      this.speedAbove = false;
      this.speedBetween = false;
      this.speedBelow = false;
    }
    // Settings, voice flag, level and code 108 are sent in this order after the start message.
    sendSettings();
    sendVoiceFlag();
    sendLevel();
    sendMessage(108);
  }
  protected void onTrackingState(ActivityCallbacks screen, Bundle bundle)
  {
    // A true value in strings[51] starts tracking, and false stops it through stopTracking.
    if (bundle.getBoolean(strings[51], false))
    {
      waitAndStart(screen);
      int level = bundle.getInt(strings[61], 0);
      // A positive level from the service replaces the local limit and is echoed back with
      // sendLevel.
      if (level > 0)
      {
        this.speedLimit = level;
        sendLevel();
      }
      resetGauge();
      this.blinkView = null;
      // This repeats the matching in selectDefaultButton. An exception only skips that button, but
      // the fallback below runs outside any try.
      for (int k = 0; k < this.entryCount; k++)
      {
        int index = ((Integer) this.viewSet.speedButtons[k].getTag()).intValue();
        try
        {
          if (this.settingsState.alertSpeeds[index] == this.speedLimit)
          {
            this.blinkView = this.viewSet.speedButtons[k];
            this.blinkView.setType(1);
            this.speedAbove = false;
            this.speedBetween = false;
            this.speedBelow = false;
            this.selectedSpeed = this.settingsState.shownSpeeds[index];
            break;
          }
        } catch (Exception ignored)
        {
        }
      }
      if ((this.blinkView == null) && (this.settingsState.defaultLimitIndex > -1))
      {
        BlinkIndicatorView[] buttons = this.viewSet.speedButtons;
        BlinkIndicatorView button;
        if (buttons.length > this.settingsState.defaultLimitIndex)
          button = buttons[this.settingsState.defaultLimitIndex];
        else
        {
          if (buttons.length <= 0)
            return;
          button = buttons[buttons.length / 2];
        }
        this.blinkView = button;
        button.setType(1);
      }
      return;
    }
    stopTracking(screen);
  }
  protected void stopTracking(ActivityCallbacks screen)
  {
    if (!this.trackingStarted)
      return;
    // This runs only while tracking. With keepGpsOn off, the service is also told to stop
    // with 102 and the digits go back to 0. Speed bar mode is switched off at the end.
    sendMessage(104);

    if (!this.settingsState.keepGpsOn)
    {
      sendMessage(102);
      setSpeedDigits(0);
    }
    resetGauge();
    this.active = true;
    // waitingResult is set by scheduleRetry. In that case the ad space is laid out and shown
    // again.
    if (this.waitingResult)
    {
      addLayoutListener(screen);
      this.layoutController.updateShowAd(true);
    }
    this.layoutController.applyConfiguration(this, this.landscape);
    BaseAdView adView = this.viewSet.adView;
    if (adView != null)
      adView.resume();
    this.speedAbove = false;
    this.speedBetween = false;
    this.speedBelow = false;
    // Speed bar mode is turned off through the toggle, so the service is told about it too.
    if (this.speedBarMode)
      toggleSpeedBarMode();
  }
  void toggleSpeedBarMode()
  {
    // The new state goes to the service with code 27 before the views are switched.
    this.speedBarMode = (!this.speedBarMode);
    Bundle bundle = new Bundle();
    bundle.putBoolean(strings[51], this.speedBarMode);
    sendToService(27, bundle);
    applySpeedBarMode();
  }
  protected int checkConsent()
  {
    String s1 = strings[125];
    SharedPreferences localSharedPreferences = getSharedPreferences(strings[87], Context.MODE_PRIVATE);
    // A stored level of 1 or 2 is returned at once, so the TCF strings are evaluated only until a
    // result has been stored.
    int i = localSharedPreferences.getInt(s1, 0);
    if ((i == 2) || (i == 1))
      return i;
    SharedPreferences localSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
    String s2 = localSharedPreferences2.getString("IABTCF_PurposeConsents", "");
    // With no purpose consents yet, 0 is returned and nothing is stored, so the next call checks
    // again.
    if (s2.isEmpty())
      return 0;
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    // Full consent needs at least 10 purpose consents, 5 legitimate interests and 142 vendor
    // consents, plus exactly one special feature opt-in. Only then is 2 stored and returned.
    boolean flag1 = countOnes(s2) >= 10;
    boolean flag2 = countOnes(localSharedPreferences2.getString("IABTCF_PurposeLegitimateInterests", "")) >= 5;
    boolean flag3 = countOnes(localSharedPreferences2.getString("IABTCF_VendorConsents", "")) >= 142;
    boolean flag4 = countOnes(localSharedPreferences2.getString("IABTCF_SpecialFeaturesOptIns", "")) == 1;
    if ((flag1) && (flag2) && (flag3) && (flag4))
    {
      localEditor.putInt(s1, 2).commit();
      SettingsStore.saveSettings(this, this.settingsState);
      return 2;
    }
    // incomplete consent: remember it and drop the stored consent data
    localEditor.putInt(s1, 1).commit();
    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("IABTCF_CmpSdkID").remove("IABTCF_CmpSdkVersion").remove("IABTCF_PolicyVersion").remove("IABTCF_gdprApplies").remove("IABTCF_PublisherCC").remove("IABTCF_PurposeOneTreatment").remove("IABTCF_UseNonStandardStacks").remove("IABTCF_VendorConsents").remove("IABTCF_PurposeConsents").remove("IABTCF_PurposeLegitimateInterests").remove("IABTCF_SpecialFeaturesOptIns").remove("IABTCF_TCString").remove("IABTCF_UserConsentRecordId").remove("IABTCF_idfaFlowControl").remove("IABTCF_VendorLegitimateInterests").remove("IABTCF_PolicyVersion").remove("IABTCF_AddtlConsent").commit();
    SettingsStore.saveSettings(this, this.settingsState);
    return 1;
  }
  protected void updateLayoutSize()
  {
    // The usable height is the display height minus the ad, when one is active, and the voice
    // button, when it is shown. Portrait takes 2/11 of it and landscape 2/6.
    int divisor = 11;
    if (this.landscape)
      divisor = 6;
    Point size = new Point();
    this.getWindowManager().getDefaultDisplay().getSize(size);
    int height = size.y;
    if ((this.viewSet.adView != null) && (this.active))
      height -= this.viewSet.adView.getHeight();
    if ((this.settingsState.voiceCommands) && (hasPermissions(this, new String[] { strings[178] })))
      height -= this.viewSet.voiceButton.getHeight();
    // For example, in portrait a 1920 px display with a 150 px ad gives 2*1770/11 = 321. This is
    // then capped at the natural digit height from loadDigitSize.
    int gaugeHeight = (2 * height) / divisor;
    int cappedHeight = gaugeHeight > this.digitHeight ? this.digitHeight : gaugeHeight;
    setDigitHeight(this.settingsState.largeDigits ? computeDigitHeight(this.settingsState.largeDigits, this.landscape) : cappedHeight);
    setSpeedDigits(this.currentSpeed);
  }
  protected int computeDigitHeight(boolean largeDigits, boolean landscape)
  {
    // Beyond this return largeDigits is true, so landscape always takes the gauge area height as
    // the limit.
    if (!largeDigits)
      return AppUtils.dpToPx(this, 110);
    int thirdWidth = findViewById(vp.com.vit80.R.id.vitesse).getWidth() / 3;
    int rootHeight = this.viewSet.rootLayout.getHeight();
    int maxHeight;
    if (landscape)
    {
      if (largeDigits)
        maxHeight = this.viewSet.gaugeArea.getHeight();
      else
        maxHeight = 2 * rootHeight / 3;
    } else
    {
      maxHeight = rootHeight / 3;
    }
    // This fits the digit image into a third of the digits view's width and the height maxHeight, and
    // returns the height to use. A 30x60 digit in a 300 px view with maxHeight=400 scales by 100/30 and
    // gives 200. loadDigitSize must have run first.
    float scale = (float) thirdWidth / this.digitWidth;
    return scale < (float) maxHeight / this.digitHeight ? (int) (this.digitHeight * scale) : maxHeight;
  }
  protected void loadDigitSize()
  {
    // These are the digit image's natural width and height, used by computeDigitHeight and
    // updateLayoutSize.
    Bitmap digit = BitmapFactory.decodeResource(this.resources, vp.com.vit80.R.drawable.n0);
    this.digitWidth = digit.getWidth();
    this.digitHeight = digit.getHeight();
    digit.recycle();
  }
  protected void scheduleAdResume(ActivityCallbacks screen)
  {
    // Each schedule method creates a new one-shot timer that fires after 15 s. ModeTimerTask gets
    // mode 1 here, 3 for pause and 2 for retry.
    this.adResumeTimer = new Timer();
    this.adResumeTimer.schedule(new ModeTimerTask(screen, 1), 15000L);
  }
  protected void scheduleAdPause(ActivityCallbacks screen)
  {
    this.adPauseTimer = new Timer();
    this.adPauseTimer.schedule(new ModeTimerTask(screen, 3), 15000L);
  }
  protected void launchIntent(int requestCode)
  {
    // The request is started with the action in strings[185] and the caller's request code.
    startActivityForResult(new Intent(strings[185]), requestCode);
  }
  protected void openSettings()
  {
    // Request code 200 is used, and the extra marks the intent that applySettings later checks.
    Intent intent = new Intent(this, AppBase.class);
    intent.putExtra(strings[62], true);
    startActivityForResult(intent, 200);
  }
  protected void updateButtonLabels(AppSettings appsettings, int count)
  {
    // The unit label and the button texts are both refreshed from the same settings.
    this.viewSet.unitText.setText(appsettings.useMph ? this.resources.getString(vp.com.vit80.R.string.Mph) : this.resources.getString(vp.com.vit80.R.string.Kmh));
    for (int j = 0; j < count; j++)
    {
      // Speeds that are zero or negative show strings[7] instead of a number.
      this.viewSet.speedButtons[j].setText(appsettings.shownSpeeds[j] > 0 ? Integer.toString(appsettings.shownSpeeds[j]) : strings[7]);
      this.viewSet.speedButtons[j].setTag(Integer.valueOf(j));
    }
  }
  protected void addLayoutListener(ActivityCallbacks screen)
  {
    this.viewSet.valueRow.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallbackListener(screen));
  }
  protected int countValidEntries(AppSettings settings)
  {
    int count = 0;
    // The count stops at the first speed that is zero or negative, so 50, 70, 0, 90 gives 2. At
    // most ten entries are read.
    for (int j = 0; j < 10; j++)
    {
      if (settings.shownSpeeds[j] <= 0)
        break;
      count++;
    }
    return count;
  }
  /**
   * Rotations 90 and 270 count as landscape. The result is kept in the landscape field.
   */
  protected boolean updateRotation()
  {
    int degrees;
    // ROTATION_90 maps to -90 and ROTATION_270 to 90. Only the magnitude decides landscape, so the
    // sign has no effect here.
    switch (getWindowManager().getDefaultDisplay().getRotation())
    {
    case Surface.ROTATION_90:
      degrees = -90;
      break;
    case Surface.ROTATION_180:
      degrees = 180;
      break;
    case Surface.ROTATION_270:
      degrees = 90;
      break;
    default:
      degrees = 0;
    }
    boolean landscape = false;
    if ((degrees == 90) || (degrees == -90))
      landscape = true;
    this.landscape = landscape;
    return this.landscape;
  }
  protected void setSpeedDigits(int speed)
  {
    // Speeds are clamped to 0 to 999 because only three digit views exist.
    if (speed < 0)
      speed = 0;
    else if (speed > 999)
      speed = 999;
    // Positions 0, 1 and 2 are units, tens and hundreds. For 5, the tens digit is 0 with speed 0
    // and shows blank (10), and the hundreds digit 0 becomes 11. For 120, the hundreds digit 1
    // becomes 12. For 105, the tens digit 0 with speed 10 still shows 0.
    for (int position = 0; position < 3; position++)
    {
      int digit = speed % 10;
      // hundreds digit uses its own bitmaps, leading zeros show blank
      if ((position == 2) && (digit < 2))
        digit += 11;
      else if ((digit == 0) && (position != 0) && (speed == 0))
        digit = 10;
      ImageView digitView = position != 1 ? position != 2 ? this.viewSet.unitsDigit : this.viewSet.hundredsDigit : this.viewSet.tensDigit;
      digitView.setImageBitmap(this.digitBitmaps[digit]);
      speed /= 10;
    }
  }
  protected void setDigitHeight(int height)
  {
    // Changing the height reloads all thirteen bitmaps at that height.
    loadDigitBitmaps(height);
  }
  protected void updateStatusText(Bundle bundle)
  {
    String status = bundle.getString(strings[50]);
    // A missing status shows strings[7].
    if (status == null)
      status = strings[7];
    this.viewSet.statusText.setText(status);
  }
  protected void resetGauge()
  {
    this.viewSet.valueRow.setVisibility(View.INVISIBLE);
    // The digits show only without an overlay and outside speed bar mode. Every button goes back to
    // type 0.
    if ((this.viewSet.overlayPanel == null) && (!this.speedBarMode))
      this.viewSet.valueRow.setVisibility(View.VISIBLE);
    try
    {
      for (int i = 0; i < this.entryCount; i++)
        this.viewSet.speedButtons[i].setType(0);
    } catch (Exception ignored)
    {
    }
  }
  protected void startWorkerThread()
  {
    // The requester runs on a new thread, with false as its flag.
    new Thread(new PermissionConsentRequester(this, false)).start();
  }
  protected void applySavedIndex(Bundle bundle)
  {
    // This matches the shown speed, not the alert speed. The limit is then taken from the same
    // entry.
    int saved = bundle.getInt(strings[61], 0);
    resetGauge();
    this.blinkView = null;
    for (int i = 0; i < this.entryCount; i++)
    {
      int index = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        if (this.settingsState.shownSpeeds[index] == saved)
        {
          this.blinkView = this.viewSet.speedButtons[i];
          // No type is set here. Clearing the three flags makes setSpeedState apply one, because
          // each of its branches acts only on a change.
          this.speedAbove = false;
          this.speedBetween = false;
          this.speedBelow = false;
          this.speedLimit = this.settingsState.alertSpeeds[index];
          this.selectedSpeed = saved;
          setSpeedState();
          return;
        }
      } catch (Exception ignored)
      {
      }
    }
  }
  public void setupSpeech(Context context, ActivityCallbacks screen, boolean bluetoothAllowed)
  {
    // Any recognition in progress is cancelled before the audio mode is changed.
    if (this.recognizer != null)
      try
      {
        this.recognizer.cancel();
      } catch (Exception ignored)
      {
      }
    AudioManager audioManager = (AudioManager) getSystemService(strings[182]);
    if (this.recognizer != null)
    {
      // The headset path uses Bluetooth SCO and in-call mode. Otherwise the speakerphone is
      // turned on in normal mode when that is configured. Nothing is routed when there is no
      // recognizer.
      if ((this.settingsState.useBluetooth) && (bluetoothAllowed) && (this.settingsState.bluetoothMic) && (AppUtils.isHeadsetConnected(context)))
      {
        // SCO needs the Bluetooth permission flag from the caller and a connected headset, in
        // addition to both Bluetooth settings.
        this.bluetoothManager.startSco(this);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
      } else if ((this.settingsState.useBluetooth) && (this.settingsState.useSpeakerphone))
      {
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
      }
      this.recognizer.setRecognitionListener(new RecognitionListener(screen));
    }
  }
  protected void destroySpeech()
  {
    // Clearing scoRequested means the next onVoiceToggle starts recognition again.
    this.scoRequested = false;
    if (this.recognizer != null)
      try
      {
        this.recognizer.cancel();
        this.recognizer.destroy();
      } catch (Exception ignored)
      {
      }
    this.viewSet.speakProgress.setVisibility(View.GONE);
    if ((this.settingsState.useBluetooth)
        && (AppUtils.hasBluetoothConnectPermission(this)))
    {
      // SCO is stopped only when Bluetooth voice commands are off and the speakerphone is in use.
      if ((!this.settingsState.bluetoothVoiceCommand) && (this.settingsState.useSpeakerphone))
        this.bluetoothManager.stopSco(this);
    }
  }
  protected boolean selectBySpeed(int speed)
  {
    // This returns true only when an announcement was sent. It returns false for the current
    // speed, for no match, or when voiceReminder is off.
    if (speed == this.selectedSpeed)
      return false;
    for (int i = 0; i < this.entryCount; i++)
    {
      int index = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        // Spoken speeds are matched against shownSpeeds, and the limit then comes from alertSpeeds
        // at the same index.
        if (this.settingsState.shownSpeeds[index] == speed)
        {
          resetGauge();
          this.blinkView = this.viewSet.speedButtons[i];
          this.blinkView.setType(1);
          this.speedAbove = false;
          this.speedBetween = false;
          this.speedBelow = false;
          try
          {
            this.speedLimit = this.settingsState.alertSpeeds[index];
            this.selectedSpeed = this.settingsState.shownSpeeds[index];
          } catch (Exception ignored)
          {
          }
          // When speeds are saved, the new selection goes to the service with code 22.
          if (this.settingsState.saveSpeed)
          {
            Bundle speedBundle = new Bundle();
            speedBundle.putInt(strings[51], this.selectedSpeed);
            sendToService(22, speedBundle);
          }
          sendLevel();
          sendMessage(108);
          if (this.settingsState.voiceReminder)
          {
            Bundle announceBundle = new Bundle();
            announceBundle.putString(strings[59], Integer.toString(this.selectedSpeed));
            announceBundle.putBoolean(strings[38], this.settingsState.useBluetooth & this.settingsState.bluetoothVoiceCommand);
            // Unlike sendPreferences, the max flags do not decide the volume here. A volume whose
            // on flag is off is sent as -1.
            announceBundle.putInt(strings[77], this.settingsState.speedAnnounceVolumeOn ? this.settingsState.speedAnnounceVolume : -1);
            announceBundle.putInt(strings[76], this.settingsState.bluetoothSpeedVolumeOn ? this.settingsState.bluetoothSpeedVolume : -1);
            announceBundle.putBoolean(strings[58], this.settingsState.speedAnnounceMaxVolume);
            announceBundle.putBoolean(strings[56], this.settingsState.bluetoothSpeedMaxVolume);
            sendToService(33, announceBundle);
            return true;
          } else
          {
            return false;
          }
        }
      } catch (Exception ignored)
      {
        continue;
      }
    }
    return false;
  }
  protected void sendLevel()
  {
    // Zero and negative limits are never sent. The no-selection value 1000 is positive, so it is
    // still sent.
    if (this.speedLimit <= 0)
      return;
    Bundle bundle = new Bundle();
    bundle.putInt(strings[51], this.speedLimit);
    sendToService(106, bundle);
  }
  protected void sendVoiceFlag()
  {
    Bundle bundle = new Bundle();
    bundle.putBoolean(strings[51], this.settingsState.alarmAnnounce);
    sendToService(124, bundle);
  }
  protected void sendMilesFlag(boolean miles)
  {
    Bundle bundle = new Bundle();
    bundle.putBoolean(strings[51], miles);
    // The units flag goes out with code 109, and the voice flag with code 124 in sendVoiceFlag.
    sendToService(109, bundle);
  }
  protected void releaseTts()
  {
    if (this.tts != null)
      try
      {
        this.tts.stop();
        this.tts.shutdown();
        this.tts = null;
        this.alarmOn = false;
      } catch (Exception ignored)
      {
      }
  }
  protected void scheduleRetry(ActivityCallbacks screen, int delayMs)
  {
    // An earlier retry is cancelled, and waitingResult is set so stopTracking shows the ad space
    // again.
    stopAdRetryTimer();
    this.waitingResult = true;
    this.adRetryTimer = new Timer();
    this.adRetryTimer.schedule(new ModeTimerTask(screen, 2), delayMs);
  }
  protected boolean isGpsDisabled(ActivityCallbacks screen, boolean onlyCheck)
  {
    LocationManager locationManager = (LocationManager) getSystemService(strings[192]);
    // A null LocationManager counts as enabled. With onlyCheck true the dialog is skipped and only
    // the result is returned.
    if ((locationManager != null) && (!locationManager.isProviderEnabled(strings[193])))
    {
      if (!onlyCheck)
        showGpsOffDialog(screen);
      return true;
    }
    return false;
  }
  protected void onSpeedUpdate(ActivityCallbacks screen, Bundle bundle)
  {
    this.currentSpeed = bundle.getInt(strings[51], 0);
    setSpeedDigits(this.currentSpeed);
    if (this.trackingStarted)
    {
      setSpeedState();
      // The threshold is in km/h, so mph readings are converted first. 10 mph gives 16.09 km/h,
      // which counts as above 15.
      double kmh = this.currentSpeed * (this.settingsState.useMph ? 1.60934D : 1.0D);
      if (kmh < 15.0D)
      {
        // Below the threshold an ad resume is scheduled once, and any pending pause is cancelled.
        // Above it the reverse happens, so a crossing back within 15 s cancels the pending timer.
        if ((this.adResumeTimer == null) && (!this.active))
          scheduleAdResume(screen);
        stopAdPauseTimer();
      } else
      {
        if ((this.adPauseTimer == null) && (this.active))
          scheduleAdPause(screen);
        stopAdResumeTimer();
      }
    }
  }
  protected void restoreLevel(Bundle bundle)
  {
    // A positive level replaces the limit. A limit of 0 falls back to the default entry before the
    // button state is set.
    int level = bundle.getInt(strings[51], 0);
    if (level > 0)
      this.speedLimit = level;
    if (this.speedLimit == 0)
      restoreSelectedIndex();
    setSpeedState();
  }
  protected void selectByLimit(Bundle bundle)
  {
    int level = bundle.getInt(strings[51], 0);
    // The button is then chosen from the new limit, or from the default entry when no alert speed
    // matches it.
    if (level > 0)
      this.speedLimit = level;
    selectDefaultButton();
  }
  protected void updateSpeedMode()
  {
    // With keepGpsOn the service gets 101. Otherwise it gets 102, but only when tracking is not
    // running.
    if (this.settingsState.keepGpsOn)
      sendMessage(101);
    else if (!this.trackingStarted)
      sendMessage(102);
  }


  protected boolean checkGpsOn(ActivityCallbacks screen)
  {
    LocationManager locationManager = (LocationManager) getSystemService(strings[192]);
    // This is the reverse of isGpsDisabled: an enabled provider shows the GPS dialog and returns
    // true.
    if ((locationManager != null) && (locationManager.isProviderEnabled(strings[193])))
    {
      showGpsDialog(screen);
      return true;
    }
    return false;
  }
  protected void sendConfigState()
  {
    sendSettings();
    sendPreferences();
    Bundle bundle = new Bundle();
    bundle.putInt(strings[61], this.speedLimit);
    // The service receives the opposite of startStopButton. The whole state then goes out with
    // code 100.
    bundle.putBoolean(strings[37], !this.settingsState.startStopButton);
    bundle.putBoolean(strings[51], this.settingsState.useMph);
    sendToService(100, bundle);
  }
  protected void onVoiceToggle(ActivityCallbacks screen)
  {
    // scoRequested records whether recognition is on. The first press sends 114 and starts
    // listening, and the next one undoes this and sends 115.
    if (!scoRequested)
    {
      sendMessage(114);
      setupSpeech(this, screen, AppUtils.hasBluetoothConnectPermission(this));
      startSpeechRecognition();
      scoRequested = true;
      this.viewSet.voiceButton.setBackgroundColor(Color.BLACK);
      this.viewSet.primaryLabel.setVisibility(View.VISIBLE);
      this.viewSet.secondaryLabel.setVisibility(View.VISIBLE);
    } else
    {
      runOnUiThread(new StartTask(screen));
      destroySpeech();
      sendMessage(115);
    }
  }
  protected void showActiveLocation(ActivityCallbacks screen)
  {
    this.layoutController.showOverlay(this.resources.getString(vp.com.vit80.R.string.Active_Loc), new MenuClickListener(screen));
  }
  protected void startSpeechRecognition()
  {
    try
    {
      Intent intent = new Intent(strings[186]);
      intent.putExtra(strings[187], strings[188]);
      intent.putExtra(strings[189], getPackageName());
      // The offline-voice extra is added only on API 23 and later.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        intent.putExtra(strings[190], this.settingsState.offlineVoice);
      intent.putExtra(strings[191], 5);
      if (this.recognizer != null)
        this.recognizer.startListening(intent);
    } catch (Exception e)
    {
      // After a failure the recognizer is dropped, so later calls skip listening until a
      // recognizer is set again.
      this.recognizer = null;
    }
  }
  protected void flashSelectedButton()
  {
    try
    {
      if (this.settingsState.visualAlert)
      {
        if (this.blinkView != null)
        {
          // Setting speedAbove makes setSpeedState leave type 4 in place while the speed stays
          // over the limit, because type 2 is applied only when the flag changes.
          this.speedAbove = true;
          this.speedBetween = false;
          this.speedBelow = false;
          this.blinkView.setType(4);
          if (this.viewSet.chart != null)
            this.viewSet.chart.flash();
        }
      }
    } catch (Exception ignored)
    {
    }
  }
  protected void setSpeedState()
  {
    if (!this.trackingStarted)
      return;
    try
    {
      // Types: 2 above the limit, 3 between the selected speed and the limit, 1 otherwise. With
      // selected 50 and limit 55, a speed of 57 gives 2, 53 gives 3 and 48 gives 1.
      boolean overLimit = this.currentSpeed > this.speedLimit;
      if (this.blinkView != null)
      {
        // The limit is raised to the selected speed when it was lower, so the band for type 3 is
        // then empty.
        if (this.selectedSpeed > this.speedLimit)
          this.speedLimit = this.selectedSpeed;
        if (overLimit)
        {
          if (this.speedAbove != overLimit)
          {
            this.speedAbove = true;
            this.speedBetween = false;
            this.speedBelow = false;
            this.blinkView.setType(2);
          }
        } else if ((this.currentSpeed > this.selectedSpeed) && (this.currentSpeed <= this.speedLimit))
        {
          if (!this.speedBetween)
          {
            this.speedBetween = true;
            this.speedAbove = false;
            this.speedBelow = false;
            this.blinkView.setType(3);
          }
        } else if (!this.speedBelow)
        {
          this.speedBelow = true;
          this.speedAbove = false;
          this.speedBetween = false;
          this.blinkView.setType(1);
        }
      }
    } catch (Exception ignored)
    {
    }
    // The chart is updated only when tracking has started, since the method returns earlier
    // otherwise.
    ChartView speedBar = this.viewSet.chart;
    if (speedBar != null)
      speedBar.setDisplayBoutonCouleur(this.currentSpeed);
  }
  protected boolean requestPermissions(Context context, Activity activity, String[] permissions, int requestCode)
  {
    return requestPermissionsInternal(context, activity, permissions, requestCode, true);
  }
  protected boolean requestPermissionsInternal(Context context, final Activity activity, String[] permissions, final int requestCode, boolean showRationale)
  {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return true;
    // Only codes 500, 600 and 700 are checked. Any other code returns true without asking.
    if ((requestCode == 500) || (requestCode == 600) || (requestCode == 700))
    {
      ArrayList missing = new ArrayList();
      int count = permissions.length;
      for (int j = 0; j < count; j++)
      {
        String permission = permissions[j];
        // The permission in strings[179] counts as missing only on API 31 and later.
        if ((androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) && ((!permission.equalsIgnoreCase(strings[179])) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)))
          missing.add(permission);
      }
      if (missing.size() > 0)
      {
        // Only the first missing permission decides whether the explanation dialog is shown
        // instead of the system request.
        if ((showRationale) && (ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) missing.get(0))))
        {
          showPermissionDialog(requestCode);
        } else
        {
          if (activity != null)
          {
            // When every permission is missing the original array is passed. Otherwise only the
            // missing ones are requested.
            String[] toRequest = missing.size() == permissions.length ? permissions : (String[]) missing.toArray(new String[missing.size()]);
            ActivityCompat.requestPermissions(activity, toRequest, requestCode);
          }
        }
        return false;
      }
    }
    return true;
  }
  protected void restoreSelectedIndex()
  {
    // A default of -1, or one at or past entryCount, leaves both fields unchanged.
    if ((this.settingsState.defaultLimitIndex < this.entryCount) && (this.settingsState.defaultLimitIndex != -1))
    {
      this.speedLimit = this.settingsState.alertSpeeds[this.settingsState.defaultLimitIndex];
      this.selectedSpeed = this.settingsState.shownSpeeds[this.settingsState.defaultLimitIndex];
    }
  }
  protected void resetSelection(ActivityCallbacks screen)
  {
    // Both fields go back to the no-selection value 1000. blinkView must not be null here.
    this.selectedSpeed = 1000;
    this.speedLimit = 1000;
    this.blinkView.setType(0);
    runOnUiThread(new TaskRunner(screen));
  }
  protected void addGlobalLayoutListener(ActivityCallbacks screen)
  {
    this.viewSet.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRefreshListener(screen));
  }
  protected void restoreSpeedBarMode(Bundle bundle)
  {
    boolean on = bundle.getBoolean(strings[75], false);
    // Unlike toggleSpeedBarMode, nothing is sent to the service, and the views change only when
    // the state differs.
    if (on == this.speedBarMode)
      return;
    this.speedBarMode = on;
    applySpeedBarMode();
  }
  protected boolean hasPurchase()
  {
    // The two checks report whether TrackerStarterJob or TrackerService is running.
    return (AppUtils.isServiceRunning(this, TrackerStarterJob.class));
  }
  protected boolean isPremium()
  {
    return AppUtils.isServiceRunning(this, TrackerService.class);
  }
  protected void restoreGauge(Bundle bundle)
  {
    ChartView speedBar = this.viewSet.chart;
    if (speedBar == null)
      return;
    // The three values fill the same slots as update(currentSpeed, 0, 0F) in applySpeedBarMode.
    speedBar.update(bundle.getInt(strings[69]), bundle.getInt(strings[57]), bundle.getFloat(strings[48]));
  }
  protected void postLocationDialog(ActivityCallbacks screen)
  {
    runOnUiThread(new StartServiceTask(screen));
  }
  protected void speak(Context context, String message)
  {
    boolean headset = AppUtils.isHeadsetConnected(context);
    // With Bluetooth voice commands and a headset connected, audio switches to communication mode
    // with the speaker off, and the Bluetooth manager adds its state to the params.
    if ((settingsState.useBluetooth) && (settingsState.bluetoothVoiceCommand) && (headset))
    {
      AudioManager audioManager = (AudioManager) getSystemService(strings[182]);
      audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      audioManager.setSpeakerphoneOn(false);
    }
    Bundle params = new Bundle();
    if ((settingsState.useBluetooth) && (settingsState.bluetoothVoiceCommand) && (headset))
      this.bluetoothManager.saveState(params, this);
    params.putFloat(strings[183], 1.0F);
    // QUEUE_FLUSH drops any speech still queued. The text starts with strings[1], and strings[0]
    // is the utterance id. tts must already exist.
    this.tts.speak(strings[1] + message, TextToSpeech.QUEUE_FLUSH, params, strings[0]);
  }
  protected void showAdsIfNeeded()
  {
    if (hasPurchase())
      return;
    // The service is started only when the TrackerStarterJob service is not already running.
    new ServiceStarter().startService(this);
  }
  protected int parseSpokenSpeed(String[] words, int index)
  {
    try
    {
      // A number is used as it is, apart from the one 60 case below.
      int value = Integer.parseInt(words[index]);
      // A 60 followed by the word strings[9] reads as 70; anything that is not a number goes to
      // parseKeyword.
      if ((value == 60) &&
          (index + 1 < words.length) &&
          (words[index + 1].equals(strings[9])))
        return 70;
      return value;
    }
    catch (Exception ignored)
    {
      return parseKeyword(words[index]);
    }
  }

  protected void sendToService(int what, Bundle bundle)
  {
    // Without a client messenger the message is dropped. A RemoteException also loses it without
    // any notice.
    if (this.clientMessenger != null)
    {
      try
      {
        Message msg = Message.obtain(null, what);
        if (bundle != null)
          msg.setData(bundle);
        // replyTo lets the service answer through serviceMessenger.
        msg.replyTo = this.serviceMessenger;
        this.clientMessenger.send(msg);
      } catch (RemoteException ignored)
      {
      }
    }
  }
  protected void applyColorMode(Bundle bundle)
  {
    int mode = bundle.getInt(strings[51], 0);
    int color;
    switch (mode)
    {
    case 0:
      color = Color.BLACK;
      break;
    case 2:
      color = -20992;
      break;
    case 3:
      color = -1995;
      break;
    case 4:
      // Modes 4 to 6 set gpsFixed, and nothing here clears it. Any mode not listed, 1 included,
      // resets the speed display to 0.
      this.gpsFixed = true;
      color = Color.WHITE;
      break;
    case 5:
      this.gpsFixed = true;
      color = -14634976;
      break;
    case 6:
      this.gpsFixed = true;
      color = -8323200;
      break;
    default:
      this.currentSpeed = 0;
      setSpeedDigits(0);
      color = -55256;
      break;
    }
    this.viewSet.statusText.setTextColor(color);
    // The controller gets true only while tracking with a GPS fix.
    this.layoutController.bindData(this.trackingStarted && this.gpsFixed, this.settingsState);
  }
}
