package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which can't be had here: a message sent to a game object
 * is written to the log under the tag "Unity", and nothing else happens.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
