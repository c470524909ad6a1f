package androidx.multidex;

// R8 holder: a null check.
public final class ZipUtil {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
