package androidx.lifecycle;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import app.compat.CompatDelegate;

/**
 * Fragment that turns its own callbacks into lifecycle events.
 */
public final class C_2 extends Fragment {

    public static final int b;

    public CompatDelegate a;

    static {
        b = 0;
    }

    public C_2() {}

    /**
     * Forwards to ReportFragment.dispatch only below API 29. On newer releases this method dispatches nothing.
     */
    public final void a(Lifecycle.Event lifecycle$Event) {
        if (Build.VERSION.SDK_INT < 29) {
            final var activity = getActivity();
            ReportFragment.dispatch$lifecycle_runtime_release(activity, lifecycle$Event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a(Lifecycle.Event.ON_DESTROY);
        // Cleared after ON_DESTROY is dispatched, so later callbacks skip the helper.
        this.a = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        a(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is notified before ON_RESUME is forwarded.
        final var helper = this.a;
        if (helper != null) {
            ((ProcessLifecycleOwner) helper.value).activityResumed$lifecycle_process_release();
        }
        a(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        final var helper = this.a;
        if (helper != null) {
            final var owner = (ProcessLifecycleOwner) helper.value;
            // The first start after a pending stop dispatches ON_START once.
            owner.activityStarted$lifecycle_process_release();
        }
        a(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        a(Lifecycle.Event.ON_STOP);
    }

    /**
     * The argument is ignored. It behaves like the no-argument constructor.
     */
    public C_2(int i) {}
}
