package com.vp.speedalert;

/**
 * The user's settings, as SettingsStore loads and saves them (prefX is the letter X, prefUX the
 * capital X). The limit table holds ten slots; -1 marks an empty one.
 */
public class AppSettings {

    /** Lower bound of each limit button (the speed shown on it). */
    public int[] highLevels = new int[10];

    /** Alert threshold of each limit button. */
    public int[] lowLevels = new int[10];

    /** Location reminder: offer to turn GPS off when leaving. */
    public boolean prefA;
    /** Stored under 'act'; no settings row. */
    public boolean prefB;
    /** Speeds in mph instead of km/h. */
    public boolean prefC;
    /** Index of the default limit button. */
    public int prefF;
    /** Title of the alert sound. */
    public String prefG;
    /** Uri of the alert sound ("" default notification sound, "." silent). */
    public String prefH;
    /** Start/stop mode. */
    public boolean prefI;
    /** Keep the display on. */
    public boolean prefJ;
    /** Repeat the alert sound. */
    public boolean prefK;
    /** Repeat mode: endless, for a duration, a number of times. */
    public int prefL;
    /** Repeat interval in seconds. */
    public int prefM;
    /** Repeat duration in seconds. */
    public int prefN;
    /** Number of repeats. */
    public int prefO;
    /** Visual alert (flash). */
    public boolean prefP;
    /** HUD (mirrored) mode. */
    public boolean prefQ;
    /** Voice commands. */
    public boolean prefR;
    /** Offline voice recognition. */
    public boolean prefS;
    /** Announce the chosen limit by voice. */
    public boolean prefT;
    /** Save the chosen speed with the position. */
    public boolean prefU;
    /** Stored under 'av'; no settings row. */
    public boolean prefV;
    /** Stored under 'brap'; no settings row. */
    public String prefW;
    /** Large digits. */
    public boolean prefX;
    /** Sound announcements. */
    public boolean prefY;
    /** Announcement volume setting on. */
    public boolean prefZ;
    /** Announcements at max volume. */
    public boolean prefUA;
    /** Announcement volume. */
    public int prefUB;
    /** Alarm sounds. */
    public boolean prefUC;
    /** Delay before the alert. */
    public boolean prefUD;
    /** Delay before the alert in seconds. */
    public int prefUE;
    /** Alarm volume setting on. */
    public boolean prefUF;
    /** Alarms at max volume. */
    public boolean prefUG;
    /** Alarm volume. */
    public int prefUH;
    /** Stored under 'bsp'; no settings row. */
    public boolean prefUI;
    /** Use a Bluetooth headset or car kit. */
    public boolean prefUJ;
    /** Announcements over Bluetooth. */
    public boolean prefUK;
    /** Voice commands over Bluetooth. */
    public boolean prefUL;
    /** Bluetooth speed reminder. */
    public boolean prefUM;
    /** Bluetooth reminder volume setting on. */
    public boolean prefUN;
    /** Bluetooth reminder at max volume. */
    public boolean prefUO;
    /** Bluetooth reminder volume. */
    public int prefUP;
    /** Bluetooth alarm. */
    public boolean prefUQ;
    /** Bluetooth alarm volume setting on. */
    public boolean prefUR;
    /** Bluetooth alarm at max volume. */
    public boolean prefUS;
    /** Bluetooth alarm volume. */
    public int prefUT;
    /** Sound at a section's end. */
    public boolean prefUU;
    /** Title of the section sound. */
    public String prefUV;
    /** Uri of the section sound. */
    public String prefUW;
    /** Show the record button. */
    public boolean prefUX;
    /** Show the section button. */
    public boolean prefUY;
    /** Show the HUD button. */
    public boolean prefUZ;
    /** Start at boot. */
    public boolean prefA0;
}
