/*
 * Task listener for GamesActivity: onSuccess launches the returned Intent with request code 51714,
 * and onComplete stores the sign-in outcome and, after a successful sign-in, refreshes the options
 * menu and hides the title screen's sign-in button.
 */
package app.games;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.quadarix.rps.MainActivity;
import com.google.android.gms.common.SignInButton;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the behaviour, though onSuccess starts the same request for every kind.
 */
public final class SignInCallback implements OnSuccessListener, OnCompleteListener {
    public final int kind;
    /**
     * Cast to GamesActivity in both methods, and to MainActivity in onComplete, so any other host
     * throws ClassCastException.
     */
    public final KeyEvent.Callback host;

    public SignInCallback(KeyEvent.Callback host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onSuccess(Object intent) {
        switch (kind) {
            case 0:
                ((GamesActivity) host).startActivityForResult((Intent) intent, 51714);
                break;
            default:
                ((GamesActivity) host).startActivityForResult((Intent) intent, 51714);
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        GamesActivity host = ((GamesActivity) this.host);
        // The short circuit skips getResult on a failed task, where it would throw; a successful
        // task counts as signed in only if the result's a is true.
        host.signedIn = task.isSuccessful() && ((m0.a_2)task.getResult()).a;
        System.out.println("signedIn = " + host.signedIn);
        if (host.signedIn) {
            ((MainActivity)host).invalidateOptionsMenu();
            SignInFragmentBase titleFragment = ((MainActivity)host).titleFragment;
            if (titleFragment == null) {
                // Throws UninitializedPropertyAccessException naming "title" when the fragment was
                // never set; the following throw null is unreachable.
                Intrinsics.throwUninitializedPropertyAccessException("title");
                throw null;
            }
            SignInButton signInButton = titleFragment.signInButton;
            // A missing button is skipped; INVISIBLE hides it but keeps its layout space.
            if (signInButton != null)
                signInButton.setVisibility(View.INVISIBLE);
        }
    }
}
