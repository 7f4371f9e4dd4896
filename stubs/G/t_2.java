package G;

/** Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback (emoji2 1.3+, not in 1.2.0). */
public interface t_2 {
    boolean handleEmoji(CharSequence charSequence, int start, int end, C_2 metadata);

    Object getResult();
}
