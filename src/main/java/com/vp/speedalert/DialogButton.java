/*
 * Holds three final ints for AlignedButtonsLayout; the view id lets the dialog find the built
 * button again once the layout has made it.
 */
package com.vp.speedalert;

/**
 * One button of an OptionDialog: its text, its view id (found again with findViewById) and its
 * left margin in pixels. AlignedButtonsLayout turns each into a LabelView.
 */
public class DialogButton {
    final int textRes;
    final int viewId;
    final int margin;

    public DialogButton(int textRes, int viewId, int margin) {
        this.textRes = textRes;
        this.viewId = viewId;
        this.margin = margin;
    }
}
