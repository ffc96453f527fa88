/*
 * Holds one shared array of strings that other classes read by index, such as labels, unit names,
 * a format pattern, intent actions and permission names, plus a separate table of integers.
 * Callers depend only on position: BrowserOpener reads entries 17 to 21 and 200, and SpeedBar
 * reads 3, 4, 6 and 196.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;

public class StringConstants {
    /**
     * Inserting, removing or reordering an entry shifts every later index and silently changes
     * what each caller gets, so additions are only safe at the end. Several values appear more
     * than once, such as cli and rep, and each copy is a separate slot some index may point at.
     * Entry 6 is the distance pattern: label, number to two decimals, unit. final fixes only the
     * array reference, so any code can still overwrite an element.
     */
    @SuppressLint("InlinedApi")
    public static final String[] strings = new String[]{"Vit80", " ", " Vit80", "Km", "Mi", "- ", "%s %.2f %s", "", "1", "x", ",", ".", "   ", "0", "Version : ", "760 mph", "1224 km/h", "https://speed-alert.example/android/", "fr", "en/", "fr/", "index", "vit80.E.", "vit80.E.unld", "clf", "6+/QtRjyu0QqkKQIMXWPz2xJj1e0DugZ3J/pvrVPWnF63", "JeqTSln8js1W64t32MMNnPJeZFJDsNr0Sb4QfOhy2VwUFJpr+p9FW6zccNBBQtqYowa",
            "jANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmkv8tSNy2vm6F0mOwei", "T2CAb2TbPsZrfN0j7v31i/dInTqcpHUCi68PXiHzLM0uDmrlYx3OJ5CuA+XpO6SK59qYVijahQwb+", "qQE9dBjtxBFbkZkGkPhQWWC9Xxj6OZtRTBY0eFvhNJ/Iq18Sy", "Ia1kHEkFrDC2qTazIrRp8vbRxFKzCsog0UInsH1/", "MIIBI", "8pdsVUhJwkC4Lq2BZ4KZ+P0t6JKsT4c1424IJP/k6Lw5QIDAQAB", "sans", "sens", "vin", "xsens", "au", "bt",
            "bta", "btn", "btr", "btu", "btv", "bty", "cli", "de", "der", "di", "dtsat", "dtsou", "dt", "dt2", "dt3", "in", "lm", "mb", "mo", "mh", "ms", "mv", "mx", "rs", "rep", "rpd", "rpi", "rpn", "rpt", "so", "sp", "st", "ti", "tp", "trb", "trs", "ty", "vb", "vh", "vsbt", "vshp", "vvbt", "vvhp", "vmsbt", "vmshp", "vmvbt", "vmvhp", "hpnm", "settings", "aa", "aad", "aae", "aav", "aam", "aaw", "act", "aff", "an", "anv", "anm", "anw", "av", "b", "ba",
            "bav", "bam", "baw", "br", "bra", "brap", "brav", "bram", "braw", "brc", "bsp", "bu", "bv", "cli", "def", "des", "ev", "hud", "info", "lgr", "m", "ref", "npa", "rep", "rpd", "rpi", "rpn", "rpt", "sah", "sar", "sat", "son", "sontit", "as", "al", "stst", "trs", "trt", "trv", "vx", "vxo", "vxr", "bt","Stopped",
            "au", "bi", "bta", "btn", "btr", "btu", "btv", "cli", "kmh", "ms", "rep", "rpd", "rpi", "rpn", "rpt", "son", "nm", "bStart", "bStarted", "trb", "trs", "vsbt", "vmsbt", "vshp", "vmshp", "vvbt", "vmvbt", "vvhp",
            "vmvhp", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT", "android.settings.APPLICATION_DETAILS_SETTINGS", "package", "audio", "volume", "utteranceId", "android.settings.LOCATION_SOURCE_SETTINGS", "android.speech.action.RECOGNIZE_SPEECH", "android.speech.extra.LANGUAGE_MODEL", "free_form", "calling_package",
            "android.speech.extra.PREFER_OFFLINE", "android.speech.extra.MAX_RESULTS", "location", "gps", "fused", "       OK       ", "window", "android.media.ACTION_SCO_AUDIO_STATE_UPDATED", "android.media.extra.SCO_AUDIO_STATE", "inapp", "android.intent.action.VIEW", "#0080ff", "#22e6e4", "RSA", "SHA1withRSA", "com.vp.vit80", "vit80 process", "notification", "android.permission.ACCESS_BACKGROUND_LOCATION",
            "results_recognition", "android.bluetooth.device.action.FOUND", "android.bluetooth.device.action.BOND_STATE_CHANGED", "streamType", "jobscheduler", "activity", "android.bluetooth.device.extra.DEVICE", "android.intent.action.RINGTONE_PICKER", "android.intent.extra.ringtone.TITLE", "android.intent.extra.ringtone.EXISTING_URI", "android.intent.extra.ringtone.SHOW_SILENT", "android.intent.extra.ringtone.SHOW_DEFAULT", "android.intent.extra.ringtone.TYPE",
            "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", "android.permission.READ_EXTERNAL_STORAGE", "android.intent.extra.ringtone.PICKED_URI", "android.permission.READ_MEDIA_AUDIO", "close_Vit80"};

    /**
     * Same reach as strings: a fixed-length int array whose elements remain writable.
     */
    public static final int[] scrambleTable = new int[]{3, 83, 105, 182, 247, 205, 1, 202, 57, 0x43, 0x7e, 0x7e, 104};
}
