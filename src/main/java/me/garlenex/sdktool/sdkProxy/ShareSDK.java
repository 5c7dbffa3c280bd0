/*
 * Shares a title and a text-plus-url message through a SocialShare built for each activity in
 * onActivityCreate, and reports the result through onShareResult. Both public methods dereference
 * share, so they need onActivityCreate to have run first.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.entity.ShareContent;

import vendor.SocialShare;

/**
 * Shares the game's title, text and url to a platform; Unity gets onShareResult.
 */
public class ShareSDK extends BaseSDKProxy {
    private static ShareSDK instance = null;
    private SocialShare share;

    public static ShareSDK getInstance() {
        if (instance == null) {
            instance = new ShareSDK();
        }
        return instance;
    }

    private ShareSDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        share = new SocialShare(activity);
    }

    /**
     * True when the content was handed to the platform.
     */
    public boolean Share(int type, ShareContent content) {
        // Text and url are joined by a space and trimmed, so an empty text with url "u" sends "u".
        // A null text would appear as "null" through string concatenation.
        String error = share.share(type, content.title, (content.text + " " + content.url).trim());
        // The same code fills both result fields; the message is empty on success.
        int code = SDKDefine.code(error);
        SDK.getInstance().onShareResult(code, code, null == error ? "" : error);
        return null == error;
    }

    public boolean isSupportPlatform(int platform) {
        return share.isSupported(platform);
    }
}
