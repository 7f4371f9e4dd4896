package app.games;

import K.m_2;

import com.google.android.gms.common.SignInButton;

public abstract class SignInFragmentBase extends m_2 {

    /**
     * Hidden by SignInCallback after sign-in; it may stay null.
     */
    public SignInButton signInButton;

    public SignInFragmentBase() {}

    public SignInFragmentBase(int layoutId) {}
}
