/*
 * Maps policy codes to names, builds strings with a presized builder, and offers one shared
 * listener whose completion callback does nothing.
 */
package androidx.work;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class OutOfQuotaPolicy$EnumUnboxingLocalUtility implements OnCompleteListener {
    public static final OutOfQuotaPolicy$EnumUnboxingLocalUtility INSTANCE = new OutOfQuotaPolicy$EnumUnboxingLocalUtility();

    public static String stringValueOf(int i) {
        if (i == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (i != 2) {
            // Any code other than 1 or 2, including 0, yields the text "null", not a null
            // reference.
            return "null";
        }
        return "DROP_WORK_REQUEST";
    }

    public static String concatenate(int i, String str, long j, String str2) {
        // i only sets the starting capacity; for example, (8, "a", 5L, "b") returns "a5b".
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(j);
        sb.append(str2);
        return sb.toString();
    }

    @Override
    public void onComplete(Task task) {
    }
}
