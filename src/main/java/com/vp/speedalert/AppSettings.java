package com.vp.speedalert;

/**
 * The user's settings, as SettingsStore loads and saves them. The limit table holds ten slots; -1
 * or 0 marks an empty one.
 */
public class AppSettings {

    /** Speed shown on each limit button. */
    public int[] shownSpeeds = new int[10];

    /** Alert threshold of each limit button. */
    public int[] alertSpeeds = new int[10];

    /** Location reminder: offer to turn GPS off when leaving. */
    public boolean locationReminder;
    /** Keep location updates running while tracking is stopped; no settings row. */
    public boolean keepGpsOn;
    /** Speeds in mph instead of km/h. */
    public boolean useMph;
    /** Index of the default limit button. */
    public int defaultLimitIndex;
    /** Title of the alert sound. */
    public String alarmSoundTitle;
    /** Uri of the alert sound ("" default notification sound, "." silent). */
    public String alarmSoundUri;
    /** Show the start/stop button. */
    public boolean startStopButton;
    /** Keep the display on. */
    public boolean keepScreenOn;
    /** Repeat the alert sound. */
    public boolean repeatAlert;
    /** Repeat mode: endless, for a duration, a number of times. */
    public int repeatMode;
    /** Repeat interval in seconds. */
    public int repeatInterval;
    /** Repeat duration in seconds. */
    public int repeatDuration;
    /** Number of repeats. */
    public int repeatCount;
    /** Visual alert (flash). */
    public boolean visualAlert;
    /** HUD (mirrored) mode. */
    public boolean hudMode;
    /** Voice commands. */
    public boolean voiceCommands;
    /** Offline voice recognition. */
    public boolean offlineVoice;
    /** Announce the chosen limit by voice. */
    public boolean voiceReminder;
    /** Save the chosen speed with the position. */
    public boolean saveSpeed;
    /** Keep tracking in the background after leaving the app; no settings row. */
    public boolean backgroundMode;
    /** Loaded but never saved or read; no settings row. */
    public String prefW;
    /** Large digits. */
    public boolean largeDigits;
    /** Sound announcements. */
    public boolean speedAnnounce;
    /** Announcement volume setting on. */
    public boolean speedAnnounceVolumeOn;
    /** Announcements at max volume. */
    public boolean speedAnnounceMaxVolume;
    /** Announcement volume. */
    public int speedAnnounceVolume;
    /** Alarm sounds. */
    public boolean alarmAnnounce;
    /** Delay before the alert. */
    public boolean alertDelay;
    /** Delay before the alert in seconds. */
    public int alertDelaySeconds;
    /** Alarm volume setting on. */
    public boolean alarmAnnounceVolumeOn;
    /** Alarms at max volume. */
    public boolean alarmAnnounceMaxVolume;
    /** Alarm volume. */
    public int alarmAnnounceVolume;
    /** Speakerphone on for voice commands when Bluetooth is used; no settings row. */
    public boolean useSpeakerphone;
    /** Use a Bluetooth headset or car kit. */
    public boolean useBluetooth;
    /** Voice reminder over Bluetooth. */
    public boolean bluetoothVoiceCommand;
    /** Voice commands over Bluetooth. */
    public boolean bluetoothMic;
    /** Bluetooth speed reminder. */
    public boolean bluetoothSpeedAnnounce;
    /** Bluetooth reminder volume setting on. */
    public boolean bluetoothSpeedVolumeOn;
    /** Bluetooth reminder at max volume. */
    public boolean bluetoothSpeedMaxVolume;
    /** Bluetooth reminder volume. */
    public int bluetoothSpeedVolume;
    /** Bluetooth alarm. */
    public boolean bluetoothAlarm;
    /** Bluetooth alarm volume setting on. */
    public boolean bluetoothAlarmVolumeOn;
    /** Bluetooth alarm at max volume. */
    public boolean bluetoothAlarmMaxVolume;
    /** Bluetooth alarm volume. */
    public int bluetoothAlarmVolume;
    /** Sound at a section's end. */
    public boolean sectionSound;
    /** Title of the section sound. */
    public String sectionSoundTitle;
    /** Uri of the section sound. */
    public String sectionSoundUri;
    /** Show the record button. */
    public boolean recordButton;
    /** Show the section button. */
    public boolean sectionButton;
    /** Show the HUD button. */
    public boolean hudButton;
    /** Start at boot. */
    public boolean startAtBoot;
}
