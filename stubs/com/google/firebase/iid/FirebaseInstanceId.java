// Stand-in for Firebase's instance id (its servers can't be had here): it holds the registration
// token that messaging last reported, null before the first.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /**
     * The SDK has no public setter like this.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
