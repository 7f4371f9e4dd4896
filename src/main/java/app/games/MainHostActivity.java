package app.games;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.MenuItem;

import com.quadarix.rps.R;

import app.dialog.AboutDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity holding the main layout and the fragment switching.
 */
public abstract class MainHostActivity extends AppCompatActivity {

    /** Replaces the current fragment, optionally adding the transaction to the back stack. */
    public final void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // addToBackStack throws IllegalStateException when the transaction does not allow the back
        // stack; otherwise it marks the request and stores the tag as its name.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentManager = fm.beginTransaction();
        fragmentManager.replace(R.id.activity_content, fragment, tag);
        if (addToBackStack) {
            fragmentManager.addToBackStack(tag);
        }
        fragmentManager.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide activity_content, the container that replaceFragment swaps into.
        setContentView(R.layout.activity_main);
    }

    public void showAbout(MenuItem item) {
        new AboutDialogFragment().show(getSupportFragmentManager(), "dialog");
    }
}
