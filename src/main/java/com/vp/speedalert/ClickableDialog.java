/*
 * A Dialog that carries a public click listener field, null until a caller assigns one.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ClickableDialog extends Dialog {

    public View.OnClickListener clickListener = null;
    public ClickableDialog(Context context) { super(context); }
}
