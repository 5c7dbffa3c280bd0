/*
 * Keeps at most one prepared MediaPlayer in player; starting a new file releases the old one
 * first. STATE_* values go out through onMediaPlayState as the player changes. Completion and
 * error both go through end, which releases the player before the result is sent, so the game
 * never holds a finished player.
 */
package me.garlenex.sdktool.sdkProxy;

import android.media.MediaPlayer;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;

/**
 * Plays one audio file at a time. Each state change gives onMediaPlayState; the end of the file
 * or a playback error gives onMediaPlayResult, and so does a file that can't be played.
 */
public class MediaPlaySDK extends BaseSDKProxy {
    public static final int STATE_PLAY = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_RESUME = 3;
    public static final int STATE_STOP = 4;
    private static MediaPlaySDK instance = null;
    private MediaPlayer player;

    public static MediaPlaySDK getInstance() {
        if (instance == null) {
            instance = new MediaPlaySDK();
        }
        return instance;
    }

    private MediaPlaySDK() {
    }

    /**
     * Stops what plays now, then plays the file.
     */
    public void startPlayAudio(String path) {
        // Anything playing is released and STATE_STOP is sent before the new file is tried, so a
        // failed start still leaves nothing playing.
        stopPlayAudio();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // Prepares synchronously, so a bad path or format fails here rather than later.
            mediaPlayer.prepare();
        } catch (Exception e) {
            // The failed player is released and player stays null, so the pause, resume and stop
            // calls do nothing.
            mediaPlayer.release();
            SDK.getInstance().onMediaPlayResult(SDKDefine.FAILED);
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                end(SDKDefine.SUCCESS);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                end(SDKDefine.FAILED);
                // Returning true marks the error handled, so the completion listener does not also
                // fire and the result is sent once.
                return true;
            }
        });
        mediaPlayer.start();
        // Stored only after start, so player is non-null only for a file that began playing.
        player = mediaPlayer;
        SDK.getInstance().onMediaPlayState(STATE_PLAY);
    }

    public void stopPlayAudio() {
        if (null != player) {
            player.release();
            player = null;
            SDK.getInstance().onMediaPlayState(STATE_STOP);
        }
    }

    public void pausePlayAudio() {
        // The isPlaying guards make a second pause, or a resume while playing, do nothing and send
        // no state.
        if (null != player && player.isPlaying()) {
            player.pause();
            SDK.getInstance().onMediaPlayState(STATE_PAUSE);
        }
    }

    public void resumePlayAudio() {
        if (null != player && !player.isPlaying()) {
            player.start();
            SDK.getInstance().onMediaPlayState(STATE_RESUME);
        }
    }

    /**
     * The file's length in ms, 0 when it can't be read.
     */
    public long getAudioLength(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            // Runs after the return value is taken, so the probe player is released on success and
            // failure alike.
            mediaPlayer.release();
        }
    }

    private void end(int code) {
        stopPlayAudio();
        SDK.getInstance().onMediaPlayResult(code);
    }
}
