/*
 * Each call forwards to one streamer built at application start and reports straight back. Each
 * result turns the streamer's error string into a code, with null meaning success. The same code
 * fills both code arguments, and msg picks the message.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;

import vendor.LiveStreamer;

/**
 * Live streaming. Open, pause and resume answer with onOpenLiveResult (open also with the camera's
 * result), the mic with onOpenLiveMicResult, close and destroy with onEndLiveResult; on success the
 * message is the stream's state, else the error.
 */
public class LivePushSDK extends BaseSDKProxy {
    private static LivePushSDK instance = null;
    private LiveStreamer streamer;

    public static LivePushSDK getInstance() {
        if (instance == null) {
            instance = new LivePushSDK();
        }
        return instance;
    }

    private LivePushSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        streamer = new LiveStreamer(application);
    }

    /**
     * A null error means success, and the stream's current state is sent instead, so the game sees
     * the new state after each call.
     */
    private String msg(String error) {
        return null == error ? streamer.getState() : error;
    }

    public void open() {
        String error = streamer.open();
        SDK.getInstance().onOpenLiveResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
        // The camera is opened only after the stream opens; a failed open sends no camera result.
        if (null == error) {
            String camera = streamer.openCamera();
            SDK.getInstance().onOpenLiveCameraResult(SDKDefine.code(camera), SDKDefine.code(camera), msg(camera));
        }
    }

    public void close() {
        String error = streamer.close();
        SDK.getInstance().onEndLiveResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
    }

    public void openMic() {
        String error = streamer.setMic(true);
        SDK.getInstance().onOpenLiveMicResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
    }

    /**
     * Turning the mic off also answers through onOpenLiveMicResult; only the code and message tell
     * the two calls apart.
     */
    public void closeMic() {
        String error = streamer.setMic(false);
        SDK.getInstance().onOpenLiveMicResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
    }

    public void pause() {
        String error = streamer.pause();
        SDK.getInstance().onOpenLiveResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
    }

    public void resume() {
        String error = streamer.resume();
        SDK.getInstance().onOpenLiveResult(SDKDefine.code(error), SDKDefine.code(error), msg(error));
    }

    public void destroy() {
        // Release returns no error, so destroy always reports SUCCESS with the state after
        // release.
        streamer.release();
        SDK.getInstance().onEndLiveResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, msg(null));
    }
}
