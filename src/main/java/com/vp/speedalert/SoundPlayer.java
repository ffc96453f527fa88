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

        // savedRingerMode and savedVolume hold the saved ringer mode and stream volume, with -1 meaning
        // nothing saved. They are restored only while volumeRaised is set and then cleared, so a second
        // call restores nothing. A null player makes that call return at once.
        if (player == null) return;

        if (volumeRaised) {

            if (savedRingerMode != -1) audioManager.setRingerMode(savedRingerMode);
            if (savedVolume != -1) audioManager.setStreamVolume(streamType, savedVolume, 0);
        }
        volumeRaised = false;
        savedVolume = -1;
        savedRingerMode = -1;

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


        if (updateState && !deferCallback)
            stateListener = listener;

        audioManager = (AudioManager) this.context.getSystemService(StringConstants.strings[182]);

        boolean bluetoothActive = audioManager.isBluetoothA2dpOn();
        if (stopped) return;

        boolean scoAllowed = false;
        // The SCO route is considered only when A2DP is off and useHeadset is set.
        if (!bluetoothActive && useHeadset) {

            scoAllowed = AppUtils.hasBluetoothConnectPermission(this.context);
            if (scoAllowed && AppUtils.isHeadsetConnected(this.context)) {

                scoManager.startSco(this.context);
                scoManager.checkHeadsetConnected(this.context);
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
        boolean raiseVolume;

        try {

            // Three routes: the SCO call stream, A2DP with audio attributes, or the notification
            // stream on the speaker. streamType keeps the stream type used, for the later volume
            // save and restore.
            if (!bluetoothActive && scoAllowed && useHeadset
                    && scoManager.checkHeadsetConnected(context)) {

                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(false);
                // 6: Bluetooth SCO stream
                player.setAudioStreamType(streamType = 6);
                playbackVolume = bluetoothVolume;
                raiseVolume = bluetoothRaiseVolume;
            } else {

                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(!bluetoothActive);

                if (bluetoothActive) {

                    player.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(a2dpPlaying ? AudioAttributes.USAGE_ALARM
                                    : AudioAttributes.USAGE_MEDIA)
                            .setLegacyStreamType(streamType = a2dpPlaying ? AudioManager.STREAM_VOICE_CALL
                                    : DEFAULT_STREAM_TYPE)
                            .build()
                    );

                    playbackVolume = bluetoothVolume;
                    raiseVolume = bluetoothRaiseVolume;
                } else {

                    player.setAudioStreamType(streamType = AudioManager.STREAM_NOTIFICATION);
                    // Only the speaker route takes speakerVolume and speakerRaiseVolume. The other two take
                    // bluetoothVolume and bluetoothRaiseVolume.
                    playbackVolume = speakerVolume;
                    raiseVolume = speakerRaiseVolume;
                }
            }

            volumeRaised = raiseVolume;

            if (stopped) { stopPlayback(); return; }

            // When volumeRaised is not set, the ringer is silent or on vibrate, and the volume is 0, nothing is
            // played.
            if (!volumeRaised && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL && playbackVolume == 0.0f)
                { stopPlayback(); return; }

            if (volumeRaised) {

                // The ringer mode is saved only if nothing is saved yet. A second pass would
                // otherwise save the forced NORMAL in place of the user's setting.
                if (savedRingerMode == -1 && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {

                    savedRingerMode = audioManager.getRingerMode();
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }

                // The same applies to the stream volume, which is then raised to the maximum.
                if (savedVolume == -1) {

                    savedVolume = audioManager.getStreamVolume(streamType);
                    if (!a2dpPlaying || a2dpPlaying) {

                        audioManager.setStreamVolume(streamType, audioManager.getStreamMaxVolume(streamType), 0);
                    }
                }
            }
            if (stopped) { stopPlayback(); return; }

            player.setDataSource(this.context, uri);

            if (!bluetoothActive || a2dpPlaying) {

                // -1 means full volume, 100.
                if (playbackVolume == -1.0f) playbackVolume = 100.0f;
            } else {

                if (playbackVolume == -1.0f) playbackVolume = 100.0f;

                // Scales the 0-100 value to the stream's range and rounds. For example, max 15 at
                // 60 gives 15*60/100+0.5 = 9.5, which becomes 9.
                int targetVol = (int) (audioManager.getStreamMaxVolume(streamType) * playbackVolume / 100 + 0.5f);
                audioManager.setStreamVolume(streamType, targetVol, 0);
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
            MediaPlaybackController.setPlaybackState(player, audioManager, volumeRaised, savedRingerMode, streamType, savedVolume, stateListener);

            player.start();

        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    public SoundPlayer(Context context, Uri uri, OnEventListener listener, int savedRingerMode, int savedVolume, boolean useHeadset, BluetoothScoManager scoManager, float speakerVolume, float bluetoothVolume, boolean speakerRaiseVolume, boolean bluetoothRaiseVolume, boolean updateState, boolean deferCallback, MediaPlayer.OnCompletionListener completionListener, MediaPlayer.OnErrorListener errorListener, boolean a2dpPlaying) {
        this.context = context;
        this.uri = uri;
        this.scoManager = scoManager;
        this.speakerVolume = speakerVolume;
        this.bluetoothVolume = bluetoothVolume;
        this.useHeadset = useHeadset;
        this.speakerRaiseVolume = speakerRaiseVolume;
        this.bluetoothRaiseVolume = bluetoothRaiseVolume;
        this.updateState = updateState;
        this.deferCallback = deferCallback;
        this.listener = listener;
        this.savedRingerMode = savedRingerMode;
        this.savedVolume = savedVolume;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
        this.a2dpPlaying = a2dpPlaying;
    }

    /**
     * Stream type for Bluetooth playback when A2DP is not already playing: the voice call stream below Android Q,
     * music from Q on.
     */
    private static final int DEFAULT_STREAM_TYPE = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
}
