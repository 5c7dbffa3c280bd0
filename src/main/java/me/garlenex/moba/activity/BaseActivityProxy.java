/*
 * Defines the activity callbacks that MainActivity hands on to its parts. The activity calls
 * setContext with itself and then onCreate, so a subclass can use context from onCreate onward.
 * Each later call comes from the matching activity callback and runs before the activity's own
 * handling of it.
 */
package me.garlenex.moba.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A part of the game activity's work. The activity hands it the activity, then forwards each of
 * these calls; a boolean call answers whether the proxy consumed the event.
 */
public abstract class BaseActivityProxy {
    /**
     * Null until setContext runs. MainActivity sets it only just before onCreate and never resets
     * it, so it still refers to the activity during onDestroy.
     */
    protected Activity context;

    public void setContext(Activity context) {
        this.context = context;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onNewIntent(Intent intent);

    public abstract void onBackPressed();

    public abstract void onPause();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onConfigurationChanged(Configuration newConfig);

    /**
     * A true answer keeps MainActivity from asking the Unity player about the event. A false
     * answer leaves the decision to the player.
     */
    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract boolean onKeyUp(int keyCode, KeyEvent event);

    public abstract boolean onGenericMotionEvent(MotionEvent event);

    public abstract boolean onTouchEvent(MotionEvent event);
}
