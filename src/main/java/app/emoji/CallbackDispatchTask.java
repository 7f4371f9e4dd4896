/*
 * Packages one deferred notification as a Runnable: either a batch of EmojiCompat init callbacks
 * told of a load result, or a single PendingRegistration handed an int. The constructor used fixes
 * kind, and run switches on kind to cast target back to the matching type.
 */
package app.emoji;

import api.internal.PendingRegistration;

import java.util.ArrayList;
import java.util.List;


public final class CallbackDispatchTask implements Runnable {
    public final Object target;
    public final int argument;
    public final int kind;
    public final Throwable throwable;

    public CallbackDispatchTask(List callbacks,
                                                   final int loadState,
                                                   final Throwable throwable)
    {
        kind = 0;

        androidx.core.util.Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");


        // A snapshot copy is stored, so callbacks added to or removed from the caller's list after
        // construction are not notified by this task.
        this.target   = new ArrayList(callbacks);
        this.argument = loadState;
        this.throwable = throwable;
    }


    /**
     * Kind 1 makes run pass argument to the registration's dispatch; throwable stays null for this
     * kind.
     */
    public CallbackDispatchTask(PendingRegistration registration, final int argument) {
        kind = 1;
        this.target = registration;
        this.argument   = argument;
        this.throwable = null;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0  :
            {
                // The cast holds because kind 0 is set only by the list constructor, which stores
                // an ArrayList in target.
                final ArrayList reg = (ArrayList) target;

                final int count = reg.size();

                // Argument 1 calls onInitialized; any other value calls onFailed with the throwable.
                if (argument == 1) for (int index = 0; index < count; index++) {
                    ((androidx.emoji2.text.EmojiCompat.InitCallback) (reg.get(index))).onInitialized();
                } else for (int index = 0; index < count; index++) {
                    ((androidx.emoji2.text.EmojiCompat.InitCallback) (reg.get(index))).onFailed(throwable);
                }

                break;
            } default : ((PendingRegistration) target).dispatch(argument);break;
        }
    }
}
