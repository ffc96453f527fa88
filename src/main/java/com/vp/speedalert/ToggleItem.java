/*
 * Convenience constructors for a MessageTextView2 with both boolean flags false. They take either
 * a string resource id, or literal text with a font size. The shorter forms set lightMode to false
 * and delegate to the longer ones.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

@SuppressLint("ViewConstructor")
public class ToggleItem extends MessageTextView2 {

    public ToggleItem(Context context, Resources resources, int messageResId) {

        this(context, resources, messageResId, false);

    }

    public ToggleItem(Context context, Resources resources, int messageResId, boolean lightMode) {

        super(context, resources, messageResId, false, false, lightMode);

    }

    /**
     * The text overloads pass fontSize straight to MessageTextView2. The resource-id overloads
     * pass no size.
     */
    public ToggleItem(Context context, Resources resources, String messageText, int fontSize) {

        this(context, resources, messageText, false, fontSize);

    }

    public ToggleItem(Context context, Resources resources, String messageText, boolean lightMode, int fontSize) {

        super(context, resources, messageText, false, false, lightMode, fontSize);

    }

}
