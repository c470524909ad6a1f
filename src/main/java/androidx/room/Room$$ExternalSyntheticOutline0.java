package androidx.room;

import android.util.Log;

// R8 outline: Log.e(tag, sb.append(e).toString())
public final class Room$$ExternalSyntheticOutline0 {
    public static void m(Exception e, StringBuilder sb, String tag) {
        Log.e(tag, sb.append(e).toString());
    }
}
