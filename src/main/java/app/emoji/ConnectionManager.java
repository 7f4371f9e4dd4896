/*
 * Wraps another LoaderCallback so that whichever result arrives, loaded or failed, is forwarded to
 * the delegate and the executor that ran the load is then shut down. The shutdown sits in finally,
 * so it happens even if the delegate throws.
 */
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import loader.LoaderCallback;


public final class ConnectionManager extends LoaderCallback {
    public final LoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ConnectionManager(LoaderCallback delegate, ThreadPoolExecutor executor) {
        super();
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onFailed(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;

        try {
            this.delegate.onFailed(throwable);
        }
        finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(EmojiMetadata metadata) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;

        try {
            this.delegate.onLoaded(metadata);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
