/*
 * Stand-in for Google Sign-In's account.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String email, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** The account id. */
    public String O000000o() {
        return id;
    }

    /** The e-mail address. */
    public String O00000oO() {
        return email;
    }

    /** The photo. */
    public Uri O0000OOo() {
        return photoUrl;
    }
}
