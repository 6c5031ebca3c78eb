// Plain stand-in for the Unity engine, which can't be had here: it only logs (tag "UnityPlayer")
// the message that Unity would deliver to a game object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
