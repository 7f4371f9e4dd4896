package G;

/** Stand-in for emoji2's TypefaceEmojiRasterizer (not in emoji2 1.2.0): only the flag word c. */
public class C_2 {
    public int c;
}
