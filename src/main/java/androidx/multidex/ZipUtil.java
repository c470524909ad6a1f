package androidx.multidex;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

// R8 holder: a null check, and the galleries' status bar colour.
public final class ZipUtil {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    // The galleries colour the status bar while their selection mode is on
    public static void setSystemBarColor(int color, Fragment fragment) {
        if (fragment.getActivity() != null)
            fragment.getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(fragment.getActivity(), color));
    }
}
