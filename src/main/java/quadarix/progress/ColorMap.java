package quadarix.progress;

import app.progress.ColorSource;

import java.util.TreeMap;

/** Colour stops by progress fraction; the drawable takes the floor entry of its progress. */
public final class ColorMap extends TreeMap<Float, Integer> implements ColorSource {
    private static final long serialVersionUID = 1L;
}
