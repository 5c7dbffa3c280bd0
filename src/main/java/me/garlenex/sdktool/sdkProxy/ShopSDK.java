/*
 * Opens and closes the channel's "shop" page on the activity recorded by onActivityCreate.
 * openShop does nothing before that activity exists. It logs the params when the page opens and
 * again when the page's close callback runs.
 */
package me.garlenex.sdktool.sdkProxy;

import android.app.Activity;

import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

import vendor.ChannelPage;

/**
 * The channel's shop page, shown over the activity.
 */
public class ShopSDK extends BaseSDKProxy {
    private static ShopSDK instance = null;
    private final ChannelPage page = new ChannelPage("shop");
    private Activity activity;

    public static ShopSDK getInstance() {
        if (instance == null) {
            instance = new ShopSDK();
        }
        return instance;
    }

    private ShopSDK() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
        this.activity = activity;
    }

    /**
     * params is final so the close Runnable can capture it for its log line.
     */
    public void openShop(final JSONObject params) {
        if (isSupportShop()) {
            LogUtils.i("ShopSDK.openShop() params:" + params);
            page.open(activity, params, new Runnable() {
                @Override
                public void run() {
                    LogUtils.i("ShopSDK closed params:" + params);
                }
            });
        }
    }

    public void closeShop() {
        // Unlike openShop, this does not check for an activity and goes straight to the page.
        page.close();
    }

    /**
     * True once there is an activity to show the shop on.
     */
    public boolean isSupportShop() {
        return null != activity;
    }
}
