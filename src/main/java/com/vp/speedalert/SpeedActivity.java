package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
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
    int i1 = 0;
    if (s != null && !s.isEmpty())
    {
      int count = 0;
      while (true)
      {
        // The search restarts one past each hit, so every '1' is counted once; "1011" gives 3. A
        // null or empty string gives 0.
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
   * Each stop method cancels, purges and nulls its timer, so a null field means nothing is
   * scheduled. onSpeedUpdate and scheduleRetry rely on this.
   */
  protected void stopSecondTimer()
  {
    if (this.secondTimer != null)
    {
      this.secondTimer.cancel();
      this.secondTimer.purge();
      this.secondTimer = null;
    }
  }
  protected void stopReconnectTimer()
  {
    if (this.reconnectTimer != null)
    {
      this.reconnectTimer.cancel();
      this.reconnectTimer.purge();
      this.reconnectTimer = null;
    }
  }
  protected void stopRefreshTimer()
  {
    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      this.refreshTimer.purge();
      this.refreshTimer = null;
    }
  }
  protected void stopMainTimer()
  {
    if (this.mainTimer != null)
    {
      // Errors while stopping this timer are swallowed.
      try
      {
        this.mainTimer.cancel();
        this.mainTimer.purge();
        this.mainTimer = null;
      } catch (Exception localException)
      {
      }
    }
  }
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
  protected void startTimer(ActivityCallbacks screen)
  {
    stopMainTimer();
    this.mainTimer = new Timer();
    this.timerTicks = 0;
    // Any running monitor timer is replaced and the tick count reset. The task runs every 40 ms,
    // about 25 times a second.
    this.mainTimer.schedule(new MonitorTask(screen), 40L, 40L);
  }
  protected void askLocationPermission(ActivityCallbacks screen)
  {
    // The rationale text is shown when the system says a rationale is due; otherwise the text
    // pointing to the settings screen is shown.
    this.speechHelper.showButton(this.resources.getString(ActivityCompat.shouldShowRequestPermissionRationale(this, strings[176]) ? vp.com.vit80.R.string.Perm_Loc : vp.com.vit80.R.string.Perm_LocSetting), new ClearClickListener(screen));
  }
  protected void applyNightMode()
  {
    if (this.headsetConnected)
    {
      this.speechHelper.initialize();
      ChartView localSpeedBar = this.viewSet.chart;
      // A value of 1000 marks "no selection" and is passed to the bar as -1. In headset mode the
      // speed bar replaces the digits and the voice button is disabled.
      int frameIndex2 = this.frameIndex == 1000 ? -1 : this.frameIndex;
      localSpeedBar.setLimits(frameIndex2, this.bitmapIndex != 1000 ? this.bitmapIndex : -1, this.settingsState.prefC);
      localSpeedBar.update(this.textMode, 0, 0F);
    } else
    {
      this.speechHelper.removeOverlay();
    }
    this.viewSet.valueRow.setVisibility(this.headsetConnected ? View.INVISIBLE : View.VISIBLE);
    this.viewSet.voiceButton.setEnabled(!this.headsetConnected);
  }
  protected void selectDefaultGear()
  {
    this.blinkView = null;
    for (int i = 0; i < this.retryCount; i++)
    {
      int j = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        if (this.settingsState.lowLevels[j] == this.bitmapIndex)
        {
          this.blinkView = this.viewSet.speedButtons[i];
          this.blinkView.setType(1);
          this.stopping = false;
          this.paused = false;
          this.firstRun = false;
          this.frameIndex = this.settingsState.highLevels[j];
          break;
        }
      } catch (Exception localException)
      {
      }
    }
    try
    {
      if ((this.blinkView == null) && (this.settingsState.prefF > -1))
      {
        BlinkIndicatorView[] buttons = this.viewSet.speedButtons;
        BlinkIndicatorView button;
        // A default beyond the array falls back to the middle button, so 5 buttons give index 2.
        // This fallback leaves frameIndex unchanged.
        if (buttons.length > this.settingsState.prefF)
          button = buttons[this.settingsState.prefF];
        else
        {
          if (buttons.length <= 0)
            return;
          button = buttons[buttons.length / 2];
        }
        this.blinkView = button;
        this.blinkView.setType(1);
      }
    } catch (Exception localException)
    {
    }
  }
  protected void updateBlinking()
  {
    for (int i = 0; i < this.retryCount; i++)
      this.viewSet.speedButtons[i].setClignote(this.blinkState);
  }
  protected void setGpsActive()
  {
    this.speakerOn = true;
    // The label change is posted to the UI thread, so this method can be called from any thread.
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
    this.viewSet.startButton.setText(this.resources.getString(vp.com.vit80.R.string.START));
    this.viewSet.extraButton.setVisibility(View.INVISIBLE);
    this.viewSet.recordView.setVisibility(View.INVISIBLE);
  }
  private static void onCancelClick(Dialog paramDialog, View paramView)
  {
    paramDialog.dismiss();
  }
  private void onOpenSettingsClick(int paramInt, Dialog paramDialog, View paramView)
  {
    Intent localIntent = new Intent(strings[180]);
    localIntent.setData(Uri.fromParts(strings[181], getPackageName(), null));
    // The request code that raised the dialog is passed on, so the result can be matched.
    startActivityForResult(localIntent, paramInt);
    paramDialog.dismiss();
  }
  private static void onRefuseClick(OptionDialog paramOptionDialog, View paramView)
  {
    paramOptionDialog.dismiss();
  }
  private void onSettingsDialogClick(LabelView paramLabelView, OptionDialog paramOptionDialog, View paramView)
  {
    // Tag 0 asks for the permission again; any other tag opens the app's details screen with
    // request code 500.
    if (((Integer) paramLabelView.getTag()).intValue() == 0)
    {
      requestLocationPermission();
    } else
    {
      Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      localIntent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivityForResult(localIntent, 500);
    }
    try
    {
      // This 100 ms pause runs on the UI thread before the dialog is dismissed.
      Thread.sleep(100L);
    } catch (InterruptedException localInterruptedException)
    {
    }
    paramOptionDialog.dismiss();
  }
  private void showPermissionDialog(int paramInt)
  {
    // Codes 500, 600 and 700 pick the location, audio and bluetooth message.
    // requestPermissionsInternal calls this only with those codes.
    OptionDialog localOptionDialog = new OptionDialog(this, getResources().getString(vp.com.vit80.R.string.auto), new DialogMessage[] { new DialogMessage(getResources().getString(paramInt == 500 ? vp.com.vit80.R.string.mesautoloc : paramInt == 600 ? vp.com.vit80.R.string.mesautoaudio : paramInt == 700 ? vp.com.vit80.R.string.mesautobluetooth : 0), 0, 0, 0) }, new DialogButton[] { OptionDialog.createButton(android.R.string.cancel, vp.com.vit80.R.id.annule), OptionDialog.createButton(android.R.string.ok, vp.com.vit80.R.id.ok) });
    localOptionDialog.findViewById(vp.com.vit80.R.id.annule).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        SpeedActivity.onCancelClick(localOptionDialog, paramAnonymousView);
      }
    });
    localOptionDialog.findViewById(vp.com.vit80.R.id.ok).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        SpeedActivity.this.onOpenSettingsClick(paramInt, localOptionDialog, paramAnonymousView);
      }
    });
    localOptionDialog.setCanceledOnTouchOutside(false);
    localOptionDialog.show();
  }
  protected void showLocationPermissionDialog(int paramInt)
  {
    OptionDialog localOptionDialog = new OptionDialog(this, getResources().getString(vp.com.vit80.R.string.titrepermloc), buildPermissionMessages(vp.com.vit80.R.string.mespermloc), buildPermissionButtons());
    LabelView localLabelView = (LabelView) localOptionDialog.findViewById(vp.com.vit80.R.id.auto);
    // The tag decides what the allow button does, as read in onSettingsDialogClick.
    localLabelView.setTag(Integer.valueOf(paramInt));
    localLabelView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        SpeedActivity.this.onSettingsDialogClick(localLabelView, localOptionDialog, paramAnonymousView);
      }
    });
    localOptionDialog.findViewById(vp.com.vit80.R.id.refu).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        SpeedActivity.onRefuseClick(localOptionDialog, paramAnonymousView);
      }
    });
    localOptionDialog.show();
  }
  protected void markPaused()
  {
    this.alarmOn = true;
  }
  private void clearGpsDialog()
  {
    this.currentDialog = null;
  }
  protected void showGpsDialog(ActivityCallbacks screen)
  {
    // Only one dialog is shown at a time.
    if (this.currentDialog != null)
      return;
    this.currentDialog = new Dialog(this);
    this.currentDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
    this.currentDialog.setContentView(new DialogContentLayout(this, this.resources.getString(vp.com.vit80.R.string.Vit80_GPS), this.resources.getString(vp.com.vit80.R.string.Mes_sac), true, this.caseBitmaps));
    // The box starts unchecked. The image's tag carries the state that toggleCheck reads.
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
    this.currentDialog = new AboutDialog(this);
    this.currentDialog.show();
  }
  protected void showGpsOffDialog(ActivityCallbacks screen)
  {
    if (this.currentDialog != null)
      return;
    LocationSettingsDialog localDialog = new LocationSettingsDialog(this);
    this.currentDialog = localDialog;
    // Clearing currentDialog on dismiss lets later GPS dialogs show.
    localDialog.setListener(new Callback()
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
  protected void initViews(ActivityCallbacks screen, AppSettings appsettings, boolean flag)
  {
    this.resources = getResources();
    this.speechHelper = new GridLayoutController(this, new ItemClickAdapter(screen), this.blinkState, appsettings.prefX);
    this.speechHelper.setGridEnabled(updateRotation());
    this.viewSet = this.speechHelper.createView(appsettings.prefI);
    this.speechHelper.setFooterVisible(appsettings.prefR && hasPermissions(this, new String[] {
        strings[178] }));
    setContentView(this.viewSet.rootLayout);
    this.speechHelper.setHeaderVisible(appsettings.prefUZ);
    // The button count has to be set before layout and labels. updateGearsText also writes the
    // index tags that the lookups elsewhere cast to Integer.
    this.retryCount = countValidEntries(appsettings);
    this.speechHelper.allocateItems(this.retryCount);
    this.speechHelper.rebuildLayout(this, this.retryCount, false);
    this.speechHelper.mirrorView(appsettings.prefQ);
    this.viewSet.recordView.setRecord(appsettings.prefU);
    updateGearsText(appsettings, this.retryCount);
    updateBlinking();
    setClickListeners2(screen);
    if (flag)
      restoreSelectedIndex();
    sendFlagMessage(appsettings.prefC);
    addGlobalLayoutListener(screen);
  }
  protected void loadCaseBitmaps()
  {
    this.caseBitmaps[0] = loadScaledBitmap(this.resources, vp.com.vit80.R.drawable.casevide, Dimens.spacingL);
    this.caseBitmaps[1] = loadScaledBitmap(this.resources, vp.com.vit80.R.drawable.casecoche, Dimens.spacingL);
  }
  protected void loadDigitBitmaps(int paramInt)
  {
    int i = paramInt;
    // A height of 0 or less falls back to 100 px. Slots 0 to 9 hold the digits and 10 to 12 the
    // extra images that setSpeedDigits picks. Each old bitmap is recycled before it is replaced.
    if (i <= 0)
      i = 100;
    int[] arrayOfInt = { vp.com.vit80.R.drawable.n0, vp.com.vit80.R.drawable.n1, vp.com.vit80.R.drawable.n2, vp.com.vit80.R.drawable.n3, vp.com.vit80.R.drawable.n4, vp.com.vit80.R.drawable.n5, vp.com.vit80.R.drawable.n6, vp.com.vit80.R.drawable.n7, vp.com.vit80.R.drawable.n8, vp.com.vit80.R.drawable.n9, vp.com.vit80.R.drawable.vide, vp.com.vit80.R.drawable.videl, vp.com.vit80.R.drawable.n1l };
    for (int k = 0; k < arrayOfInt.length; k++)
    {
      if (this.digitBitmaps[k] != null)
        try
        {
          this.digitBitmaps[k].recycle();
          this.digitBitmaps[k] = null;
        } catch (Exception localException)
        {
        }
      this.digitBitmaps[k] = loadScaledBitmap(this.resources, arrayOfInt[k], i);
    }
  }
  protected Bitmap loadScaledBitmap(Resources paramResources, int resId, int height)
  {
    Bitmap localBitmap = BitmapFactory.decodeResource(paramResources, resId);
    // The aspect ratio is kept, so a 60x90 image at height 120 becomes 80x120, with integer
    // division truncating the width. The source is recycled only if createScaledBitmap returned a
    // new bitmap.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(localBitmap, localBitmap.getWidth() * height / localBitmap.getHeight(), height, false);
    if (localBitmap != scaledBitmap)
      localBitmap.recycle();
    return scaledBitmap;
  }
  protected void updateSatellites(Bundle paramBundle)
  {
    int i = paramBundle.getInt(strings[49], 0);
    // A negative count shows the placeholder text, and fewer than 4 satellites changes the text
    // color.
    this.viewSet.statusText.setText(i < 0 ? strings[7] : String.format(this.resources.getString(vp.com.vit80.R.string.Satellite), new Object[] { Integer.valueOf(i) }));
    if (i < 4)
      this.viewSet.statusText.setTextColor(-55256);
  }
  protected void resumeTracking(ActivityCallbacks screen)
  {
    this.speakerOn = false;
    runOnUiThread(new Runnable()
    {
      public void run()
      {
        SpeedActivity.this.setStartLabel();
      }
    });
    stopSecondTimer();
    stopRefreshTimer();
    resetGauge();
    BaseAdView localgray = this.viewSet.adView;
    // active keeps the ad view from being resumed twice.
    if ((localgray != null) && (!this.active))
    {
      localgray.resume();
      this.active = true;
      addLayoutListener(screen);
      this.speechHelper.toggleDetails(true);
    }
    this.speechHelper.applyConfiguration(this, this.speaking);
  }
  protected void loadAd(ActivityCallbacks screen)
  {
    // A result of 1 means consent is incomplete, so a non-personalized request is built.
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
    BaseAdView localgray = this.viewSet.adView;
    if (localgray != null)
    {
      try
      {
        // If the load throws, a retry is scheduled in 15 s and the listener is not attached.
        localgray.loadAd(request);
      } catch (Exception localException)
      {
        scheduleRetry(screen, 15000);
        return;
      }
      this.viewSet.adView.setAdListener(this.activeDialogHelper);
      if ((this.active) && (this.visible))
        this.viewSet.adView.resume();
      else
        this.viewSet.adView.pause();
    }
  }
  protected void sendSettings()
  {
    Bundle localBundle = new Bundle();
    // Null strings are left out of the bundle rather than stored as null.
    if (this.settingsState.prefH != null)
      localBundle.putString(strings[68], this.settingsState.prefH);
    localBundle.putBoolean(strings[63], this.settingsState.prefK);
    localBundle.putInt(strings[67], this.settingsState.prefL);
    localBundle.putInt(strings[64], this.settingsState.prefN);
    localBundle.putInt(strings[66], this.settingsState.prefO);
    localBundle.putInt(strings[65], this.settingsState.prefM);
    localBundle.putBoolean(strings[45], this.settingsState.prefP);
    if (this.settingsState.prefUW != null)
      localBundle.putString(strings[74], this.settingsState.prefUW);
    localBundle.putBoolean(strings[73], this.settingsState.prefUU);
    localBundle.putBoolean(strings[46], this.settingsState.prefUD);
    localBundle.putInt(strings[47], this.settingsState.prefUE);
    sendToService(112, localBundle);
  }
  protected void sendPreferences()
  {
    Bundle localBundle = new Bundle();
    localBundle.putBoolean(strings[42], this.settingsState.prefUJ);
    localBundle.putBoolean(strings[43], this.settingsState.prefUM);
    localBundle.putBoolean(strings[39], this.settingsState.prefUQ);
    localBundle.putBoolean(strings[44], this.settingsState.prefR && this.settingsState.prefUL || this.settingsState.prefT && this.settingsState.prefUK);
    // Each tone is sent as -1 when neither its change flag nor its alert flag is set.
    localBundle.putInt(strings[81], !this.settingsState.prefZ && !this.settingsState.prefUA ? -1 : this.settingsState.prefUB);
    localBundle.putInt(strings[80], !this.settingsState.prefUN && !this.settingsState.prefUO ? -1 : this.settingsState.prefUP);
    localBundle.putInt(strings[79], !this.settingsState.prefUF && !this.settingsState.prefUG ? -1 : this.settingsState.prefUH);
    localBundle.putInt(strings[78], !this.settingsState.prefUR && !this.settingsState.prefUS ? -1 : this.settingsState.prefUT);
    localBundle.putBoolean(strings[85], this.settingsState.prefUA);
    localBundle.putBoolean(strings[84], this.settingsState.prefUO);
    localBundle.putBoolean(strings[83], this.settingsState.prefUG);
    localBundle.putBoolean(strings[82], this.settingsState.prefUS);
    localBundle.putBoolean(strings[40], this.settingsState.prefUC);
    localBundle.putBoolean(strings[41], this.settingsState.prefT);
    sendToService(128, localBundle);
  }
  public boolean hasPermissions(Context paramContext, String[] paramArrayOfString)
  {
    // Before API 23 permissions are granted at install, so this returns true. After that, all must
    // be granted; an empty array also returns true.
    if (Build.VERSION.SDK_INT < 23)
      return true;
    String[] arrayOfString = paramArrayOfString;
    int i = arrayOfString.length;
    for (int j = 0; j < i; j++)
    {
      String s1 = arrayOfString[j];
      if (androidx.core.content.ContextCompat.checkSelfPermission(paramContext, s1) != 0)
        return false;
    }
    return true;
  }
  public boolean hasNoPermission(Context paramContext, String[] paramArrayOfString)
  {
    return !hasPermissions(paramContext, paramArrayOfString);
  }
  protected void requestLocationPermission()
  {
    requestPermissions(this, this, new String[] { strings[176], strings[177] }, 500);
  }
  protected int parseKeyword(String paramString)
  {
    // The four recognized words map to a speed, and anything else gives -1.
    if ((paramString.equals(strings[33])))
      return 100;
    if ((paramString.equals(strings[34])))
      return 100;
    if ((paramString.equals(strings[35])))
      return 20;
    if ((paramString.equals(strings[36])))
      return 10;
    return -1;
  }
  protected void sendMessage(int i)
  {
    sendToService(i, (Bundle) null);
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
    // The inverse of the box's tag is stored and saved at once. currentDialog must still be the
    // GPS dialog.
    this.settingsState.prefA = !((Boolean) this.currentDialog.findViewById(vp.com.vit80.R.id.CocheIV).getTag()).booleanValue();
    SettingsStore.saveSettings(this, this.settingsState);
  }
  protected void setCheckIcon(boolean paramBoolean)
  {
    ImageView localImageView = ((ImageView) this.currentDialog.findViewById(vp.com.vit80.R.id.CocheIV));
    localImageView.setTag(Boolean.valueOf(paramBoolean));
    localImageView.setImageBitmap(paramBoolean ? this.caseBitmaps[1] : this.caseBitmaps[0]);
  }
  protected void applySettings(AppSettings previousSettings, AppSettings appsettings, boolean flag, MainActivity mainActivity, Intent intent)
  {
    this.settingsState = appsettings;
    // With a valid license the ad view is destroyed and set to null, so every later null check
    // skips ad work.
    if (AppUtils.isLicenseValid(this))
    {
      BaseAdView localgray = this.viewSet.adView;
      if (localgray != null)
      {
        localgray.destroy();
        this.speechHelper.reset();
        this.viewSet.adView = null;
      }
    }
    else if (this.viewSet.adView != null)
    {
      this.speechHelper.toggleDetails(this.active & this.visible);
      MobileAds.initialize(this);
    }
    boolean flag5 = false;
    if (flag)
    {
      initViews(mainActivity, this.settingsState, false);
      flag5 = true;
    }
    if (this.viewSet.adView != null)
    {
      loadAd(mainActivity);
      if ((this.active & this.visible))
        this.viewSet.adView.resume();
      else
        this.viewSet.adView.pause();
    }
    this.speechHelper.bindData(this.speakerOn && this.listening && this.lowPower, this.settingsState);
    this.speechHelper.mirrorView(this.settingsState.prefQ);
    if (previousSettings.prefUZ != this.settingsState.prefUZ)
      this.speechHelper.setHeaderVisible(this.settingsState.prefUZ);
    this.speechHelper.setFooterVisible(this.settingsState.prefR && hasPermissions(this, new String[] {
        strings[178] }));
    this.retryCount = countValidEntries(this.settingsState);
    this.speechHelper.clearItems();
    this.speechHelper.allocateItems(this.retryCount);
    this.speechHelper.rebuildLayout(this, this.retryCount, true);
    updateGearsText(this.settingsState, this.retryCount);
    updateBlinking();
    setItemListeners(mainActivity);
    int l = 0;
    int m = -1;
    int n = 0;
    int limit = 1000;
    int i1 = 1000;
    // This finds the entry whose limit equals the current one; n counts the entries with a
    // positive limit.
    for (int i2 = 0; i2 < this.retryCount; i2++)
    {
      int i3 = appsettings.lowLevels[i2];
      if (i3 == this.bitmapIndex)
      {
        i1 = appsettings.highLevels[i2];
        m = i2;
        limit = i3;
      }
      if (i3 > 0)
        n++;
    }
    // With no match, the default entry is used, or entry 0 when no default is set.
    if ((m == -1) && (this.retryCount > 0))
    {
      m = appsettings.prefF != -1 ? appsettings.prefF : 0;
      limit = appsettings.lowLevels[m];
      i1 = appsettings.highLevels[m];
    }
    // An index at or past the count of positive limits is moved to the last button.
    if (m >= n)
      m = this.retryCount - 1;
    if ((this.speakerOn) && (m >= 0))
    {
      // speedButtons is in the table's order, so the chosen entry m is its own button
      this.blinkView = this.viewSet.speedButtons[m];
      this.blinkView.setType(1);
      this.stopping = false;
      this.paused = false;
      this.firstRun = false;
    }
    // sendLevel runs only when the limit or the speed actually changed.
    if ((this.bitmapIndex != limit) || (this.frameIndex != i1))
    {
      l = 1;
      this.bitmapIndex = limit;
      this.frameIndex = i1;
    }
    // The speed bar is redrawn here only after initViews rebuilt the views.
    if ((this.headsetConnected) && (flag5))
    {
      this.speechHelper.initialize();
      ChartView localSpeedBar = this.viewSet.chart;
      int i5 = this.frameIndex == 1000 ? -1 : this.frameIndex;
      localSpeedBar.setLimits(i5, this.bitmapIndex != 1000 ? this.bitmapIndex : -1, this.settingsState.prefC);
      localSpeedBar.update(this.textMode, 0, 0F);
    }
    if (l != 0)
      sendLevel();
    if (this.settingsState.prefC != previousSettings.prefC)
      sendFlagMessage(this.settingsState.prefC);
    if (this.settingsState.prefB != previousSettings.prefB)
      updateSpeedMode();
    sendSettings();
    if (this.settingsState.prefUC != previousSettings.prefUC)
      sendVoiceFlag();
    setClickListeners2(mainActivity);
    sendMessage(108);

    if (this.settingsState.prefJ)
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    else
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    if (this.headsetConnected)
      this.viewSet.chart.setbKmh(this.settingsState.prefC);

    this.viewSet.recordView.setRecord(this.settingsState.prefU);
    this.viewSet.recordView.invalidate();

    if ((intent != null) && (intent.getBooleanExtra(strings[62], false)))
      sendMessage(29);

    Bundle localBundle = new Bundle();
    localBundle.putIntArray(strings[61], this.settingsState.highLevels);
    localBundle.putIntArray(strings[55], this.settingsState.lowLevels);
    sendToService(30, localBundle);
    sendPreferences();
    addGlobalLayoutListener(mainActivity);
  }
  protected void setItemListeners(ActivityCallbacks screen)
  {
    ButtonClickHandler2 localButtonClickHandler2 = new ButtonClickHandler2(screen);
    for (int i = 0; i < this.retryCount; i++)
      this.viewSet.speedButtons[i].setOnClickListener(localButtonClickHandler2);
  }
  protected void setClickListeners2(ActivityCallbacks screen)
  {
    this.viewSet.startButton.setOnClickListener(new StartClickHandler(screen));
    this.viewSet.settingsIcon.setOnClickListener(new CountClickListener(screen));
    this.viewSet.hudImage.setOnClickListener(new StopClickHandler(screen));
    setAdListener();
    this.viewSet.voiceButton.setOnClickListener(new ActionClickListener2(screen));
    this.viewSet.extraButton.setOnClickListener(new TouchClickListener(screen));
    this.viewSet.recordView.setOnClickListener(new GaugeClickListener(screen));
    setItemListeners(screen);
  }
  protected void setAdListener()
  {
    if (this.viewSet.adView != null)
      this.viewSet.adView.setAdListener(this.activeDialogHelper);
  }
  protected void waitAndStart(ActivityCallbacks screen)
  {
    if (this.speakerOn)
      return;
    showAdsIfNeeded();
    // The helper service is started first. Then the loop polls up to 20 times, 50 ms apart, and
    // 103 is sent even if the service never shows up.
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
    sendMessage(103);
    // A button is selected only when none is yet. The loop task and the state reset run only once
    // a button exists.
    if (this.blinkView == null)
    {
      selectDefaultGear();
      sendFlagMessage(this.settingsState.prefC);
    }
    if (this.blinkView != null)
    {
      runOnUiThread(new LoopTask(screen));
      this.stopping = false;
      this.paused = false;
      this.firstRun = false;
    }
    sendSettings();
    sendVoiceFlag();
    sendLevel();
    sendMessage(108);
  }
  protected void onTrackingState(ActivityCallbacks screen, Bundle bundle)
  {
    if (bundle.getBoolean(strings[51], false))
    {
      // A true flag starts tracking and selects the button whose limit matches the level the
      // service reported. With no buttons the method returns early; a false flag stops tracking.
      waitAndStart(screen);
      int i = bundle.getInt(strings[61], 0);
      if (i > 0)
      {
        this.bitmapIndex = i;
        sendLevel();
      }
      resetGauge();
      this.blinkView = null;
      for (int k = 0; k < this.retryCount; k++)
      {
        int j = ((Integer) this.viewSet.speedButtons[k].getTag()).intValue();
        try
        {
          if (this.settingsState.lowLevels[j] == this.bitmapIndex)
          {
            this.blinkView = this.viewSet.speedButtons[k];
            this.blinkView.setType(1);
            this.stopping = false;
            this.paused = false;
            this.firstRun = false;
            this.frameIndex = this.settingsState.highLevels[j];
            break;
          }
        } catch (Exception localException)
        {
        }
      }
      if ((this.blinkView == null) && (this.settingsState.prefF > -1))
      {
        BlinkIndicatorView[] buttons = this.viewSet.speedButtons;
        BlinkIndicatorView button;
        if (buttons.length > this.settingsState.prefF)
          button = buttons[this.settingsState.prefF];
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
    if (!this.speakerOn)
      return;
    // This runs only while tracking. With keepMonitoring off, the service is also told to stop
    // with 102 and the digits go back to 0. Headset mode is switched off at the end.
    sendMessage(104);

    if (!this.settingsState.prefB)
    {
      sendMessage(102);
      setSpeedDigits(0);
    }
    resetGauge();
    this.active = true;
    if (this.waitingResult)
    {
      addLayoutListener(screen);
      this.speechHelper.toggleDetails(true);
    }
    this.speechHelper.applyConfiguration(this, this.speaking);
    BaseAdView localgray = this.viewSet.adView;
    if (localgray != null)
      localgray.resume();
    this.stopping = false;
    this.paused = false;
    this.firstRun = false;
    if (this.headsetConnected)
      toggleEnabled();
  }
  void toggleEnabled()
  {
    // The state is flipped, the service is told with 27, and the layout is updated to match.
    this.headsetConnected = (!this.headsetConnected);
    Bundle localBundle = new Bundle();
    localBundle.putBoolean(strings[51], this.headsetConnected);
    sendToService(27, localBundle);
    applyNightMode();
  }
  protected int checkConsent()
  {
    String s1 = strings[125];
    SharedPreferences localSharedPreferences = getSharedPreferences(strings[87], Context.MODE_PRIVATE);
    // A stored 1 or 2 is returned as is, so the TCF keys are read only until a result has been
    // saved. A return of 0 means no purpose string is stored yet, and nothing is saved in that
    // case.
    int i = localSharedPreferences.getInt(s1, 0);
    if ((i == 2) || (i == 1))
      return i;
    SharedPreferences localSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
    String s2 = localSharedPreferences2.getString("IABTCF_PurposeConsents", "");
    if (s2.isEmpty())
      return 0;
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    // Full consent needs at least 10 purpose consents, 5 legitimate interests and 142 vendor
    // consents, and exactly one special feature opt-in. Counts are of '1' characters in the TCF
    // bit strings.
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
    int divisor = 11;
    if (this.speaking)
      divisor = 6;
    Point localSize = new Point();
    this.getWindowManager().getDefaultDisplay().getSize(localSize);
    int h = localSize.y;
    if ((this.viewSet.adView != null) && (this.active))
      h -= this.viewSet.adView.getHeight();
    if ((this.settingsState.prefR) && (hasPermissions(this, new String[] { strings[178] })))
      h -= this.viewSet.voiceButton.getHeight();
    // Landscape takes two sixths of the usable height and portrait two elevenths, capped at the
    // digit image's own height. A portrait height of 1100 px gives 200.
    int i2 = (2 * h) / divisor;
    int i3 = i2 > this.audioMode ? this.audioMode : i2;
    setGaugeSize(this.settingsState.prefX ? computeWidth(this.settingsState.prefX, this.speaking) : i3);
    setSpeedDigits(this.textMode);
  }
  protected int computeWidth(boolean paramBoolean1, boolean paramBoolean2)
  {
    if (!paramBoolean1)
      return AppUtils.dpToPx(this, 110);
    int i = findViewById(vp.com.vit80.R.id.vitesse).getWidth() / 3;
    int j = this.viewSet.rootLayout.getHeight();
    int k;
    if (paramBoolean2)
    {
      if (paramBoolean1)
        k = this.viewSet.gaugeArea.getHeight();
      else
        k = 2 * j / 3;
    } else
    {
      k = j / 3;
    }
    // This fits the digit image into a third of the digits view's width and the height k, and
    // returns the height to use. A 30x60 digit in a 300 px view with k=400 scales by 100/30 and
    // gives 200. loadDigitSize must have run first.
    float f1 = (float) i / this.volumeLevel;
    return f1 < (float) k / this.audioMode ? (int) (this.audioMode * f1) : k;
  }
  protected void loadDigitSize()
  {
    // These are the digit image's natural width and height, used by computeWidth and
    // updateLayoutSize.
    Bitmap localBitmap = BitmapFactory.decodeResource(this.resources, vp.com.vit80.R.drawable.n0);
    this.volumeLevel = localBitmap.getWidth();
    this.audioMode = localBitmap.getHeight();
    localBitmap.recycle();
  }
  protected void scheduleTimer1(ActivityCallbacks screen)
  {
    // These are one-shot 15 s tasks, mode 1 here and mode 3 below. They replace the field without
    // stopping the old timer, so callers check for null first.
    this.secondTimer = new Timer();
    this.secondTimer.schedule(new ModeTimerTask(screen, 1), 15000L);
  }
  protected void scheduleTimer3(ActivityCallbacks screen)
  {
    this.refreshTimer = new Timer();
    this.refreshTimer.schedule(new ModeTimerTask(screen, 3), 15000L);
  }
  protected void launchIntent(int paramInt)
  {
    startActivityForResult(new Intent(strings[185]), paramInt);
  }
  protected void openSettings()
  {
    Intent localIntent = new Intent(this, AppBase.class);
    localIntent.putExtra(strings[62], true);
    startActivityForResult(localIntent, 200);
  }
  protected void updateGearsText(AppSettings appsettings, int count)
  {
    this.viewSet.unitText.setText(appsettings.prefC ? this.resources.getString(vp.com.vit80.R.string.Mph) : this.resources.getString(vp.com.vit80.R.string.Kmh));
    for (int j = 0; j < count; j++)
    {
      // Each of the first count buttons is tagged with its settings index. A speed of 0 or less
      // shows the placeholder text.
      this.viewSet.speedButtons[j].setText(appsettings.highLevels[j] > 0 ? Integer.toString(appsettings.highLevels[j]) : strings[7]);
      this.viewSet.speedButtons[j].setTag(Integer.valueOf(j));
    }
  }
  protected void addLayoutListener(ActivityCallbacks screen)
  {
    this.viewSet.valueRow.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallbackListener(screen));
  }
  protected int countValidEntries(AppSettings paramApplicationSettings)
  {
    int i = 0;
    // Only leading positive speeds are counted, and the scan stops at the first value of 0 or
    // less. {50,70,0,90} gives 2. Up to 10 slots are read, so speeds needs 10 entries unless an
    // earlier one ends the scan.
    for (int j = 0; j < 10; j++)
    {
      if (paramApplicationSettings.highLevels[j] <= 0)
        break;
      i++;
    }
    return i;
  }
  /**
   * Rotations 90 and 270 count as landscape. The result is kept in speaking, which the layout code
   * uses as the landscape flag.
   */
  protected boolean updateRotation()
  {
    int i;
    switch (getWindowManager().getDefaultDisplay().getRotation())
    {
    case 1:
      i = -90;
      break;
    case 2:
      i = 180;
      break;
    case 3:
      i = 90;
      break;
    default:
      i = 0;
    }
    boolean flag = false;
    if ((i == 90) || (i == -90))
      flag = true;
    this.speaking = flag;
    return this.speaking;
  }
  protected void setSpeedDigits(int paramInt)
  {
    // The value is clamped to 0..999 and drawn units first. A reading of 7 draws 7, then bitmap 10
    // (blank tens), then bitmap 11. A reading of 105 draws 5, then 0, then bitmap 12. Hundreds of
    // 2 or more use the plain digit, so 250 draws the normal 2.
    if (paramInt < 0)
      paramInt = 0;
    else if (paramInt > 999)
      paramInt = 999;
    for (int i = 0; i < 3; i++)
    {
      int j = paramInt % 10;
      // hundreds digit uses its own bitmaps, leading zeros show blank
      if ((i == 2) && (j < 2))
        j += 11;
      else if ((j == 0) && (i != 0) && (paramInt == 0))
        j = 10;
      ImageView localImageView = i != 1 ? i != 2 ? this.viewSet.unitsDigit : this.viewSet.hundredsDigit : this.viewSet.tensDigit;
      localImageView.setImageBitmap(this.digitBitmaps[j]);
      paramInt /= 10;
    }
  }
  protected void setGaugeSize(int paramInt)
  {
    loadDigitBitmaps(paramInt);
  }
  protected void updateStatusText(Bundle paramBundle)
  {
    String str1 = strings[50];
    String str2 = paramBundle.getString(str1);
    if (str2 == null)
      str2 = strings[7];
    this.viewSet.statusText.setText(str2);
  }
  protected void resetGauge()
  {
    this.viewSet.valueRow.setVisibility(View.INVISIBLE);
    // The digits show only without an overlay and outside headset mode. Every button goes back to
    // type 0.
    if ((this.viewSet.overlayPanel == null) && (!this.headsetConnected))
      this.viewSet.valueRow.setVisibility(View.VISIBLE);
    try
    {
      for (int i = 0; i < this.retryCount; i++)
        this.viewSet.speedButtons[i].setType(0);
    } catch (Exception localException)
    {
    }
  }
  protected void startWorkerThread()
  {
    new Thread(new PermissionConsentRequester(this, false)).start();
  }
  protected void applySavedIndex(Bundle paramBundle)
  {
    int saved = paramBundle.getInt(strings[61], 0);
    resetGauge();
    this.blinkView = null;
    for (int i = 0; i < this.retryCount; i++)
    {
      int j = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        // Buttons are matched here by speed, unlike the other lookups, which match by limit; the
        // limit is then taken from the same entry.
        if (this.settingsState.highLevels[j] == saved)
        {
          this.blinkView = this.viewSet.speedButtons[i];
          this.stopping = false;
          this.paused = false;
          this.firstRun = false;
          this.bitmapIndex = this.settingsState.lowLevels[j];
          this.frameIndex = saved;
          setSpeedState();
          return;
        }
      } catch (Exception localException)
      {
      }
    }
  }
  public void setupSpeech(Context context, ActivityCallbacks screen, boolean paramBoolean)
  {
    if (this.recognizer != null)
      try
      {
        this.recognizer.cancel();
      } catch (Exception localException1)
      {
      }
    AudioManager localAudioManager = (AudioManager) getSystemService(strings[182]);
    if (this.recognizer != null)
    {
      // The headset path uses Bluetooth SCO and in-call mode 2. Otherwise the speakerphone is
      // turned on in normal mode when that is configured. Nothing is routed when there is no
      // recognizer.
      if ((this.settingsState.prefUJ) && (paramBoolean) && (this.settingsState.prefUL) && (AppUtils.isHeadsetConnected(context)))
      {
        this.bluetoothManager.startSco(this);
        localAudioManager.setMode(2);
      } else if ((this.settingsState.prefUJ) && (this.settingsState.prefUI))
      {
        localAudioManager.setMode(0);
        localAudioManager.setSpeakerphoneOn(true);
      }
      this.recognizer.setRecognitionListener(new RecognitionListener(screen));
    }
  }
  protected void destroySpeech()
  {
    // The flag is cleared before teardown, so voice counts as off even if cancel or destroy
    // throws.
    this.scoRequested = false;
    if (this.recognizer != null)
      try
      {
        this.recognizer.cancel();
        this.recognizer.destroy();
      } catch (Exception localException)
      {
      }
    this.viewSet.speakProgress.setVisibility(View.GONE);
    if ((this.settingsState.prefUJ)
        && (AppUtils.hasBluetoothConnectPermission(this)))
    {
      if ((!this.settingsState.prefUK) && (this.settingsState.prefUI))
        this.bluetoothManager.stopSco(this);
    }
  }
  protected boolean selectBySpeed(int paramInt)
  {
    // This returns true only when an announcement was sent. It returns false for the current
    // speed, for no match, or when announceLimit is off.
    if (paramInt == this.frameIndex)
      return false;
    for (int i = 0; i < this.retryCount; i++)
    {
      int j = ((Integer) this.viewSet.speedButtons[i].getTag()).intValue();
      try
      {
        if (this.settingsState.highLevels[j] == paramInt)
        {
          resetGauge();
          this.blinkView = this.viewSet.speedButtons[i];
          this.blinkView.setType(1);
          this.stopping = false;
          this.paused = false;
          this.firstRun = false;
          try
          {
            this.bitmapIndex = this.settingsState.lowLevels[j];
            this.frameIndex = this.settingsState.highLevels[j];
          } catch (Exception localException)
          {
          }
          // With recording on, the new speed is sent with 22 before the limit goes out with 106.
          if (this.settingsState.prefU)
          {
            Bundle localBundle1 = new Bundle();
            localBundle1.putInt(strings[51], this.frameIndex);
            sendToService(22, localBundle1);
          }
          sendLevel();
          sendMessage(108);
          if (this.settingsState.prefT)
          {
            Bundle localBundle2 = new Bundle();
            localBundle2.putString(strings[59], Integer.toString(this.frameIndex));
            localBundle2.putBoolean(strings[38], this.settingsState.prefUJ & this.settingsState.prefUK);
            localBundle2.putInt(strings[77], this.settingsState.prefZ ? this.settingsState.prefUB : -1);
            localBundle2.putInt(strings[76], this.settingsState.prefUN ? this.settingsState.prefUP : -1);
            localBundle2.putBoolean(strings[58], this.settingsState.prefUA);
            localBundle2.putBoolean(strings[56], this.settingsState.prefUO);
            sendToService(33, localBundle2);
            return true;
          } else
          {
            return false;
          }
        }
      } catch (Exception localException)
      {
        continue;
      }
    }
    return false;
  }
  protected void sendLevel()
  {
    // A limit of 0 or less is never sent.
    if (this.bitmapIndex <= 0)
      return;
    Bundle localBundle = new Bundle();
    localBundle.putInt(strings[51], this.bitmapIndex);
    sendToService(106, localBundle);
  }
  protected void sendVoiceFlag()
  {
    Bundle localBundle = new Bundle();
    localBundle.putBoolean(strings[51], this.settingsState.prefUC);
    sendToService(124, localBundle);
  }
  protected void sendFlagMessage(boolean paramBoolean)
  {
    Bundle localBundle = new Bundle();
    localBundle.putBoolean(strings[51], paramBoolean);
    sendToService(109, localBundle);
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
      } catch (Exception localException)
      {
      }
  }
  protected void scheduleRetry(ActivityCallbacks screen, int paramInt)
  {
    // Only one retry can be pending, because the previous timer is stopped first.
    stopReconnectTimer();
    this.waitingResult = true;
    this.reconnectTimer = new Timer();
    this.reconnectTimer.schedule(new ModeTimerTask(screen, 2), paramInt);
  }
  protected boolean isGpsDisabled(ActivityCallbacks screen, boolean onlyCheck)
  {
    LocationManager localLocationManager = (LocationManager) getSystemService(strings[192]);
    if ((localLocationManager != null) && (!localLocationManager.isProviderEnabled(strings[193])))
    {
      if (!onlyCheck)
        showGpsOffDialog(screen);
      return true;
    }
    return false;
  }
  protected void onSpeedUpdate(ActivityCallbacks screen, Bundle paramBundle)
  {
    this.textMode = paramBundle.getInt(strings[51], 0);
    setSpeedDigits(this.textMode);
    if (this.speakerOn)
    {
      setSpeedState();
      // The speed is converted to km/h before it is checked against 15, so 10 mph counts as about
      // 16.1 and is over it. Below 15 the one-shot mode-1 timer is armed and mode 3 is stopped; at
      // 15 or above it is the other way round. The null checks keep either timer from being armed
      // twice.
      double d = this.textMode * (this.settingsState.prefC ? 1.60934D : 1.0D);
      if (d < 15.0D)
      {
        if ((this.secondTimer == null) && (!this.active))
          scheduleTimer1(screen);
        stopRefreshTimer();
      } else
      {
        if ((this.refreshTimer == null) && (this.active))
          scheduleTimer3(screen);
        stopSecondTimer();
      }
    }
  }
  protected void restoreLevel(Bundle paramBundle)
  {
    int i = paramBundle.getInt(strings[51], 0);
    // A 0 in the bundle keeps the current limit; if that is also 0, the default entry is restored.
    if (i > 0)
      this.bitmapIndex = i;
    if (this.bitmapIndex == 0)
      restoreSelectedIndex();
    setSpeedState();
  }
  protected void selectSpeedBitmap(Bundle paramBundle)
  {
    int i = paramBundle.getInt(strings[51], 0);
    if (i > 0)
      this.bitmapIndex = i;
    selectDefaultGear();
  }
  protected void updateSpeedMode()
  {
    // 101 keeps monitoring; 102 is sent only while not tracking.
    if (this.settingsState.prefB)
      sendMessage(101);
    else if (!this.speakerOn)
      sendMessage(102);
  }


  protected boolean checkGpsOn(ActivityCallbacks screen)
  {
    LocationManager localLocationManager = (LocationManager) getSystemService(strings[192]);
    // This is the opposite sense of isGpsDisabled: it returns true and shows the dialog when the
    // provider is on. A missing LocationManager gives false in both methods.
    if ((localLocationManager != null) && (localLocationManager.isProviderEnabled(strings[193])))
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
    Bundle localBundle = new Bundle();
    localBundle.putInt(strings[61], this.bitmapIndex);
    // The settings go out before message 100, and the layout flag is sent inverted.
    localBundle.putBoolean(strings[37], !this.settingsState.prefI);
    localBundle.putBoolean(strings[51], this.settingsState.prefC);
    sendToService(100, localBundle);
  }
  protected void onVoiceToggle(ActivityCallbacks screen)
  {
    // scoRequested doubles as the listening flag: the first call starts listening and the next
    // call stops it.
    if (!scoRequested)
    {
      sendMessage(114);
      setupSpeech(this, screen, AppUtils.hasBluetoothConnectPermission(this));
      startSpeechRecognition();
      scoRequested = true;
      this.viewSet.voiceButton.setBackgroundColor(-16777216);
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
    this.speechHelper.showButton(this.resources.getString(vp.com.vit80.R.string.Active_Loc), new MenuClickListener(screen));
  }
  protected void startSpeechRecognition()
  {
    try
    {
      Intent localIntent = new Intent(strings[186]);
      localIntent.putExtra(strings[187], strings[188]);
      localIntent.putExtra(strings[189], getPackageName());
      // The offline-preference extra is added only from API 23.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        localIntent.putExtra(strings[190], this.settingsState.prefS);
      localIntent.putExtra(strings[191], 5);
      if (this.recognizer != null)
        this.recognizer.startListening(localIntent);
    } catch (Exception localException)
    {
      // Any failure drops the recognizer, so later null checks skip it.
      this.recognizer = null;
    }
  }
  protected void selectDefaultColumn()
  {
    try
    {
      // With flash alerts on, the selected button becomes type 4 and the speed bar flashes.
      if (this.settingsState.prefP)
      {
        if (this.blinkView != null)
        {
          this.stopping = true;
          this.paused = false;
          this.firstRun = false;
          this.blinkView.setType(4);
          if (this.viewSet.chart != null)
            this.viewSet.chart.flash();
        }
      }
    } catch (Exception localException)
    {
    }
  }
  protected void setSpeedState()
  {
    if (!this.speakerOn)
      return;
    try
    {
      // The limit comparison happens before the limit is raised below. The states are: over the
      // limit gives type 2, over the set speed but within the limit gives type 3, anything else
      // gives type 1. With speed 80 and limit 90, a reading of 85 gives 3, 95 gives 2 and 70 gives
      // 1. The three flags make each switch apply only once.
      boolean flag2 = this.textMode > this.bitmapIndex;
      if (this.blinkView != null)
      {
        if (this.frameIndex > this.bitmapIndex)
          this.bitmapIndex = this.frameIndex;
        if (flag2)
        {
          if (this.stopping != flag2)
          {
            this.stopping = true;
            this.paused = false;
            this.firstRun = false;
            this.blinkView.setType(2);
          }
        } else if ((this.textMode > this.frameIndex) && (this.textMode <= this.bitmapIndex))
        {
          if (!this.paused)
          {
            this.paused = true;
            this.stopping = false;
            this.firstRun = false;
            this.blinkView.setType(3);
          }
        } else if (!this.firstRun)
        {
          this.firstRun = true;
          this.stopping = false;
          this.paused = false;
          this.blinkView.setType(1);
        }
      }
    } catch (Exception localException)
    {
    }
    ChartView localSpeedBar = this.viewSet.chart;
    if (localSpeedBar != null)
      localSpeedBar.setDisplayBoutonCouleur(this.textMode);
  }
  protected boolean requestPermissions(Context paramContext, Activity paramActivity, String[] paramArrayOfString, int paramInt)
  {
    return requestPermissionsInternal(paramContext, paramActivity, paramArrayOfString, paramInt, true);
  }
  protected boolean requestPermissionsInternal(Context paramContext, final Activity paramActivity, String[] paramArrayOfString, final int paramInt, boolean paramBoolean)
  {
    if (Build.VERSION.SDK_INT < 23)
      return true;
    // Only request codes 500, 600 and 700 are checked; any other code returns true without asking.
    // The permission at strings[179] is asked for only from API 31.
    if ((paramInt == 500) || (paramInt == 600) || (paramInt == 700))
    {
      ArrayList localArrayList = new ArrayList();
      int i = paramArrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String str = paramArrayOfString[j];
        if ((androidx.core.content.ContextCompat.checkSelfPermission(paramContext, str) != 0) && ((!str.equalsIgnoreCase(strings[179])) || (Build.VERSION.SDK_INT >= 31)))
          localArrayList.add(str);
      }
      if (localArrayList.size() > 0)
      {
        // Whether to show the rationale is decided from the first missing permission only. The
        // method returns false in either branch, because nothing has been granted yet.
        if ((paramBoolean) && (ActivityCompat.shouldShowRequestPermissionRationale(paramActivity, (String) localArrayList.get(0))))
        {
          showPermissionDialog(paramInt);
        } else
        {
          if (paramActivity != null)
          {
            // The caller's array is reused when every entry is missing; otherwise only the missing
            // ones are requested.
            String[] arrayOfString1 = localArrayList.size() == paramArrayOfString.length ? paramArrayOfString : (String[]) localArrayList.toArray(new String[localArrayList.size()]);
            ActivityCompat.requestPermissions(paramActivity, arrayOfString1, paramInt);
          }
        }
        return false;
      }
    }
    return true;
  }
  protected void restoreSelectedIndex()
  {
    // The default entry applies only when it is set and below the current button count.
    if ((this.settingsState.prefF < this.retryCount) && (this.settingsState.prefF != -1))
    {
      this.bitmapIndex = this.settingsState.lowLevels[this.settingsState.prefF];
      this.frameIndex = this.settingsState.highLevels[this.settingsState.prefF];
    }
  }
  protected void resetSelection(ActivityCallbacks screen)
  {
    // 1000 marks "no selection" for both values. blinkView must not be null here.
    this.frameIndex = 1000;
    this.bitmapIndex = 1000;
    this.blinkView.setType(0);
    runOnUiThread(new TaskRunner(screen));
  }
  protected void addGlobalLayoutListener(ActivityCallbacks screen)
  {
    this.viewSet.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRefreshListener(screen));
  }
  protected void restoreNightMode(Bundle paramBundle)
  {
    boolean on = paramBundle.getBoolean(strings[75], false);
    // This acts only when the reported state differs from the current one.
    if (on == this.headsetConnected)
      return;
    this.headsetConnected = on;
    applyNightMode();
  }
  protected boolean hasPurchase()
  {
    return (AppUtils.isServiceRunning(this, TrackerStarterJob.class));
  }
  protected boolean isPremium()
  {
    return AppUtils.isServiceRunning(this, TrackerService.class);
  }
  protected void restoreGauge(Bundle bundle)
  {
    ChartView localSpeedBar = this.viewSet.chart;
    if (localSpeedBar == null)
      return;
    localSpeedBar.update(bundle.getInt(strings[69]), bundle.getInt(strings[57]), bundle.getFloat(strings[48]));
  }
  protected void runRefreshTask(ActivityCallbacks screen)
  {
    runOnUiThread(new StartServiceTask(screen));
  }
  protected void speak(Context paramContext, String paramMessage)
  {
    boolean flag = AppUtils.isHeadsetConnected(paramContext);
    if ((settingsState.prefUJ) && (settingsState.prefUK) && (flag))
    {
      AudioManager localAudioManager = (AudioManager) getSystemService(strings[182]);
      // For a Bluetooth headset, audio switches to communication mode with the speakerphone off
      // before the bundle is built.
      localAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
      localAudioManager.setSpeakerphoneOn(false);
    }
    Bundle localBundle = new Bundle();
    if ((settingsState.prefUJ) && (settingsState.prefUK) && (flag))
      this.bluetoothManager.saveState(localBundle, this);
    localBundle.putFloat(strings[183], 1.0F);
    // Queue mode 0 flushes anything still being spoken.
    this.tts.speak(strings[1] + paramMessage, 0, localBundle, strings[0]);
  }
  protected void showAdsIfNeeded()
  {
    if (hasPurchase())
      return;
    new ServiceStarter().startService(this);
  }
  protected int parsePermissionValue(String[] strings, int index)
  {
    try
    {
      int i = Integer.parseInt(strings[index]);
      // The parameter hides StringConstants.strings, so the word table has to be named in full here. A
      // 60 followed by that word reads as 70; anything that is not a number goes to parseKeyword.
      if ((i == 60) &&
          (index + 1 < strings.length) &&
          (strings[index + 1].equals(StringConstants.strings[9])))
        return 70;
      return i;
    }
    catch (Exception ignored)
    {
      return parseKeyword(strings[index]);
    }
  }

  protected void sendToService(int what, Bundle bundle)
  {
    if (this.clientMessenger != null)
    {
      try
      {
        Message msg = Message.obtain(null, what);
        if (bundle != null)
          msg.setData(bundle);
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
      color = -16777216;
      break;
    case 2:
      color = -20992;
      break;
    case 3:
      color = -1995;
      break;
    case 4:
      // Modes 4 to 6 set lowPower, and nothing here clears it. Any mode not listed, 1 included,
      // resets the speed display to 0.
      this.lowPower = true;
      color = -1;
      break;
    case 5:
      this.lowPower = true;
      color = -14634976;
      break;
    case 6:
      this.lowPower = true;
      color = -8323200;
      break;
    default:
      this.textMode = 0;
      setSpeedDigits(0);
      color = -55256;
      break;
    }
    this.viewSet.statusText.setTextColor(color);
    this.speechHelper.bindData(this.speakerOn && this.lowPower, this.settingsState);
  }
}
