package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public abstract class SoundPoolHolder {
    public static Context context;
    
    public static boolean isMuted = false;

    /**
     * At most five sounds play at once with default quality; streamIdArray below holds one slot per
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
    public static final int [] streamIdArray = new int [5];

    public static int streamIndex = 0;

    public static final HashMap<Integer, Integer> soundMap = new HashMap<>();
}
