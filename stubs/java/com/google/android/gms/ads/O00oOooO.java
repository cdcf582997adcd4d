/*
 * Stand-in for Google Mobile Ads' entry point. The ad network is not rebuilt: initialization
 * completes on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.O00000o.O00000Oo;
import com.google.android.gms.ads.O00000o.O00000o0;

public class O00oOooO {
    /** Initializes the SDK. */
    public static void O000000o(Context context, O00000o0 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.O000000o(new O00000Oo()));
    }
}
