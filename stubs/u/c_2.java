package u;

/** Stand-in for an unidentified library callback interface with these three methods. */
public interface c_2 {
    void c(int value);

    void q(int value, float ratio);

    void y(int value);
}
