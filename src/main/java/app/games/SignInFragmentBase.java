/*
 * Base fragment holding the sign-in button that SignInCallback hides; the layoutId constructor
 * ignores its argument.
 */
package app.games;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.SignInButton;

public abstract class SignInFragmentBase extends Fragment {

    public SignInButton signInButton;

    public SignInFragmentBase() {}

    public SignInFragmentBase(int layoutId) {}
}
