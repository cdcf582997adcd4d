/*
 * Stand-in for the Play in-app review manager. The store is not rebuilt: a request gives a flow
 * and a launch completes, unless a test has made the next one fail.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public static Exception nextRequestFailure;
    public static Exception nextLaunchFailure;

    public Task<ReviewInfo> requestReviewFlow() {
        Exception failure = nextRequestFailure;
        nextRequestFailure = null;
        return new Task<>(failure == null ? new ReviewInfo() : null, failure);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Exception failure = nextLaunchFailure;
        nextLaunchFailure = null;
        return new Task<>(null, failure);
    }
}
