package com.google.android.gms.measurement.internal;

/**
 * App metadata: the app that a task is for.
 */
final class ad {
    // The appId.
    final String O000000o;

    ad(String appId) {
        this.O000000o = appId;
    }
}
