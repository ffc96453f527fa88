/*
 * Dialog that offers the SongItem choices as radio buttons inside SoundSettingsLayout3. The
 * constructor only stores its arguments, and onCreate builds the content and wires the listeners.
 * OK reports the checked item to callback.onFilePicked. OK, the cancel button and a back-press
 * cancel each call presenter.onEvent and then dismiss, so the presenter hears about every close
 * path.
 */
package com.vp.speedalert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import java.util.List;

import vp.com.vit80.R;

class RadioChoiceDialog extends Dialog {

    private final FileUriCallback callback;
    private final List<SongItem> items;
    private final String currentTitle;
    private final EventCallback presenter;
    private final UriCallback player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the title feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new SoundSettingsLayout3(getContext(), items, presenter, player, currentTitle));
        findViewById(R.id.ok).setOnClickListener(this::confirmSelection);
        findViewById(R.id.annule).setOnClickListener(this::cancelSelection);
        setOnCancelListener(this::handleCancel);
    }

    public RadioChoiceDialog(Context context, FileUriCallback callback, EventCallback presenter,
                             UriCallback player, List<SongItem> items, String currentTitle) {

        super(context);
        this.callback = callback;
        this.items = items;
        this.currentTitle = currentTitle;
        this.presenter = presenter;
        this.player = player;
    }

    private void confirmSelection(View view) {

        int checkedId = ((RadioGroup) findViewById(R.id.radiogroup)).getCheckedRadioButtonId();
        // -1 means no button is checked: then no file is reported, but the presenter is still
        // notified. With the 100 offset, a checked id of 102 picks items.get(2).
        if (checkedId > -1) {
            // Radio button ids start at 100
            SongItem item = items.get(checkedId - 100);
            callback.onFilePicked(item.title, item.uri);
        }
        presenter.onEvent();

        dismiss();
    }

    private void cancelSelection(View view) {

        presenter.onEvent();

        dismiss();
    }

    private void handleCancel(DialogInterface dialog) {

        presenter.onEvent();

        dismiss();
    }
}
