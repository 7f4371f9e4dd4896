package com.google.android.gms.internal.games_v2;

import android.os.IBinder;

/** Stand-in for Play Games v2's binder proxy base (the library is not served): remote binder and interface token. */
public class a_2 {
    public IBinder b;
    public String c;
}
