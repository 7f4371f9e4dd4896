package app.emoji;

/**
 * The loader chosen for the emoji font.
 */
public final class FontConfig {
    public final InitStarter loader;

    public FontConfig(InitStarter loader) {
        this.loader = loader;
    }
}
