/*
 * Adds no members; all behavior comes from SettingsActivity.
 */
package com.vp.speedalert;

public class AppBase extends SettingsActivity {
}
