package me.garlenex.sdktool.sdkProxy;

/**
 * SKELETON: to be written.
 */
public class WebBrowserSDK extends BaseSDKProxy {
    private static WebBrowserSDK instance = null;

    public static WebBrowserSDK getInstance() {
        if (instance == null) {
            instance = new WebBrowserSDK();
        }
        return instance;
    }

    private WebBrowserSDK() {
    }

    public boolean hide(int id) {
        return false;
    }

    public boolean loadUrl(int id, String url) {
        return false;
    }

    public boolean loadHTMLFile(int id, String path) {
        return false;
    }

    public boolean setInnerMargins(int id, int left, int top, int right) {
        return false;
    }
}
