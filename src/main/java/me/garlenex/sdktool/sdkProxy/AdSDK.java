package me.garlenex.sdktool.sdkProxy;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.SDKDefine;
import me.garlenex.sdktool.entity.AdRewardInfo;
import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

import vendor.AdNetwork;

/**
 * Ads through the ad network's SDK. onAdStateChanged gets AD_SHOWN and AD_CLOSED.
 */
public class AdSDK extends BaseSDKProxy {
    private static final int AD_SHOWN = 1;
    private static final int AD_CLOSED = 2;
    private static AdSDK instance = null;
    private final AdNetwork adNetwork = new AdNetwork();

    public static AdSDK getInstance() {
        if (instance == null) {
            instance = new AdSDK();
        }
        return instance;
    }

    private AdSDK() {
    }

    /**
     * The config text names the reward, e.g. {"rewardName":"gold","rewardAmount":50}; once the ad
     * closes, onAdResult grants it. Text that is no JSON object gives FAILED and shows no ad.
     */
    public void showAd(int adType, String adConfigData) {
        JSONObject config = JSONUtils.getJsonObject(adConfigData);
        if (null == config) {
            SDK.getInstance().onAdResult(SDKDefine.FAILED, null);
            return;
        }
        final AdRewardInfo reward = new AdRewardInfo(config.optString("rewardName"), config.optInt("rewardAmount"));
        adNetwork.show(adType, new AdNetwork.Listener() {
            @Override
            public void onShown(String adId) {
                LogUtils.i("AdSDK.showAd() shown:" + adId);
                SDK.getInstance().onAdStateChanged(AD_SHOWN);
            }

            @Override
            public void onClosed(String adId) {
                SDK.getInstance().onAdStateChanged(AD_CLOSED);
                SDK.getInstance().onAdResult(SDKDefine.SUCCESS, reward);
            }
        });
    }
}
