/*
 * Shared load result; the volatile fields let other threads see values set by the load callback.
 */
package app.emoji;

import binding.NewGameBinding;


public final class InitState {
    public volatile EmojiMetadata metadata;
    public volatile NewGameBinding compat;
    public final EmojiLoader config;

    public InitState(EmojiLoader config) {
        this.config = config;
    }
}
