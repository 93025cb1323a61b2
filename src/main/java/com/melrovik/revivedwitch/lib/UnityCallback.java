/*
 * A static pass-through to UnityPlayer.UnitySendMessage, so Java code can reach a named game
 * object with one call.
 */
package com.melrovik.revivedwitch.lib;

import com.unity3d.player.UnityPlayer;

/**
 * Sends a message to a game object in the Unity game through the Unity player.
 */
public class UnityCallback {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
