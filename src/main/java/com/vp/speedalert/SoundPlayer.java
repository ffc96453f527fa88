package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

/**
 * Plays one sound on a stream chosen from the Bluetooth state. It may force the ringer mode and
 * stream volume, and stopPlayback restores them. run checks the stopped flag between its slow
 * steps.
 */
public class SoundPlayer extends BasePlayer implements Runnable {

    /**
     * Only raises the flag. run notices it at its next check and gives up.
     */
    public void cancel() {

        stopped = true;
    }

    /**
     * Arrête la lecture du son.
     */
    public void stopPlayback() {

        // position and duration hold the saved ringer mode and stream volume, with -1 meaning
        // nothing saved. They are restored only while muted is set and then cleared, so a second
        // call restores nothing. A null player makes that call return at once.
        if (player == null) return;

        if (muted) {

            if (position != -1) audioManager.setRingerMode(position);
            if (duration != -1) audioManager.setStreamVolume(errorCode, duration, 0);
        }
        muted = false;
        duration = -1;
        position = -1;

        //noinspection EmptyCatchBlock
        try {

            // Stop and release sit in separate try blocks, so a failing stop still lets release
            // run.
            player.stop();

        } catch (Exception e) {
        }

        //noinspection EmptyCatchBlock
        try {

            player.release();

        } catch (Exception e) {
        }

        player = null;
    }

    @SuppressLint("SuspiciousIndentation")
    @Override
    public void run() {


        if (looping && !released)
            pendingState = currentState;

        audioManager = (AudioManager) this.context.getSystemService(StringConstants.strings[182]);

        boolean bluetoothActive = audioManager.isBluetoothA2dpOn();
        if (stopped) return;

        boolean scoAllowed = false;
        // The SCO route is considered only when A2DP is off and prepared is set.
        if (!bluetoothActive && prepared) {

            scoAllowed = AppUtils.hasBluetoothConnectPermission(this.context);
            if (scoAllowed && AppUtils.isHeadsetConnected(this.context)) {

                callback.startSco(this.context);
                callback.checkHeadsetConnected(this.context);
            }
        }
        if (stopped) return;

        player = new MediaPlayer();

        //noinspection EmptyCatchBlock
        try {

            player.reset();

        } catch (Exception e) {
        }

        float playbackVolume;
        boolean playbackMuted;

        try {

            // Three routes: the SCO call stream, A2DP with audio attributes, or the notification
            // stream on the speaker. errorCode keeps the stream type used, for the later volume
            // save and restore.
            if (!bluetoothActive && scoAllowed && prepared
                    && callback.checkHeadsetConnected(context)) {

                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(false);
                // 6: Bluetooth SCO stream
                player.setAudioStreamType(errorCode = 6);
                playbackVolume = speed;
                playbackMuted = paused;
            } else {

                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(!bluetoothActive);

                if (bluetoothActive) {

                    player.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(focused ? AudioAttributes.USAGE_ALARM
                                    : AudioAttributes.USAGE_MEDIA)
                            .setLegacyStreamType(errorCode = focused ? AudioManager.STREAM_VOICE_CALL
                                    : DEFAULT_STREAM_TYPE)
                            .build()
                    );

                    playbackVolume = speed;
                    playbackMuted = paused;
                } else {

                    player.setAudioStreamType(errorCode = AudioManager.STREAM_NOTIFICATION);
                    // Only the speaker route takes volume and playing. The other two take speed
                    // and paused.
                    playbackVolume = volume;
                    playbackMuted = playing;
                }
            }

            muted = playbackMuted;

            if (stopped) { stopPlayback(); return; }

            // When not muted, the ringer is silent or on vibrate, and the volume is 0, nothing is
            // played.
            if (!muted && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && playbackVolume == 0.0f)
                { stopPlayback(); return; }

            if (muted) {

                // The ringer mode is saved only if nothing is saved yet. A second pass would
                // otherwise save the forced NORMAL in place of the user's setting.
                if (position == -1 && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {

                    position = audioManager.getRingerMode();
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

                // The same applies to the stream volume, which is then raised to the maximum.
                if (duration == -1) {

                    duration = audioManager.getStreamVolume(errorCode);
                    if (!focused || focused) {

                        audioManager.setStreamVolume(errorCode, audioManager.getStreamMaxVolume(errorCode), 0);
                    }
                }
            }
            if (stopped) { stopPlayback(); return; }

            player.setDataSource(this.context, uri);

            if (!bluetoothActive || focused) {

                // -1 means full volume, 100.
                if (playbackVolume == -1.0f) playbackVolume = 100.0f;
            } else {

                if (playbackVolume == -1.0f) playbackVolume = 100.0f;

                // Scales the 0-100 value to the stream's range and rounds. For example, max 15 at
                // 60 gives 15*60/100+0.5 = 9.5, which becomes 9.
                int targetVol = (int) (audioManager.getStreamMaxVolume(errorCode) * playbackVolume / 100 + 0.5f);
                audioManager.setStreamVolume(errorCode, targetVol, 0);
            }

            // Logarithmic curve. 100 gives 1.0, 50 gives 1/1.04^50 ≈ 0.14, and 0 gives about 0.02.
            final float logVolume = (float) (1.0 / Math.pow(1.04, 100.0f - playbackVolume));
            player.setVolume(logVolume, logVolume);

            if (stopped) { stopPlayback(); return; }

            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.prepare();

            if (stopped) { stopPlayback(); return; }

            // The player is passed to MediaPlaybackController together with the saved ringer mode,
            // stream type and volume before it starts.
            MediaPlaybackController.setPlaybackState(player, audioManager, muted, position, errorCode, duration, pendingState);

            player.start();

        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Parameters and fields differ by name: playing goes to prepared, paused to playing, focused
     * to paused, focused2 to focused, int volume to position, index to duration, and volume2 to
     * volume.
     */
    public SoundPlayer(Context context, Uri uri, OnEventListener state, int volume, int index, boolean playing, BluetoothScoManager callback, float volume2, float speed, boolean paused, boolean focused, boolean loopFlag, boolean released, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener, boolean focused2) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
        this.volume = volume2;
        this.speed = speed;
        this.prepared = playing;
        this.playing = paused;
        this.paused = focused;
        this.looping = loopFlag;
        this.released = released;
        this.currentState = state;
        this.position = volume;
        this.duration = index;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
        this.focused = focused2;
    }

    /**
     * Stream type for Bluetooth playback when not focused: the voice call stream below Android Q,
     * music from Q on.
     */
    private static final int DEFAULT_STREAM_TYPE = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
}
