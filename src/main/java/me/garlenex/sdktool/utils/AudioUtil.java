package me.garlenex.sdktool.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Raises and lowers the music stream by one step, showing the system's volume bar.
 */
public class AudioUtil {
    private static AudioUtil instance = null;

    public static AudioUtil getInstance() {
        if (instance == null) {
            instance = new AudioUtil();
        }
        return instance;
    }

    private AudioUtil() {
    }

    public void upVolume(Context context) {
        adjust(context, AudioManager.ADJUST_RAISE);
    }

    public void downVolume(Context context) {
        adjust(context, AudioManager.ADJUST_LOWER);
    }

    private void adjust(Context context, int direction) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (null != audioManager) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }
}
