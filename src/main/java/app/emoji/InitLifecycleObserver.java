package app.emoji;

import androidx.emoji2.text.EmojiCompatInitializer;

/**
 * Only stores the initializer and the q_2 instance it was built with.
 */
public final class InitLifecycleObserver implements androidx.lifecycle.n_2 {
    public final EmojiCompatInitializer initializer;
    public final androidx.lifecycle.q_2 lifecycleOwner;

    public InitLifecycleObserver(EmojiCompatInitializer emojiCompatInitializer, androidx.lifecycle.q_2 lifecycle) {
        this.initializer = emojiCompatInitializer;
        this.lifecycleOwner = lifecycle;
    }
}
