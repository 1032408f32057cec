/* Stand-in for the Unity engine (the host, not served): UnitySendMessage only reports the message. */
package com.unity3d.player;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** Every message reported, in order, for whoever plays the game's side. */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    /**
     * Only logs and records; Unity calls the GameObject's method instead.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        Log.i("Unity", line);
        System.out.println("UnitySendMessage " + line);
        sent.add(line);
    }
}
