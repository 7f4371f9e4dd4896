package androidx.fragment.app;

/** Stand-in for an unidentified fragment-library type with one no-argument call. */
public interface h_2 {
    void a();
}
