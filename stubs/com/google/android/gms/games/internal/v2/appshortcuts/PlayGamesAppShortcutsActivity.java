package com.google.android.gms.games.internal.v2.appshortcuts;

import android.app.Activity;

/** Stand-in for Play Games v2's PlayGamesAppShortcutsActivity (the library is not served). */
public class PlayGamesAppShortcutsActivity extends Activity {
}
