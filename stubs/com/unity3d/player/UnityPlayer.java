package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt): it knows the current
 * activity and logs, under the tag "UnitySendMessage", each message that the game would receive.
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity calls the named GameObject's method.
        Log.i("UnitySendMessage", gameObject + "." + method + " " + message);
    }
}
