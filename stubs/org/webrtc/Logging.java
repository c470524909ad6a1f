// Stand-in for org.webrtc.Logging (WebRTC for Android): to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
