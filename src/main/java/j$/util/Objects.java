package j$.util;

// Desugared library's java.util.Objects (the members called).
public final class Objects {
    public static String toString(Object o) {
        return String.valueOf(o);
    }
}
