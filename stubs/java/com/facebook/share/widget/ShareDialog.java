/*
 * Stand-in for the Facebook SDK's share dialog. show() opens the Facebook share screen for a
 * result; RESULT_OK is a post (an error query parameter in the data URI is a failure), anything
 * else a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 0xface + 1;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only for link content, whereas the SDK's dialog can also show photo and video content.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            Uri answer = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (answer != null && answer.getQueryParameter("error") != null) {
                callback.onError(new FacebookException(answer.getQueryParameter("error")));
            } else {
                callback.onSuccess(new Sharer.Result(answer == null ? null : answer.getQueryParameter("post_id")));
            }
        });
    }

    /**
     * Always targets the Facebook app, whereas the SDK falls back to a web share dialog when that
     * app is missing.
     */
    public void show(ShareLinkContent content) {
        Intent intent = new Intent("com.facebook.platform.PLATFORM_ACTIVITY");
        intent.setPackage("com.facebook.katana");
        intent.putExtra("link", content.contentUrl.toString());
        intent.putExtra("hashtag", content.hashtag == null ? null : content.hashtag.hashtag);
        intent.putExtra("quote", content.quote);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
