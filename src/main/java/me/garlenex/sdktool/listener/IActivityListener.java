package me.garlenex.sdktool.listener;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The activity events that SDK forwards. Each call does nothing by default, and the key and motion
 * calls consume nothing, so a listener overrides only what it needs.
 */
public interface IActivityListener {
    default void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    default void onStart() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onBackPressed() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onNewIntent(Intent intent) {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onRestart() {
    }

    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    default boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    default boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    default boolean onGenericMotionEvent(MotionEvent event) {
        return false;
    }

    default void onConfigurationChanged(Configuration newConfig) {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
