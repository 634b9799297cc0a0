package com.google.firebase.database;

/** Stands in for Firebase's ValueEventListener. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
