/*
 * Builds the database settings page under the id llvit. A header toggle row sends its clicks to
 * onToggleClickListener. DatabaseSettingsList follows it and fills the LayoutViews references as
 * it is built.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import vp.com.vit80.R;

@SuppressLint("ViewConstructor")
public class DatabaseSettingsPage extends HeaderLayout2 {

    public DatabaseSettingsPage(final Context context, final Resources resources, final LayoutViews views, final View.OnClickListener onToggleClickListener) {

        super(context);

        setId(R.id.llvit);

        addView(new ListenerToggleItem(context, resources, R.string.Set_Titre_DB, onToggleClickListener));
        addView(new DatabaseSettingsList(context, resources, views));
    }
}
