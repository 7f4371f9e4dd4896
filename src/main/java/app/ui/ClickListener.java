package app.ui;

/** The type of Game.fragment; GameFragment implements it. */
public interface ClickListener {
}
