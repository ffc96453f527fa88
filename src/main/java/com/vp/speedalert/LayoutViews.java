package com.vp.speedalert;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holder of views; every field except radioButtons is null until assigned.
 */
public class LayoutViews {
	ScrollView mainScroll;
	SizedSeekBar firstSpinner,secondSpinner,thirdSpinner,fourthSpinner;
	LinearLayout firstRow,secondRow,thirdRow,fourthRow,fifthRow,sixthRow,seventhRow,eighthRow,ninthRow,tenthRow,eleventhRow,twelfthRow;
	TextView firstLabel,secondLabel,thirdLabel,fourthLabel,fifthLabel,sixthLabel,seventhLabel,eighthLabel,ninthLabel,tenthLabel,eleventhLabel;
	EditText firstInput,secondInput,thirdInput,fourthInput;
	CheckableRow firstButton,secondButton,thirdButton,fourthButton,fifthButton,sixthButton,seventhButton,eighthButton,ninthButton,tenthButton,eleventhButton,twelfthButton,thirteenthButton,fourteenthButton,fifteenthButton,sixteenthButton,seventeenthButton,eighteenthButton,nineteenthButton,twentiethButton,twentyFirstButton,twentySecondButton,twentyThirdButton,twentyFourthButton,twentyFifthButton,twentySixthButton,twentySeventhButton,twentyEighthButton,twentyNinthButton,thirtiethButton,thirtyFirstButton,thirtySecondButton;
	MapCacheLayout themeStyle;
	/**
	 * Always three slots, each null until a button is stored.
	 */
	final RadioButton[] radioButtons=new RadioButton[3];
}
