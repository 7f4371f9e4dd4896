/*
 * A headless fragment that turns its activity's lifecycle callbacks into Lifecycle events through
 * dispatch, which forwards only below API 29. onStart and onResume first notify the
 * ProcessLifecycleOwner held in processListener's value, when one is set. Only after that do they
 * dispatch the activity's own event. onPause and onStop only dispatch. onDestroy dispatches
 * ON_DESTROY and then drops the listener.
 */
package androidx.lifecycle;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import app.compat.CompatDelegate;

public final class LifecycleReportFragment extends Fragment {

    public static final int b;

    public CompatDelegate processListener;

    static {
        b = 0;
    }

    public LifecycleReportFragment() {}

    /**
     * Forwards to ReportFragment.dispatch only below API 29. On newer releases this method dispatches nothing.
     */
    public final void dispatch(Lifecycle.Event event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final var activity = getActivity();
            ReportFragment.dispatch$lifecycle_runtime_release(activity, event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatch(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatch(Lifecycle.Event.ON_DESTROY);
        // Cleared after the final dispatch, so the destroyed fragment no longer references the
        // process owner. Any later onStart or onResume skips the notification through the null
        // check.
        this.processListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        final var helper = this.processListener;
        if (helper != null) {
            ((ProcessLifecycleOwner) helper.value).activityResumed$lifecycle_process_release();
        }
        dispatch(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        final var helper = this.processListener;
        if (helper != null) {
            // The delegate's value must be a ProcessLifecycleOwner; anything else makes this cast
            // throw ClassCastException.
            final var owner = (ProcessLifecycleOwner) helper.value;
            // The first start after a pending stop dispatches ON_START once.
            owner.activityStarted$lifecycle_process_release();
        }
        dispatch(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(Lifecycle.Event.ON_STOP);
    }

    /**
     * The int argument is ignored, so this builds the same fragment as the no-argument
     * constructor.
     */
    public LifecycleReportFragment(int i) {}
}
