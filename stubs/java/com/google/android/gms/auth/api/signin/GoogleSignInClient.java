/*
 * Stand-in for Google Sign-In's client: its sign-in intent opens Google's account chooser, whose
 * answer GoogleSignIn reads.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public GoogleSignInClient(Activity activity) {
    }

    /** The sign-in Intent. */
    public Intent O000000o() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    /** Signs out. */
    public Task<Void> O00000Oo() {
        return Tasks.forResult(null);
    }
}
