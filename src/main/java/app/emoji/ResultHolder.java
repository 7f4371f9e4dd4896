package app.emoji;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks pending task sources in values; as a listener on one source's task, it drops that
 * source from its owner's values once the task completes.
 */
public final class ResultHolder implements OnCompleteListener {
    public final Map values = Collections.synchronizedMap(new WeakHashMap());
    public final ResultHolder owner;
    public final TaskCompletionSource source;

    public ResultHolder(ResultHolder owner, TaskCompletionSource source, boolean flag) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        this.owner.values.remove(this.source);
    }
}
