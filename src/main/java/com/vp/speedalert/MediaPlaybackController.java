package com.vp.speedalert;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * All state is static and shared through SharedPlaybackState, so one playback slot serves the
 * whole process.
 */
public class MediaPlaybackController extends SharedPlaybackState {

    private static final MediaPlayer.OnCompletionListener completionListener =
            MediaPlaybackController::onPlaybackCompleted;

    private static final MediaPlayer.OnErrorListener errorListener =
            (mp, what, extra) -> onPlaybackError(mp, what, extra);

    /**
     * Both completion and error stamp lastEndTime. This opens the 3-second window in which
     * isBluetoothAudioActive reuses its cached answer.
     */
    private static void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();
        worker = null;
        lastEndTime = System.currentTimeMillis();
        playing = false;
    }

    /**
     * Returning true reports the error as handled, so MediaPlayer does not then call its completion
     * listener, which would stop and notify a second time.
     */
    private static boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        stopPlayback();
        worker = null;
        lastEndTime = System.currentTimeMillis();
        playing = false;
        return true;
    }

    /**
     * stopPlayback restores the ringer mode and volume from these values. A null listener keeps
     * the current one.
     */
    public static void setPlaybackState(MediaPlayer player, AudioManager audio, boolean volumeRaised, int savedRingerMode,
                                        int streamType, int savedVolume, OnEventListener listener) {
        MediaPlaybackController.player = player;
        MediaPlaybackController.audio = audio;
        MediaPlaybackController.volumeRaised = volumeRaised;
        MediaPlaybackController.savedRingerMode = savedRingerMode;
        MediaPlaybackController.streamType = streamType;
        MediaPlaybackController.savedVolume = savedVolume;
        if (listener != null) {
            finishListener = listener;
        }
    }

    public static void clearCallback() {
        finishListener = null;
    }

    public static void play(Context context, Uri source, OnEventListener listener, boolean useHeadset,
                            BluetoothScoManager scoManager, float speakerVolume, float bluetoothVolume,
                            boolean speakerRaiseVolume, boolean bluetoothRaiseVolume, BluetoothA2dp a2dpProxy) {
        startPlayback(context, source, listener, useHeadset, scoManager, speakerVolume, bluetoothVolume,
                speakerRaiseVolume, bluetoothRaiseVolume, listener != null, false, null, a2dpProxy);
    }

    public static void startPlayback(Context context, Uri source, OnEventListener listener, boolean useHeadset,
                                     BluetoothScoManager scoManager, float speakerVolume, float bluetoothVolume,
                                     boolean speakerRaiseVolume, boolean bluetoothRaiseVolume, boolean updateState, boolean deferCallback,
                                     Refreshable2 callback, BluetoothA2dp a2dpProxy) {
        // A still-running worker is cancelled and given 10 ms. This is not a join, so it may still
        // be running when the new one starts.
        Thread thread = worker;
        if (thread != null && thread.isAlive()) {
            soundPlayer.cancel();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }

        // The refresh callback is kept only for deferred playback; otherwise any earlier one is
        // cleared.
        if (deferCallback && callback != null) {
            deferredCallback = callback;
        } else {
            deferredCallback = null;
        }

        // Must run before playing is set: once playing is true, isBluetoothAudioActive returns the
        // cached a2dpPlaying value without querying.
        a2dpPlaying = a2dpProxy != null && isBluetoothAudioActive(context, a2dpProxy);
        playing = true;

        soundPlayer = new SoundPlayer(context, source, listener, savedRingerMode, savedVolume, useHeadset,
                scoManager, speakerVolume, bluetoothVolume, speakerRaiseVolume, bluetoothRaiseVolume, updateState, deferCallback,
                completionListener, errorListener, a2dpPlaying);
        worker = new Thread(soundPlayer);
        worker.start();

        // While paused, finishListener keeps the previous listener.
        if (updateState && !paused) {
            finishListener = listener;
        }
    }

    /**
     * Restores ringer mode and stream volume only when volumeRaised is set; -1 marks a value that was
     * never saved.
     */
    public static void stopPlayback() {
        if (worker != null) {
            try {
                soundPlayer.stopPlayback();
            } catch (Exception ignored) {
            }
        }

        if (player != null) {
            if (volumeRaised) {
                if (savedRingerMode != -1) {
                    audio.setRingerMode(savedRingerMode);
                }
                if (savedVolume != -1) {
                    audio.setStreamVolume(streamType, savedVolume, 0);
                }
            }
            volumeRaised = false;
            savedVolume = -1;
            savedRingerMode = -1;

            try {
                player.stop();
            } catch (Exception ignored) {
            }
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }

        player = null;

        // paused is consumed here: it is reset, and only deferredCallback is notified, not finishListener.
        if (paused) {
            paused = false;
            Refreshable2 callback = deferredCallback;
            if (callback != null) {
                try {
                    callback.refresh();
                } catch (Exception ignored) {
                }
            }
        } else {
            OnEventListener listener = finishListener;
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    /**
     * Returns false when BLUETOOTH_CONNECT is not granted or no A2DP proxy is given.
     */
    public static boolean isBluetoothAudioActive(Context context, BluetoothA2dp a2dpProxy) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (a2dpProxy == null) {
            return false;
        }
        // Reuse the cached result while playing or shortly after the last playback ended
        if (playing || lastEndTime + 3000 >= System.currentTimeMillis()) {
            return a2dpPlaying;
        }

        // Any connected device that is streaming A2DP counts as active.
        List<BluetoothDevice> devices = a2dpProxy.getConnectedDevices();
        for (BluetoothDevice device : devices) {
            if (a2dpProxy.isA2dpPlaying(device)) {
                return true;
            }
        }
        return false;
    }
}
