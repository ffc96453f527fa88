/*
 * Radio button for one SongItem. It shows the title, plus a smaller duration line when the
 * duration is positive, and keeps the song's uri as its tag. A click runs clickHandler, then
 * passes the uri to uriListener. isPreselected reports whether the title matched selectedTitle.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
class TrackRadioButton extends RadioButton {
    private boolean preselected = false;

    public TrackRadioButton(Context context, SongItem song, EventCallback clickHandler, UriCallback uriListener, String selectedTitle, int id) {
        super(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, Dimens.spacingXs, 0, Dimens.spacingXs);
        setLayoutParams(params);
        // A zero or negative duration shows the bare title.
        if (song.duration <= 0)
            setText(song.title);
        else {
            // The duration in milliseconds shows as mm:ss, an hour or more as its whole minutes.
            String duration = String.format("%02d:%02d", song.duration / 60000, song.duration / 1000 % 60);
            // For example, 125000 ms gives 02:05, so the text is the title, a newline, then 02:05.
            SpannableString text = new SpannableString(song.title +
                    "\n" + duration);
            // The span starts just past the title and the newline, and covers the duration, drawn
            // at 75% size.
            int startPos = song.title.length() + 1;
            text.setSpan(new RelativeSizeSpan(0.75f), startPos, text.length(), 0);
            setText(text);
        }
        setTextColor(0xFF505050);
        setTag(song.uri);
        setId(id);
        setOnClickListener(view -> {
            clickHandler.onEvent();
            // The uri is read back from the tag at click time, so a later setTag changes what is
            // reported.
            uriListener.onUriPicked((Uri) getTag());
        });
        // A null selectedTitle leaves preselected false; the match is exact and case-sensitive.
        if (null != selectedTitle)
            if (song.title.equals(selectedTitle))
                preselected = true;
    }

    public boolean isPreselected() {
        return preselected;
    }
}
