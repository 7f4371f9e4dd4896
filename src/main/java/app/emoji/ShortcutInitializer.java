/*
 * Starts emoji initialization on a dedicated executor and prepares app shortcut data. start
 * creates a single-thread pool and queues an InitRunnable, which shuts the pool down when loading
 * ends. The static helpers turn ShortcutInfo entries into ShortcutData for mutable shortcuts whose
 * ids carry the PLAY_GAMES_SERVICES_ prefix, and collect the non-null ids from such data.
 */
package app.emoji;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.google.android.gms.internal.games_v2.zzfz;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import loader.LoaderCallback;
import shortcut.ShortcutData;
import task.DispatchRunnable;

public final class ShortcutInitializer implements InitStarter {

    public final Context context;

    @Override

    public void start(final LoaderCallback callback) {
        final NamedThreadFactory factory = new NamedThreadFactory("EmojiCompatInitializer");
    
        // Core size 0, maximum 1 and an unbounded queue: tasks run one at a time on a single
        // thread, created on demand and released after 15 idle seconds.
        final ThreadPoolExecutor executor
                     = new ThreadPoolExecutor
               (                      0,
                                      1,
                                      15L,
                                      TimeUnit.SECONDS,
                                      new LinkedBlockingDeque<>(),
                                      factory
                ) ;
    
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new InitRunnable(this, callback, executor));
    }
    
    
    public void initShortcuts() {
        // The runnable gets its own named thread rather than the emoji executor.
        final DispatchRunnable task = new DispatchRunnable(13, this);

        new Thread(task, "initialize-shortcuts").start();
    }    
    
    
    public static zzfz extractIds(final zzfz data) {
        final com.google.android.gms.internal.games_v2.z_2 persistedIds = new com.google.android.gms.internal.games_v2.z_2();
        
        for (final Object it : data) {
            final String s = ((ShortcutData) it).id;
    
            // Entries with a null id are skipped.
            if (s != null) persistedIds .a(s);
        }
    
        return persistedIds .b();

    }
    
    public static zzfz toShortcutData(final List list) {
        final com.google.android.gms.internal.games_v2.z_2 builder = new com.google.android.gms.internal.games_v2.z_2();
        
        for (final ShortcutInfo shortcutInfo : (List<ShortcutInfo>) list) {
            // Immutable shortcuts and ids without the prefix are skipped.
            if (!shortcutInfo.isImmutable() && shortcutInfo.getId().startsWith("PLAY_GAMES_SERVICES_")) {
                final ShortcutData shortcutIdPropertyPair
                              = new ShortcutData(
                             shortcutInfo.getId      (),
                             shortcutInfo.getExtras  (),
                             shortcutInfo.isPinned   (),
                             shortcutInfo.isEnabled  ()
                        );
    
                builder .a(shortcutIdPropertyPair);
            }
        }
        
        return builder .b();
    }
    
    
    /**
     * Kind 1 keeps the given context; any other value stores its application context instead.
     */
    public ShortcutInitializer(Context context, int kind) {
        switch (kind) {
            case 1:
                this.context = context;
                return;
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }
}
