package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.text.Format;
import java.text.SimpleDateFormat;

@SuppressLint("AppCompatCustomView")
class TrackRadioButton extends RadioButton {
    private boolean selected = false;

    public TrackRadioButton(Context context, SongItem song, EventCallback clickHandler, UriCallback uriListener, String selectedTitle, int id) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, Dimens.spacingXs, 0, Dimens.spacingXs);
        setLayoutParams(params);
        // With no positive duration only the title shows.
        if (song.duration <= 0)
            setText(song.title);
        else {
            // The duration is formatted as a millisecond value with pattern mm:ss, showing only
            // minutes and seconds.
            Format formatter = new SimpleDateFormat("mm:ss");
            SpannableString str = new SpannableString(song.title +
                    "\n" + formatter.format(song.duration));
            // The span starts just past the title and the newline, and covers exactly the five
            // characters of mm:ss, drawn at 75% size.
            int startPos = song.title.length() + 1;
            str.setSpan(new RelativeSizeSpan(0.75f), startPos, startPos + 5, 0);
            setText(str);
        }
        setTextColor(0xFF505050);
        setTag(song.uri);
        setId(id);
        // onEvent runs before the tag's Uri is handed to uriListener.
        setOnClickListener(view -> {
            clickHandler.onEvent();
            uriListener.onUriPicked((Uri) getTag());
        });
        // Preselected only on an exact title match; a null selectedTitle preselects nothing.
        if (null != selectedTitle)
            if (song.title.equals(selectedTitle))
                selected = true;
    }

    public boolean isPreselected() {
        return selected;
    }
}
