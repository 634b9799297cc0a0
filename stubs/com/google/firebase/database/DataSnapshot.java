package com.google.firebase.database;

import java.util.Map;

/** Stands in for Firebase's DataSnapshot: the value at a path when a listener is told. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    public Object getValue() {
        // Gives the stored object itself; Firebase builds fresh maps.
        return value;
    }
}
