package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public abstract class SoundPoolHolder {
    public static Context context;
    
    public static boolean enabled = true;

    /**
     * At most five sounds play at once with default quality; streamIds below holds one slot per
     * stream.
     */
    public static final SoundPool soundPool = 
            new SoundPool
            (
                                     5,
                                     AudioManager.STREAM_MUSIC,
                                     0
            );

    /**
     * Keep this length equal to the pool's stream limit passed above.
     */
    public static final int [] streamIds = new int [5];

    public static int playingCount = 0;

    public static final HashMap soundIds = new HashMap<>();
}
