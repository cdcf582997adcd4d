/*
 * Stand-in for Google Mobile Ads' rewarded ad: the network has an ad ready. A load succeeds on the
 * main looper unless a test has set the next load's error code; a loaded ad opens, rewards and
 * closes once; showing it again fails with code 1.
 */
package com.google.android.gms.ads.O00000oo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.O00000o_2;

public class O000OOOo {
    public static Integer nextLoadError;
    private boolean loaded;

    public O000OOOo(Context context, String adUnitId) {
    }

    /** Loaded and not shown yet. */
    public boolean O000000o() {
        return loaded;
    }

    /** Loads an ad. */
    public void O000000o(O00000o_2 request, O000OOo callback) {
        Integer error = nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                loaded = true;
                callback.O000000o();
            } else {
                callback.O000000o(error);
            }
        });
    }

    /** Shows the loaded ad. */
    public void O000000o(Activity activity, O000OOo0 callback) {
        if (!loaded) {
            callback.O000000o(1);
            return;
        }
        loaded = false;
        callback.O000000o();
        callback.O000000o(new O000OO("coins", 10));
        callback.O00000Oo();
    }
}
