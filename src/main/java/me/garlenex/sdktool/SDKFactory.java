/*
 * Loads the asset sdk_config.json into an SDKConfig on the first successful request and returns
 * the cached object after that. It reads SDK's context on each call, so nothing loads until SDK
 * has a context. A failed read or parse leaves the cache null, and the next call tries again.
 */
package me.garlenex.sdktool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import me.garlenex.sdktool.utils.JSONUtils;
import me.garlenex.sdktool.utils.LogUtils;

import org.json.JSONObject;

/**
 * Reads the asset sdk_config.json once through the SDK's context and keeps it.
 */
public class SDKFactory {
    private static final String CONFIG_FILE = "sdk_config.json";
    private static SDKFactory instance = null;
    private SDKConfig sdkConfig;

    public static SDKFactory getInstance() {
        if (instance == null) {
            instance = new SDKFactory();
        }
        return instance;
    }

    private SDKFactory() {
    }

    /**
     * Null while the SDK has no context or the asset is missing or malformed.
     */
    public SDKConfig getSDKConfig() {
        Context context = SDK.getInstance().getContext();
        // Once a config is cached, the asset is never read again, even if SDK's context changes.
        if (null == sdkConfig && null != context) {
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The loop ends when read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The bytes are decoded only after the whole file is read, so a multibyte UTF-8
                // character split across two 4096-byte buffers still decodes correctly.
                JSONObject json = JSONUtils.getJsonObject(out.toString("UTF-8"));
                if (null != json) {
                    sdkConfig = new SDKConfig(json);
                }
            } catch (Exception e) {
                LogUtils.e("SDKFactory.getSDKConfig() " + e);
            }
        }
        return sdkConfig;
    }
}
