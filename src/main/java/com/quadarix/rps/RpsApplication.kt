package com.quadarix.rps

import android.app.Application
import com.google.android.gms.internal.games_v2.t_2

/**
 * The program's start, named in the manifest: initializes Play Games before any activity exists,
 * since GamesActivity's constructor requires it.
 */
class RpsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        t_2.b(this)
    }
}
