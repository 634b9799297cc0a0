package com.google.firebase.database;

/** Stands in for Firebase's DatabaseError; the in-memory tree never cancels a listener. */
public class DatabaseError {
}
