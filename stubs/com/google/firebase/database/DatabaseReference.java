package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stands in for Firebase's DatabaseReference: a path of child names in the shared in-memory tree. */
public class DatabaseReference {

    private static final Map<String, Object> ROOT = new HashMap<>();
    private static final Map<ValueEventListener, DatabaseReference> LISTENERS = new LinkedHashMap<>();

    private static int pushed;

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(childPath);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = ROOT;
        for (String name : path.subList(0, path.size() - 1)) {
            if (!(node.get(name) instanceof Map)) {
                node.put(name, new HashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(name);
        }
        node.put(path.get(path.size() - 1), value);
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : new ArrayList<>(LISTENERS.entrySet())) {
            List<String> watched = entry.getValue().path;
            if (watched.size() <= path.size() && path.subList(0, watched.size()).equals(watched)) {
                // Only listeners at or above the written path are told, at once; Firebase also
                // tells those below it.
                entry.getKey().onDataChange(entry.getValue().snapshot());
            }
        }
    }

    public DatabaseReference push() {
        // Keys count up, padded to eight digits; Firebase push ids are time-based.
        return child(String.format("%08d", ++pushed));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENERS.put(listener, this);
        listener.onDataChange(snapshot());
        return listener;
    }

    private DataSnapshot snapshot() {
        DataSnapshot snapshot = new DataSnapshot(ROOT);
        for (String name : path) {
            snapshot = snapshot.child(name);
        }
        return snapshot;
    }
}
