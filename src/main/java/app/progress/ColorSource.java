package app.progress;

/** What CircularProgressDrawable reads its colour from. */
public interface ColorSource {
}
