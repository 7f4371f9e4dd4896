package com.google.android.gms.internal.games_v2;

import java.util.ArrayList;

// Stands in for Play Games v2's builder of zzfz lists (the library is not served).
public final class z_2 {
    private final ArrayList<Object> items = new ArrayList<>();

    public void a(Object item) {
        items.add(item);
    }

    public zzfz b() {
        return new zzfz(items.toArray());
    }
}
