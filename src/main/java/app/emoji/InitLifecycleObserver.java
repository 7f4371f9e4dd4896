package app.emoji;

import androidx.emoji2.text.EmojiCompatInitializer;

/**
 * Only stores the initializer and the Lifecycle it was built with.
 */
public final class InitLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public final EmojiCompatInitializer initializer;
    public final androidx.lifecycle.Lifecycle lifecycleOwner;

    public InitLifecycleObserver(EmojiCompatInitializer emojiCompatInitializer, androidx.lifecycle.Lifecycle lifecycle) {
        this.initializer = emojiCompatInitializer;
        this.lifecycleOwner = lifecycle;
    }
}
