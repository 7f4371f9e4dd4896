package app.games;

import K.F;
import K.m_2;

import android.os.Bundle;
import android.view.MenuItem;

import com.quadarix.rps.R;

import app.dialog.AboutDialogFragment;

import e.j_2;

/**
 * Base activity holding the main layout and the fragment switching.
 */
public abstract class MainHostActivity extends j_2 {

    /** Replaces the current fragment, optionally adding the transaction to the back stack. */
    public final void replaceFragment(m_2 fragment, String tag, boolean addToBackStack) {
        // Adding to the back stack throws IllegalStateException when h is unset. Otherwise g marks
        // the request and i stores the tag as its name.
        F fm = v();
        K.a_2 fragmentManager = new K.a_2(fm);
        fragmentManager.e(R.id.activity_content, fragment, tag, 2);
        if (addToBackStack) {
            if (!fragmentManager.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentManager.g = true;
            fragmentManager.i = tag;
        }
        fragmentManager.d(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide activity_content, the container that replaceFragment swaps into.
        setContentView(R.layout.activity_main);
    }

    public void showAbout(MenuItem item) {
        new AboutDialogFragment().T(v(), "dialog");
    }
}
