/*
 * Stand-in for Unity Ads. The ad network is not rebuilt: after initialization every placement is
 * ready (a test may clear ready), and a show starts and finishes completed, unless a test has set
 * the next show's finish state or error.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {INTERNAL_ERROR, SHOW_ERROR}

    public static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    public static FinishState nextFinishState;
    public static UnityAdsError nextError;
    public static boolean ready;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, String gameId, Boolean testMode) {
        ready = true;
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, String placementId) {
        UnityAdsError error = nextError;
        FinishState state = nextFinishState == null ? FinishState.COMPLETED : nextFinishState;
        nextError = null;
        nextFinishState = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : listeners) {
                if (error != null) {
                    listener.onUnityAdsError(error, "show failed");
                } else {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, state);
                }
            }
        });
    }
}
