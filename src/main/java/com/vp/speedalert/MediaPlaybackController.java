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
     * Both completion and error stamp startTime. This opens the 3-second window in which
     * isBluetoothAudioActive reuses its cached answer.
     */
    private static void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();
        worker = null;
        startTime = System.currentTimeMillis();
        ready = false;
    }

    /**
     * Returning true reports the error as handled, so MediaPlayer does not then call its completion
     * listener, which would stop and notify a second time.
     */
    private static boolean onPlaybackError(MediaPlayer mp, int what, int extra) {
        stopPlayback();
        worker = null;
        startTime = System.currentTimeMillis();
        ready = false;
        return true;
    }

    /**
     * streamType is stored in lastPosition and volumeIndex in lastIndex; stopPlayback restores the
     * volume from them. A null listener keeps the current one.
     */
    public static void setPlaybackState(MediaPlayer player, AudioManager audio, boolean started, int requestedId,
                                        int streamType, int volumeIndex, OnEventListener listener) {
        MediaPlaybackController.player = player;
        MediaPlaybackController.audio = audio;
        MediaPlaybackController.started = started;
        MediaPlaybackController.requestedId = requestedId;
        MediaPlaybackController.lastPosition = streamType;
        MediaPlaybackController.lastIndex = volumeIndex;
        if (listener != null) {
            state = listener;
        }
    }

    public static void clearCallback() {
        state = null;
    }

    public static void play(Context context, Uri source, OnEventListener listener, boolean flag,
                            BluetoothScoManager bluetoothManager, float volume, float panning,
                            boolean shouldPlay, boolean trackVolume, BluetoothA2dp bluetoothDevice) {
        startPlayback(context, source, listener, flag, bluetoothManager, volume, panning,
                shouldPlay, trackVolume, listener != null, false, null, bluetoothDevice);
    }

    public static void startPlayback(Context context, Uri source, OnEventListener listener, boolean flag,
                                     BluetoothScoManager bluetoothManager, float volume, float panning,
                                     boolean shouldPlay, boolean trackVolume, boolean updateState, boolean deferCallback,
                                     Refreshable2 callback, BluetoothA2dp bluetoothDevice) {
        // A still-running worker is cancelled and given 10 ms. This is not a join, so it may still
        // be running when the new one starts.
        Thread thread = worker;
        if (thread != null && thread.isAlive()) {
            callbackHolder.cancel();
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }

        // The refresh callback is kept only for deferred playback; otherwise any earlier one is
        // cleared.
        if (deferCallback && callback != null) {
            sourceHolder = callback;
        } else {
            sourceHolder = null;
        }

        // Must run before ready is set: once ready is true, isBluetoothAudioActive returns the
        // cached stopping value without querying.
        stopping = bluetoothDevice != null && isBluetoothAudioActive(context, bluetoothDevice);
        ready = true;

        callbackHolder = new SoundPlayer(context, source, listener, requestedId, lastIndex, flag,
                bluetoothManager, volume, panning, shouldPlay, trackVolume, updateState, deferCallback,
                completionListener, errorListener, stopping);
        worker = new Thread(callbackHolder);
        worker.start();

        // While paused, state keeps the previous listener.
        if (updateState && !paused) {
            state = listener;
        }
    }

    /**
     * Restores ringer mode and stream volume only when started is set; -1 marks a value that was
     * never saved.
     */
    public static void stopPlayback() {
        if (worker != null) {
            try {
                callbackHolder.stopPlayback();
            } catch (Exception ignored) {
            }
        }

        if (player != null) {
            if (started) {
                if (requestedId != -1) {
                    audio.setRingerMode(requestedId);
                }
                if (lastIndex != -1) {
                    audio.setStreamVolume(lastPosition, lastIndex, 0);
                }
            }
            started = false;
            lastIndex = -1;
            requestedId = -1;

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

        // paused is consumed here: it is reset, and only sourceHolder is notified, not state.
        if (paused) {
            paused = false;
            Refreshable2 callback = sourceHolder;
            if (callback != null) {
                try {
                    callback.refresh();
                } catch (Exception ignored) {
                }
            }
        } else {
            OnEventListener listener = state;
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    /**
     * Returns false when BLUETOOTH_CONNECT is not granted or no A2DP proxy is given.
     */
    public static boolean isBluetoothAudioActive(Context context, BluetoothA2dp bluetoothDevice) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (bluetoothDevice == null) {
            return false;
        }
        // Reuse the cached result while playing or shortly after the last playback ended
        if (ready || startTime + 3000 >= System.currentTimeMillis()) {
            return stopping;
        }

        // Any connected device that is streaming A2DP counts as active.
        List<BluetoothDevice> devices = bluetoothDevice.getConnectedDevices();
        for (BluetoothDevice device : devices) {
            if (bluetoothDevice.isA2dpPlaying(device)) {
                return true;
            }
        }
        return false;
    }
}
