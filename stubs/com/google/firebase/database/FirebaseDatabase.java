package com.google.firebase.database;

import java.util.Arrays;
import java.util.Collections;

/** Stands in for Firebase's FirebaseDatabase: one in-memory tree of values per process, with no server. */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        // Extra slashes leave empty names here; Firebase drops them.
        return new DatabaseReference(Arrays.asList(path.split("/")));
    }
}
