/*
 * Contract for starting a load that reports its outcome to the given LoaderCallback.
 */
package app.emoji;

import loader.LoaderCallback;


public interface InitStarter {
    void start(LoaderCallback callback);
}
