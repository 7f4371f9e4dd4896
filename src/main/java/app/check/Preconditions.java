package app.check;

import kotlin.jvm.internal.Intrinsics;

/** The null checks Kotlin code makes, handed on to kotlin's Intrinsics. */
public final class Preconditions {

    private Preconditions() {}

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
