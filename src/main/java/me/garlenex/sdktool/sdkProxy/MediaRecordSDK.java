/*
 * Records the microphone after the RECORD_AUDIO permission is granted. Each recording writes a new
 * cache-folder file named by the current time. One recorder runs at a time. Start, pause, resume
 * and stop each send onMediaRecordState, and finish sends STATE_STOP and the result for both
 * success and failure. recorded, runStart and paused together track the time recorded, with pauses
 * left out.
 */
package me.garlenex.sdktool.sdkProxy;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.arg.SingleRecordPathArg;
import me.garlenex.sdktool.utils.PermissionUtil;

/**
 * Records the microphone into a file in the cache folder, after the RECORD_AUDIO permission.
 * Each step gives onMediaRecordState; stop gives onMediaRecordResult with the file and the time
 * recorded (pauses left out).
 */
public class MediaRecordSDK extends BaseSDKProxy {
    public static final int STATE_START = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_RESUME = 3;
    public static final int STATE_STOP = 4;
    private static MediaRecordSDK instance = null;
    private MediaRecorder recorder;
    private File file;
    /**
     * Milliseconds recorded before the current run, and when that run began.
     */
    private long recorded;
    private long runStart;
    private boolean paused;

    public static MediaRecordSDK getInstance() {
        if (instance == null) {
            instance = new MediaRecordSDK();
        }
        return instance;
    }

    private MediaRecordSDK() {
    }

    /**
     * Ignored while a recording runs; a refused permission gives a failed result.
     */
    public void startRecordAudio() {
        // The work runs in the permission callback, so the recorder starts only after the user
        // answers.
        PermissionUtil.getInstance().requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (!granted) {
                            SDK.getInstance().onMediaRecordResult(new SingleRecordPathArg(SDKDefine.FAILED, "", 0));
                        } else if (null == recorder) {
                            start();
                        }
                    }
                });
    }

    private void start() {
        // The millisecond timestamp gives each recording its own file name, so an earlier file is
        // not overwritten.
        file = new File(SDK.getInstance().getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, format, encoder and output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failed start still goes through finish, which sends STATE_STOP without a
            // STATE_START and deletes the empty file.
            finish(SDKDefine.FAILED, 0);
            return;
        }
        // Timing starts only once start succeeds, so a failed start leaves no timing behind.
        recorded = 0;
        paused = false;
        runStart = SystemClock.elapsedRealtime();
        SDK.getInstance().onMediaRecordState(STATE_START);
    }

    public void stopRecordAudio() {
        if (null == recorder) {
            return;
        }
        // For example, 3000 ms recorded, a pause, a resume and 2000 ms more give 3000 stored in
        // recorded plus the 2000 ms since runStart, 5000 in all; while paused, only recorded
        // counts.
        long length = recorded + (paused ? 0 : SystemClock.elapsedRealtime() - runStart);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Thrown when nothing was recorded yet.
            finish(SDKDefine.FAILED, 0);
            return;
        }
        finish(SDKDefine.SUCCESS, length);
    }

    public void pauseRecordAudio() {
        if (null != recorder && !paused) {
            recorder.pause();
            // Adds the run that just ended to recorded; the paused time is not counted until
            // resume starts a new run.
            recorded += SystemClock.elapsedRealtime() - runStart;
            paused = true;
            SDK.getInstance().onMediaRecordState(STATE_PAUSE);
        }
    }

    public void resumeRecordAudio() {
        if (null != recorder && paused) {
            recorder.resume();
            runStart = SystemClock.elapsedRealtime();
            paused = false;
            SDK.getInstance().onMediaRecordState(STATE_RESUME);
        }
    }

    /**
     * Releases the recorder and reports; a failed recording's file is deleted.
     */
    private void finish(int code, long length) {
        // Clearing recorder lets startRecordAudio begin a new recording.
        recorder.release();
        recorder = null;
        SDK.getInstance().onMediaRecordState(STATE_STOP);
        if (SDKDefine.SUCCESS != code) {
            // Only a successful recording keeps its file; a failed one is deleted and its result
            // path is empty.
            file.delete();
        }
        SDK.getInstance().onMediaRecordResult(new SingleRecordPathArg(code,
                SDKDefine.SUCCESS == code ? file.getPath() : "", length));
    }
}
