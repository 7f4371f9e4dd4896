package D;

/** Stand-in for an unidentified library Runnable chosen by kind; what kind 6 runs is not known. */
public class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("stand-in: action of kind " + kind + " is not known");
    }
}
