/*
 * Plain holder for references to the option widgets: scroll view, volume bars, rows, labels,
 * inputs, switch rows, map cache layout and radio buttons. The fields are package-visible so the
 * code that builds the layout can fill them and other code can read them later.
 */
package com.vp.speedalert;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

public class LayoutViews {
	/**
	 * Every field starts null until it is assigned, so readers must run only after the layout has
	 * been built.
	 */
	ScrollView mainScroll;
	SizedSeekBar bluetoothSpeedVolumeBar,bluetoothAlarmVolumeBar,speedAnnounceVolumeBar,alarmAnnounceVolumeBar;
	LinearLayout firstRow,alarmSoundRow,speedListRow,plusRow,repeatPanel,delayRow,repeatCountRow,sectionList,repeatDurationRow,sectionSoundRow,helpRow,bluetoothRow;
	TextView kmhLabel,mphLabel,alarmSoundLabel,fourthLabel,normalSizeLabel,largeSizeLabel,resetDbLabel,dbCountsLabel,positionsMapLabel,sectionsMapLabel,sectionSoundLabel;
	EditText delayInput,repeatCountInput,repeatDurationInput,repeatIntervalInput;
	CheckableRow bluetoothSpeedVolumeSwitch,bluetoothSpeedMaxVolumeSwitch,bluetoothAlarmSwitch,bluetoothAlarmVolumeSwitch,bluetoothAlarmMaxVolumeSwitch,startStopSwitch,locationReminderSwitch,keepGpsOnSwitch,repeatSwitch,delaySwitch,bootSwitch,screenOnSwitch,visualAlertSwitch,saveSpeedSwitch,recordButtonSwitch,sectionButtonSwitch,hudButtonSwitch,hudModeSwitch,speedAnnounceSwitch,sectionSoundSwitch,speedAnnounceVolumeSwitch,speedAnnounceMaxVolumeSwitch,alarmAnnounceSwitch,alarmAnnounceVolumeSwitch,alarmAnnounceMaxVolumeSwitch,voiceCommandSwitch,offlineVoiceSwitch,voiceReminderSwitch,bluetoothSwitch,bluetoothMicSwitch,bluetoothVoiceCommandSwitch,bluetoothSpeedAnnounceSwitch;
	MapCacheLayout mapCacheLayout;
	/**
	 * Fixed at three entries: the array itself is final, but its slots start null and are filled
	 * later.
	 */
	final RadioButton[] radioButtons=new RadioButton[3];
}
