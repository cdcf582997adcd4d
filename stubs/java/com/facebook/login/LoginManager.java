/*
 * Stand-in for the Facebook SDK's LoginManager. Logging in opens the Facebook login screen for a
 * result; its answer is a result code and a data URI with the query parameters user_id,
 * access_token and expires (milliseconds since the epoch), or error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            Uri answer = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK || answer == null) {
                callback.onCancel();
            } else if (answer.getQueryParameter("error") != null) {
                callback.onError(new FacebookException(answer.getQueryParameter("error")));
            } else {
                AccessToken token = new AccessToken(answer.getQueryParameter("access_token"),
                        answer.getQueryParameter("user_id"),
                        new Date(Long.parseLong(answer.getQueryParameter("expires"))));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /** Logs in with read permissions. */
    public void O000000o(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.katana.LOGIN");
        intent.setPackage("com.facebook.katana");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
