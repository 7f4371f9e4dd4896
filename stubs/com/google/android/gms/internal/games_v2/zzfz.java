package com.google.android.gms.internal.games_v2;

import java.util.AbstractList;

// Stands in for Play Games v2's immutable list (the library is not served).
public final class zzfz extends AbstractList<Object> {
    private final Object[] items;

    zzfz(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
