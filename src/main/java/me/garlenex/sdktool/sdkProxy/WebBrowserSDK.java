package me.garlenex.sdktool.sdkProxy;

import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.utils.WindowUtil;

/**
 * One web page for each id, laid over the game. The views are made and changed on the UI thread;
 * the ids that have a browser are known at once to the caller's thread.
 */
public class WebBrowserSDK extends BaseSDKProxy {
    private static WebBrowserSDK instance = null;
    private final Set<Integer> ids = new HashSet<>();
    private final SparseArray<WebView> views = new SparseArray<>();

    public static WebBrowserSDK getInstance() {
        if (instance == null) {
            instance = new WebBrowserSDK();
        }
        return instance;
    }

    private WebBrowserSDK() {
    }

    /**
     * Takes the id's browser off the game and destroys it; false when the id has none.
     */
    public boolean hide(final int id) {
        if (!ids.remove(id)) {
            return false;
        }
        SDK.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView view = views.get(id);
                views.remove(id);
                WindowUtil.getInstance().removeView(view);
                view.destroy();
                SDK.getInstance().onWebBrowserHide();
            }
        });
        return true;
    }

    public boolean loadUrl(int id, String url) {
        return show(id, url);
    }

    /**
     * An absolute path is a file on the device, any other one lies in the assets.
     */
    public boolean loadHTMLFile(int id, String path) {
        return show(id, path.startsWith("/") ? Uri.fromFile(new File(path)).toString() : "file:///android_asset/" + path);
    }

    /**
     * Margins of the id's browser from the window's left, top and right; false when the id has none.
     */
    public boolean setInnerMargins(final int id, final int left, final int top, final int right) {
        if (!ids.contains(id)) {
            return false;
        }
        SDK.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView view = views.get(id);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.setMargins(left, top, right, params.bottomMargin);
                view.setLayoutParams(params);
            }
        });
        return true;
    }

    /**
     * Makes the id's browser when it has none, loads the url and lays the browser over the game.
     */
    private boolean show(final int id, final String url) {
        ids.add(id);
        SDK.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView view = views.get(id);
                if (null == view) {
                    view = new WebView(WindowUtil.getInstance().getActivity());
                    view.getSettings().setJavaScriptEnabled(true);
                    view.getSettings().setAllowFileAccess(true);
                    view.setWebViewClient(new WebViewClient());
                    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    views.put(id, view);
                }
                view.loadUrl(url);
                if (WindowUtil.getInstance().addView(view, view.getLayoutParams())) {
                    SDK.getInstance().onWebBrowserShow();
                }
            }
        });
        return true;
    }
}
