/*
 * Copies the parent screen's AppSettings into its settings widgets: switches, seek bars, text
 * inputs, label colours and a list of speed limit rows. refresh is the entry point. It runs every
 * binder against the same settings, views and resources, each fetched once from the parent. The
 * binders only write to views and never write back into the settings. bindLimitRows rebuilds its
 * rows from scratch and hands their references to the parent. bindResetSummary opens a database on
 * every call to count the stored positions and sections.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import vp.com.vit80.R;

public class SettingsBinder extends BaseHolder {

    public SettingsBinder(MainScreen parent) {
        // The parent field comes from BaseHolder, and every binder reads its settings, views,
        // resources and context through it.
        this.parent = parent;
    }

    /**
     * Runs every binder once, in a fixed order. withVoice only gates the three voice toggles in
     * bindVoiceToggles, and every other widget is rewritten on each call. The section sound label is
     * bound inside bindTronconSound, and the repeat rows inside bindCounters.
     */
    public void refresh(boolean withVoice) {
        // These are fetched once per refresh, so every binder below works on the same objects.
        AppSettings settings = parent.getSettings();
        LayoutViews views = parent.getBinding();
        Resources res = parent.getResourcesCompat();
        bindDisplayToggles(settings, views);
        applySizeColors(settings, views, res);
        bindSoundToggles(settings, views);
        bindVoiceToggles(withVoice, settings, views);
        bindBluetoothToggles(settings, views);
        bindReminderToggle(settings, views);
        bindStartStopToggle(settings, views);
        // false selects the alarm sound label, uri and title.
        bindSonLabel(settings, views, res, false);
        bindTronconSound(settings, views, res);
        bindCounters(settings, views);
        bindSaveSpeedToggle(settings, views);
        // This queries the database again on every refresh.
        bindResetSummary(views, res);
        applyUnitColors(settings, views, res);
        bindLimitRows(settings, views);
        updatePlusRowVisibility(settings, views);
    }

    private void bindDisplayToggles(AppSettings settings, LayoutViews views) {
        // From API 23 the switch is checked only when overlay drawing is also granted. Example:
        // startAtBoot true without that permission shows unchecked, and the stored setting is left
        // unchanged.
        views.bootSwitch.setChecked(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? settings.startAtBoot && Settings.canDrawOverlays(parent.getContext()) : settings.startAtBoot);
        views.screenOnSwitch.setChecked(settings.keepScreenOn);
        views.recordButtonSwitch.setChecked(settings.recordButton);
        views.sectionButtonSwitch.setChecked(settings.sectionButton);
        views.hudButtonSwitch.setChecked(settings.hudButton);
        views.hudModeSwitch.setChecked(settings.hudMode);
    }

    private void bindSoundToggles(AppSettings settings, LayoutViews views) {
        views.speedAnnounceSwitch.setChecked(settings.speedAnnounce);
        views.alarmAnnounceSwitch.setChecked(settings.alarmAnnounce);
        views.speedAnnounceVolumeSwitch.setChecked(settings.speedAnnounceVolumeOn);
        views.alarmAnnounceVolumeSwitch.setChecked(settings.alarmAnnounceVolumeOn);
        views.speedAnnounceMaxVolumeSwitch.setChecked(settings.speedAnnounceMaxVolume);
        views.alarmAnnounceMaxVolumeSwitch.setChecked(settings.alarmAnnounceMaxVolume);
        // setProgress clamps to the bar's range, so an out-of-range stored volume shows at the
        // nearest end.
        views.speedAnnounceVolumeBar.setProgress(settings.speedAnnounceVolume);
        views.alarmAnnounceVolumeBar.setProgress(settings.alarmAnnounceVolume);
    }

    private void bindBluetoothToggles(AppSettings settings, LayoutViews views) {
        views.bluetoothSwitch.setChecked(settings.useBluetooth);
        views.bluetoothVoiceCommandSwitch.setChecked(settings.bluetoothVoiceCommand);
        views.bluetoothMicSwitch.setChecked(settings.bluetoothMic);
        views.bluetoothSpeedAnnounceSwitch.setChecked(settings.bluetoothSpeedAnnounce);
        views.bluetoothAlarmSwitch.setChecked(settings.bluetoothAlarm);
        views.bluetoothAlarmVolumeSwitch.setChecked(settings.bluetoothAlarmVolumeOn);
        views.bluetoothSpeedVolumeSwitch.setChecked(settings.bluetoothSpeedVolumeOn);
        views.bluetoothAlarmMaxVolumeSwitch.setChecked(settings.bluetoothAlarmMaxVolume);
        views.bluetoothSpeedMaxVolumeSwitch.setChecked(settings.bluetoothSpeedMaxVolume);
        views.bluetoothAlarmVolumeBar.setProgress(settings.bluetoothAlarmVolume);
        views.bluetoothSpeedVolumeBar.setProgress(settings.bluetoothSpeedVolume);
    }

    private void bindReminderToggle(AppSettings settings, LayoutViews views) {
        views.locationReminderSwitch.setChecked(settings.locationReminder);
    }

    /**
     * The repeat panel shows only when either announcement is on and repeat or visual alert is on.
     * While both of those are off, the radio group and the count and duration rows keep their state.
     */
    protected void bindRepeatState(AppSettings settings, LayoutViews views) {
        views.delaySwitch.setChecked(settings.alertDelay);
        views.repeatSwitch.setChecked(settings.repeatAlert);
        // The delay row needs both flags. Example: repeatAlert true with alertDelay false hides
        // it.
        views.delayRow.setVisibility(settings.repeatAlert && settings.alertDelay ? View.VISIBLE : View.GONE);
        views.visualAlertSwitch.setChecked(settings.visualAlert);
        // Example: speedAnnounce true, alarmAnnounce false, repeatAlert false and visualAlert true
        // show the panel.
        views.repeatPanel.setVisibility(((settings.alarmAnnounce || settings.speedAnnounce) && (settings.repeatAlert || settings.visualAlert)) ? View.VISIBLE : View.GONE);

        if (settings.repeatAlert || settings.visualAlert) {
            // Clearing every button first leaves exactly one checked. repeatMode must be a valid
            // index into radioButtons, or this throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < views.radioButtons.length; i++) {
                views.radioButtons[i].setChecked(false);
            }
            views.radioButtons[settings.repeatMode].setChecked(true);

            // Mode 0 hides both rows, 1 shows only the duration row and 2 only the count row. Any other
            // mode leaves both rows unchanged.
            switch (settings.repeatMode) {
                case 0:
                    views.repeatDurationRow.setVisibility(View.GONE);
                    views.repeatCountRow.setVisibility(View.GONE);
                    break;
                case 1:
                    views.repeatDurationRow.setVisibility(View.VISIBLE);
                    views.repeatCountRow.setVisibility(View.GONE);
                    break;
                case 2:
                    views.repeatDurationRow.setVisibility(View.GONE);
                    views.repeatCountRow.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void bindTronconSound(AppSettings settings, LayoutViews views, Resources res) {
        views.sectionSoundSwitch.setChecked(settings.sectionSound);
        bindSonLabel(settings, views, res, true);
    }

    private void bindVoiceToggles(boolean withVoice, AppSettings settings, LayoutViews views) {
        if (withVoice) {
            // offlineVoiceSwitch is written only from API 23; on older releases it keeps whatever
            // state it already had.
            views.voiceCommandSwitch.setChecked(settings.voiceCommands);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                views.offlineVoiceSwitch.setChecked(settings.offlineVoice);
            }
            views.voiceReminderSwitch.setChecked(settings.voiceReminder);
        }
    }

    private void bindCounters(AppSettings settings, LayoutViews views) {
        // Each counter is an int, shown as decimal text in its input.
        views.repeatIntervalInput.setText(String.format("%d", settings.repeatInterval));
        views.repeatDurationInput.setText(String.format("%d", settings.repeatDuration));
        views.repeatCountInput.setText(String.format("%d", settings.repeatCount));
        // Radio and row visibility are set here, after the three counter texts and before the
        // delay input.
        bindRepeatState(settings, views);
        views.delayInput.setText(String.format("%d", settings.alertDelaySeconds));
    }

    private void bindSaveSpeedToggle(AppSettings settings, LayoutViews views) {
        views.saveSpeedSwitch.setChecked(settings.saveSpeed);
    }

    private void bindStartStopToggle(AppSettings settings, LayoutViews views) {
        views.startStopSwitch.setChecked(settings.startStopButton);
    }

    /**
     * A row is built only for slots whose two levels are both positive. Positions in rows
     * therefore match slot indexes only when nothing is skipped. Example: shownSpeeds {5, 0, 3}
     * with positive alertSpeeds give two rows, for slots 0 and 2.
     */
    private void bindLimitRows(AppSettings settings, LayoutViews views) {
        ArrayList<ViewRefs> rows = new ArrayList<>();
        ClickDelegate clickDelegate = new ClickDelegate(parent);
        // Both icons are fetched once and shared by every row built below.
        Bitmap activeBmp = parent.getIcon(true);
        Bitmap idleBmp = parent.getIcon(false);
        // Old rows are removed first, so each call rebuilds the list instead of appending to it.
        views.speedListRow.removeAllViews();

        // Indexes come from shownSpeeds, so alertSpeeds must be at least as long, or the lookup
        // throws ArrayIndexOutOfBoundsException.
        for (int idx = 0; idx < settings.shownSpeeds.length; idx++) {
            if (settings.shownSpeeds[idx] > 0 && settings.alertSpeeds[idx] > 0) {
                DualGaugeLayout row = new DualGaugeLayout(parent.getContext());
                ViewRefs refs = row.getRefs();
                // defaultLimitIndex is zero-based. If it names a skipped slot or no slot at all,
                // every row gets the idle icon.
                refs.icon.setImageBitmap(settings.defaultLimitIndex == idx ? activeBmp : idleBmp);
                // The tag is one-based, so slot 2 is tagged 3.
                refs.icon.setTag(idx + 1);
                // Every icon shares the one ClickDelegate built on the parent; only their tags
                // differ.
                refs.icon.setOnClickListener(clickDelegate);
                refs.shownSpeedField.setText(String.format("%d", settings.shownSpeeds[idx]));
                refs.alertSpeedField.setText(String.format("%d", settings.alertSpeeds[idx]));
                views.speedListRow.addView(row);
                rows.add(refs);
            }
        }
        // The parent receives only the rows that were built, in slot order.
        parent.setRows(rows);
    }

    private void updatePlusRowVisibility(AppSettings settings, LayoutViews views) {
        // The row is visible while fewer than 10 slots exist or the last slot's shown speed is not
        // positive. Example: 10 slots ending in 0 show it, and 10 ending in 130 hide it. An empty
        // array stops at the length test, so index -1 is never read.
        views.plusRow.setVisibility(settings.shownSpeeds.length < 10 || settings.shownSpeeds[settings.shownSpeeds.length - 1] <= 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    protected void applyUnitColors(AppSettings settings, LayoutViews views, Resources res) {
        // useMph decides which label turns green: km/h when false, mph when true.
        boolean inverted = settings.useMph;
        int textLo = 0xFF404040;
        // textHi starts as a resource id rather than a colour. inverted decides whether textHi or
        // textLo ends up holding that id, and only that variable is resolved.
        int textHi = android.R.color.white;
        int highlight = Color.GREEN;
        int base = 0xFFA0A0A0;
        // The green label gets dark 0xFF404040 text and the gray one white text. Example, useMph
        // false: km/h is green with dark text, and mph is gray with white text.
        if (!inverted) {
            textLo = android.R.color.white;
            textHi = 0xFF404040;
        } else {
            highlight = 0xFFA0A0A0;
            base = Color.GREEN;
        }
        // the white text colour is a resource id and is resolved here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getColor(int, Theme) exists from API 23; older releases use the one-argument form.
            if (inverted) textHi = res.getColor(textHi, null);
            else textLo = res.getColor(textLo, null);
        } else {
            if (inverted) textHi = res.getColor(textHi);
            else textLo = res.getColor(textLo);
        }
        views.kmhLabel.setBackgroundColor(highlight);
        views.mphLabel.setBackgroundColor(base);
        views.kmhLabel.setTextColor(textHi);
        views.mphLabel.setTextColor(textLo);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    protected void applySizeColors(AppSettings settings, LayoutViews views, Resources res) {
        // This uses the same scheme as the unit labels, with green marking the chosen size.
        // Example, largeDigits false: normal is green with dark text, and large is gray with white
        // text.
        boolean inverted = settings.largeDigits;
        int textLo = 0xFF404040;
        int textHi = android.R.color.white;
        int base = Color.GREEN;
        int highlight = 0xFFA0A0A0;
        if (!inverted) {
            textLo = android.R.color.white;
            textHi = 0xFF404040;
        } else {
            base = 0xFFA0A0A0;
            highlight = Color.GREEN;
        }
        // the white text colour is a resource id and is resolved here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (inverted) textHi = res.getColor(textHi, null);
            else textLo = res.getColor(textLo, null);
        } else {
            if (inverted) textHi = res.getColor(textHi);
            else textLo = res.getColor(textLo);
        }
        views.normalSizeLabel.setBackgroundColor(base);
        views.largeSizeLabel.setBackgroundColor(highlight);
        views.normalSizeLabel.setTextColor(textHi);
        views.largeSizeLabel.setTextColor(textLo);
    }

    protected void bindResetSummary(LayoutViews views, Resources res) {
        // The database is opened and closed within this call, before any string is formatted.
        CountDatabase db = new CountDatabase(parent.getContext());
        int posCount = db.countPositions();
        int routeCount = db.countTroncons();
        db.close();
        // Counts of 0 and 1 both pick the singular pattern; only a count above 1 picks the plural
        // one.
        String fmt = res.getString(posCount > 1 ? R.string.Set_Sel_Reset_DB_Counts_Pos : R.string.Set_Sel_Reset_DB_Count_Pos);
        String routeFmt = res.getString(routeCount > 1 ? R.string.Set_Sel_Reset_DB_Counts_Tron : R.string.Set_Sel_Reset_DB_Count_Tron);
        // The joined pattern receives posCount, then routeCount, in that order.
        views.dbCountsLabel.setText(String.format(fmt + routeFmt, posCount, routeCount));
    }

    /**
     * A stored title wins. Otherwise a uri equal to StringConstants.strings[11] shows the
     * silent label, and anything else shows the default label. title and uri must not be null.
     */
    protected void bindSonLabel(AppSettings settings, LayoutViews views, Resources res, boolean section) {
        // section picks the section widgets and values, and otherwise the alarm ones are used.
        TextView label = section ? views.sectionSoundLabel : views.alarmSoundLabel;
        String uri = section ? settings.sectionSoundUri : settings.alarmSoundUri;
        String title = section ? settings.sectionSoundTitle : settings.alarmSoundTitle;
        String fmt = res.getString(R.string.Set_Son);
        String text;
        // An empty title falls through to the uri test. Example: an empty title with any other uri
        // shows the default label.
        if (!title.isEmpty()) {
            text = String.format(fmt, title);
        } else if (uri.equals(StringConstants.strings[11])) {
            text = String.format(fmt, res.getString(R.string.Set_Silencieux));
        } else {
            text = String.format(fmt, res.getString(R.string.Set_Defaut));
        }
        label.setText(text);
    }
}
