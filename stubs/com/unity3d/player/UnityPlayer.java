// Stand-in for Unity's UnityPlayer: the way native code sends a message to a Unity object.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        // Only logs; Unity delivers the message.
        Log.d("Unity", "UnitySendMessage object=" + object + " method=" + method + " message=" + message);
    }
}
