package i;

/** Stand-in for appcompat's ContentFrameLayout.OnAttachListener (probable, not confirmed). */
public interface b0_2 {
    void o();

    void r();
}
