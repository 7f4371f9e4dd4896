package androidx.lifecycle;

/** Stand-in for R8's cast to a type the app never instantiates: only null passes. */
public final class r_2 {
    private r_2() {
    }

    public static void d(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }
}
