// Stand-in for a Cloud Firestore document reference; see CollectionReference.
package com.google.firebase.firestore;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /**
     * No path check, unlike Firestore.
     */
    public CollectionReference collection(String name) {
        return new CollectionReference(path + "/" + name);
    }
}
