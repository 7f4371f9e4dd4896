/*
 * Receives the loader's result for an InitState. On success it stores the metadata, builds the
 * NewGameBinding from it plus the loader's glyph checker and style exceptions, and only then
 * reports success, so both fields are set before listeners hear of it. On failure it only forwards
 * the throwable.
 */
package app.emoji;

import android.os.Build;

import binding.NewGameBinding;
import loader.LoaderCallback;


public final class InitCallbackAdapter extends LoaderCallback {
    public final InitState initState;

    public InitCallbackAdapter(InitState data) {
        super();
        initState = data;
    }

    @Override
    public final void onLoaded(EmojiMetadata metaData) {
        initState.metadata = metaData;
        initState.compat   = new NewGameBinding
        (
                initState.metadata,
                initState.config.glyphChecker,
                initState.config.styleExceptions,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                                       ? EmptySets.emptySet()
                                       : LoaderCallback.getExclusions()
        );
        initState.config.onLoadSucceeded();
    }

    @Override
    public final void onFailed(Throwable throwable) 
    {initState.config.onLoadFailed(throwable);}
}
