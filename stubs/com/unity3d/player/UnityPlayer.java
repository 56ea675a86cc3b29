// Stand-in for the Unity engine's UnityPlayer: it records and prints each message sent to the
// game, so that a run or a test can read what Unity received.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each message as "gameObject.method(param)", oldest first. */
    public static final List<String> Messages = new ArrayList<String>();

    /**
     * Unity delivers to the named GameObject; this stub only records.
     */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        String msg = gameObject + "." + method + "(" + param + ")";
        Messages.add(msg);
        System.out.println("Unity received: " + msg);
    }
}
