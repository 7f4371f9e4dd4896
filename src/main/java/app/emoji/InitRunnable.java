/*
 * Runs on the init executor's thread: it asks LoaderCallback for a FontConfig for the
 * initializer's context, hands the executor to the config's FontMetadataLoader under its lock, and
 * starts the load with a ConnectionManager that shuts the executor down once a result arrives. A
 * missing config is turned into an exception, so any throwable raised here, including one from
 * start, is reported to the callback and the executor is shut down in this method.
 */
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import loader.LoaderCallback;


public final class InitRunnable implements Runnable {
    public final LoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final ShortcutInitializer initializer;

    public InitRunnable(ShortcutInitializer shortcutInitializer, LoaderCallback callback, ThreadPoolExecutor threadPoolExecutor) {
        super();
        this.initializer = shortcutInitializer;
        this.callback = callback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void run() {
        final ShortcutInitializer shortcutInitializer = this.initializer;
        LoaderCallback loaderCallback = this.callback;
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            FontConfig fontConfig = LoaderCallback.createFontConfig(shortcutInitializer.context);
            if(fontConfig != null) {
                FontMetadataLoader provider = (FontMetadataLoader) fontConfig.loader;
                synchronized(provider.lock) {
                    provider.executor = threadPoolExecutor;
                }
                fontConfig.loader.start(new ConnectionManager(loaderCallback, threadPoolExecutor));
            } else {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
        } catch (Throwable throwable) {
            loaderCallback.onFailed(throwable);
            threadPoolExecutor.shutdown();
        }
    }
}
