package quadarix.util;

import java.io.Serializable;

/** What the file "savedgame" holds: the saved game, which may be null. */
public final class DataMap implements Serializable {
    private static final long serialVersionUID = 1L;

    private Object value;

    public void put(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
