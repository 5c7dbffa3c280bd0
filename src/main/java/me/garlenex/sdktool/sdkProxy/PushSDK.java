/*
 * Wraps a PushService that onApplicationCreate builds from the config's "ChannelAppId" and the
 * app's package name. Every other method dereferences push, so onApplicationCreate must run first.
 * Registration is judged only by the service holding a non-null token. Account and tag results go
 * to SDK callbacks. Their code comes from SDKDefine.code of the service's error string, and the
 * method returns true only when that error is null.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Application;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;

import vendor.PushService;

/**
 * Push registration, account, tags, pause and receive hours. Every call but registerPush needs a
 * registration and returns false before it; the others return whether the push service took them.
 */
public class PushSDK extends BaseSDKProxy {
    private static PushSDK instance = null;
    /**
     * Null until onApplicationCreate.
     */
    private PushService push;

    public static PushSDK getInstance() {
        if (instance == null) {
            instance = new PushSDK();
        }
        return instance;
    }

    private PushSDK() {
    }

    @Override
    public void onApplicationCreate(Application application) {
        push = new PushService(SDK.getInstance().getSDKConfig().getString("ChannelAppId"), application.getPackageName());
    }

    private boolean registered() {
        // No local flag is kept; the service's token alone decides registration.
        return null != push.getToken();
    }

    /**
     * Unity gets the token as the message.
     */
    public boolean registerPush() {
        // Always reports SUCCESS and returns true, whatever register returns; the returned value
        // becomes the message.
        SDK.getInstance().onPushRegisterResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, push.register());
        return true;
    }

    /**
     * Unity gets an empty token as the message.
     */
    public boolean unregisterPush() {
        if (!registered()) {
            return false;
        }
        push.unregister();
        SDK.getInstance().onPushRegisterResult(SDKDefine.SUCCESS, SDKDefine.SUCCESS, "");
        return true;
    }

    public boolean setUserAccount(String account) {
        // Through short-circuit evaluation, when not registered bindAccount is not called and no
        // callback fires.
        return registered() && accountResult(account, push.bindAccount(account));
    }

    public boolean unsetUserAccount() {
        // Java evaluates arguments left to right, so getAccount is read before unbinding and the
        // callback names the account that was removed.
        return registered() && accountResult(push.getAccount(), push.unbindAccount());
    }

    private boolean accountResult(String account, String error) {
        // The same code fills both code fields; the message is empty on success.
        SDK.getInstance().onPushSetAccountResult(SDKDefine.code(error), SDKDefine.code(error), null == error ? "" : error, account);
        return null == error;
    }

    public boolean addTag(String tag) {
        return registered() && tagResult(tag, push.addTag(tag));
    }

    public boolean delTag(String tag) {
        return registered() && tagResult(tag, push.deleteTag(tag));
    }

    /**
     * Unity gets the removed tags joined by commas.
     */
    public boolean delTags() {
        // The error passed is always null, so once registered this always reports success. The tag
        // string is whatever clearTags returns.
        return registered() && tagResult(push.clearTags(), null);
    }

    private boolean tagResult(String tag, String error) {
        // Added, deleted and cleared tags all report through onPushAddTagResult.
        SDK.getInstance().onPushAddTagResult(SDKDefine.code(error), SDKDefine.code(error), null == error ? "" : error, tag);
        return null == error;
    }

    public boolean pausePush() {
        if (registered()) {
            push.setPaused(true);
        }
        // The return value re-checks registration rather than reporting what setPaused did.
        return registered();
    }

    public boolean resumePush() {
        if (registered()) {
            push.setPaused(false);
        }
        return registered();
    }

    /**
     * False for an hour outside 0-23 or a minute outside 0-59.
     */
    public boolean setReceiveTime(int startHour, int startMinute, int endHour, int endMinute) {
        // For example, 22:30 to 7:00 passes, while an hour of 24 or a minute of 60 fails. The
        // start is not required to come before the end, so a window crossing midnight is passed on
        // unchanged.
        if (!registered() || !in(startHour, 23) || !in(startMinute, 59) || !in(endHour, 23) || !in(endMinute, 59)) {
            return false;
        }
        // The array order is start hour, start minute, end hour, end minute.
        push.setReceiveTime(new int[]{startHour, startMinute, endHour, endMinute});
        return true;
    }

    private static boolean in(int value, int max) {
        return value >= 0 && value <= max;
    }

    public boolean unsetReceiveTime() {
        if (registered()) {
            // Passing null removes the receive window.
            push.setReceiveTime(null);
        }
        return registered();
    }
}
