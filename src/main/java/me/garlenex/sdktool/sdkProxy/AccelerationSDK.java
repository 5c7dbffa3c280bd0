/*
 * Wraps one NetAccelerator, created with the config's ChannelAppId when the application is
 * created, and reports each init, token, start and stop call to SDK. Each such call's returned
 * error text becomes the result code through SDKDefine.code, where null means success. The query
 * methods read the accelerator directly and report nothing.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;

import vendor.NetAccelerator;

/**
 * The network accelerator: init with the channel's app id, the user's token, then enable and
 * disable; the queries read the accelerator's state.
 */
public class AccelerationSDK extends BaseSDKProxy {
    private static AccelerationSDK instance = null;
    private NetAccelerator accelerator;

    public static AccelerationSDK getInstance() {
        if (instance == null) {
            instance = new AccelerationSDK();
        }
        return instance;
    }

    private AccelerationSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Every other method here dereferences accelerator, so none of them may run before
        // onApplicationCreate has run.
        accelerator = new NetAccelerator(SDK.getInstance().getSDKConfig().getString("ChannelAppId"));
    }

    public void initSDK() {
        String error = accelerator.init();
        // result and error receive the same code. The message is empty on success, so the game
        // never gets a null text.
        SDK.getInstance().onAccelerationInitResult(SDKDefine.code(error), SDKDefine.code(error), null == error ? "" : error);
    }

    public void enable() {
        result(accelerator.start());
    }

    public void disable() {
        result(accelerator.stop());
    }

    /**
     * On success Unity gets "enabled" or "disabled".
     */
    private void result(String error) {
        // The running state is read after the call, so a successful stop gives "disabled". A
        // successful start gives "enabled" only if the accelerator reports that it is running.
        String msg = null == error ? (accelerator.isRunning() ? "enabled" : "disabled") : error;
        SDK.getInstance().onAccelerationResult(SDKDefine.code(error), SDKDefine.code(error), msg);
    }

    public boolean isEnable() {
        return accelerator.isRunning();
    }

    public boolean isProxy() {
        return accelerator.isProxying();
    }

    public boolean canEnable() {
        return accelerator.canStart();
    }

    public void setUserToken(String token, String userId) {
        String error = accelerator.setUserToken(token, userId);
        SDK.getInstance().onAccelerationSetTokenResult(SDKDefine.code(error), SDKDefine.code(error), null == error ? "" : error);
    }

    /**
     * Reads the accelerator's current delay without reporting anything to the listener.
     */
    public int getNetDelay() {
        return accelerator.getDelay();
    }

    public float getAccelEffect() {
        return accelerator.getEffect();
    }
}
