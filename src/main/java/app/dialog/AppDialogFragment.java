package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.games.GamesActivity;
import app.games.SignInCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.quadarix.rps.R;

/**
 * The sign-in dialog shown by the menu's sign-in button: a line of text and a sign-in button.
 * The button signs in through Play Games and hands the result to SignInCallback kind 1, which
 * sets signedIn, refreshes the menu and hides the menu's sign-in button; then the dialog closes.
 */
public class AppDialogFragment extends BaseDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        view.findViewById(R.id.sign_in_button).setOnClickListener(button -> signIn());
        return view;
    }

    private void signIn() {
        GamesActivity activity = (GamesActivity) requireActivity();
        Task task = activity.gamesClient.b.signIn();
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new SignInCallback(activity, 1));
        dismiss();
    }
}
