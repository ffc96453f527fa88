/*
 * Holds four final fields, each set once by the constructor. Codes outside the listed ones fall
 * back to medium size and normal style, and colour 0 draws the line's text invisibly.
 */
package com.vp.speedalert;

/**
 * One message line of an OptionDialog, as TextListLayout draws it: size 1 small, 3 large, else
 * medium; style 2 bold, 3 italic, 4 bold-italic, else normal; color 0 transparent, else a colour
 * resource.
 */
public class DialogMessage {
    final String text;
    final int size;
    final int style;
    final int color;

    public DialogMessage(String text, int size, int style, int color) {
        this.text = text;
        this.size = size;
        this.style = style;
        this.color = color;
    }
}
