/*
 * Runs the game's Unity activity and passes each lifecycle, result and input callback to a list of
 * activity proxies before the Unity player handles it. The list gets its single SDKActivityProxy
 * in onCreate, after super.onCreate, and that proxy receives the activity before its own onCreate
 * runs. Void callbacks reach every proxy and then super. Boolean ones call every proxy even after
 * one has consumed the event, and ask super only when none did.
 */
package me.garlenex.moba.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The moba game's activity. Its work is done by the activity proxies, which get every call before
 * the Unity player; a boolean call is true when a proxy consumed the event, else the player's own
 * answer.
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * The proxies are called in list order. The list is filled only in onCreate, so a callback
     * that arrives before then reaches no proxy.
     */
    private final List<BaseActivityProxy> proxies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the proxy is added, so the Unity player's own setup finishes
        // before any proxy code runs.
        super.onCreate(savedInstanceState);
        proxies.add(new SDKActivityProxy());
        for (BaseActivityProxy proxy : proxies) {
            // setContext must come before onCreate, because a proxy's onCreate may read context.
            proxy.setContext(this);
            proxy.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        // Proxies are torn down before super.onDestroy, so they finish their cleanup while the
        // activity has not yet started its own teardown.
        for (BaseActivityProxy proxy : proxies) {
            proxy.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // As in every void callback here, proxies see the result first and the Unity player sees
        // it afterwards, whatever the proxies did.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onWindowFocusChanged(hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onNewIntent(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onRestart();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onStop();
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (BaseActivityProxy proxy : proxies) {
            proxy.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = false;
        for (BaseActivityProxy proxy : proxies) {
            // The proxy call sits on the left of the OR so it always runs. If the proxy returns
            // true, consumed becomes true, and a later proxy that returns false cannot reset it.
            consumed = proxy.dispatchKeyEvent(event) || consumed;
        }
        // The OR short-circuits, so the Unity player sees the key event only when every proxy
        // returned false.
        return consumed || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        for (BaseActivityProxy proxy : proxies) {
            // Same pattern as dispatchKeyEvent: all proxies are asked, and super.onKeyDown runs
            // only if none consumed the key.
            consumed = proxy.onKeyDown(keyCode, event) || consumed;
        }
        return consumed || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;
        for (BaseActivityProxy proxy : proxies) {
            consumed = proxy.onKeyUp(keyCode, event) || consumed;
        }
        return consumed || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean consumed = false;
        for (BaseActivityProxy proxy : proxies) {
            consumed = proxy.onGenericMotionEvent(event) || consumed;
        }
        return consumed || super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        for (BaseActivityProxy proxy : proxies) {
            // A touch consumed by any proxy never reaches the Unity player's onTouchEvent.
            consumed = proxy.onTouchEvent(event) || consumed;
        }
        return consumed || super.onTouchEvent(event);
    }
}
