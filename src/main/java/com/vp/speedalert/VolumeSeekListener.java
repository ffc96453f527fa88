/*
 * Forwards every SeekBar progress change to screen.onSeekChanged, whether the change came from the
 * user or from code, because fromUser is ignored. Touch start and stop do nothing.
 */
package com.vp.speedalert;

import android.widget.SeekBar;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final MainScreen screen;

    public VolumeSeekListener(MainScreen screen) {

        this.screen = screen;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        screen.onSeekChanged(seekBar, progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
