/*
 * Click handler that opens a help page in an external browser, choosing a French or English path
 * from the system locale.
 */
package com.vp.speedalert;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

public class BrowserOpener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // On N and later the first entry of the system locale list is used; older releases expose
        // a single locale.
        Locale locale;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        else locale = Resources.getSystem().getConfiguration().locale;

        try {
            final String language = locale.getLanguage();
            locale = new Locale(StringConstants.strings[18]);
            String frenchLanguage = locale.getLanguage();
            boolean isFrench = language.equals(frenchLanguage);
            // A French system yields base + fr/ + index; any other language takes the en/ path; if
            // starting the activity throws, a short toast is shown on the UI thread instead.
            String url = StringConstants.strings[17] + (isFrench ? StringConstants.strings[20] : StringConstants.strings[19]) + StringConstants.strings[21];
            Intent intent = new Intent(StringConstants.strings[200], Uri.parse(url));
            v.getContext().startActivity(intent);
        } catch (Exception e) {
            ((Activity)v.getContext()).runOnUiThread(() -> Toast.makeText(v.getContext(), "Browser not found", Toast.LENGTH_SHORT).show());
        }
    }
}
