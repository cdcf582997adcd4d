/*
 * Stand-in for Google Sign-In. The account chooser answers with a data URI whose query parameters
 * are id, email and photo, or status (the failure's status code); no answer is a cancel (12501).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Uri answer = data == null ? null : data.getData();
        if (answer == null) {
            return Tasks.forException(new ApiException(12501));
        }
        String status = answer.getQueryParameter("status");
        if (status != null) {
            return Tasks.forException(new ApiException(Integer.parseInt(status)));
        }
        String photo = answer.getQueryParameter("photo");
        return Tasks.forResult(new GoogleSignInAccount(answer.getQueryParameter("id"),
                answer.getQueryParameter("email"), photo == null ? null : Uri.parse(photo)));
    }
}
