/*
 * Loads and shows rewarded ads through the Google mobile ads SDK and reports each outcome to
 * JavaScript running in the Cocos2d-x engine. initialize starts SDK setup with this object as the
 * completion listener, and completion sets adInitialized and loads the first ad. showRewardedAd
 * plays a loaded ad, and closing that ad loads the next one, so at most one ad object is held at a
 * time. When no ad is ready, the script gets code 1 or 2 through ADCommonHandCallback, and a
 * previously failed load is retried on that call. Every script call is posted to the GL thread.
 */
package com.java.belrato.payment;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.O00000o.O00000Oo;
import com.google.android.gms.ads.O00000o.O00000o0;
import com.google.android.gms.ads.O00000o_2;
import com.google.android.gms.ads.O00000oo.O000OO;
import com.google.android.gms.ads.O00000oo.O000OOOo;
import com.google.android.gms.ads.O00000oo.O000OOo;
import com.google.android.gms.ads.O00000oo.O000OOo0;
import com.google.android.gms.ads.O00oOooO;
import com.belrato.game.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GoogleAdManager implements O00000o0 {

    public static final String TAG = "O00000o";

    private O000OOOo rewardedAd;

    /**
     * Set only by the initialization callback. Until then, loadRewardedAd returns null instead of
     * loading.
     */
    private boolean adInitialized;

    /**
     * Cleared by a successful load. A show request uses it to choose code 2 over 1 and to decide
     * whether to reload.
     */
    private boolean loadFailed = false;

    /**
     * Counts consecutive load failures and is reset to 0 by a successful load.
     */
    private int loadFailCount = 0;

    public AppActivity activity;

    public void initialize(AppActivity activity) {
        this.activity = activity;
        O00oOooO.O000000o(activity, this);
        Log.d(TAG, "初始化谷歌广告");
    }

    /**
     * Values sent in the "code" field: 1 when no ad was loaded, 2 when the last load failed, 3
     * when an ad was closed.
     */
    public static int codeLoadFailed = 2;

    public static int codeNotLoaded = 1;

    public static int codeRewarded = 3;

    public void showRewardedAd() {
        // Shows only when an ad object exists and its readiness check passes.
        if (rewardedAd != null && rewardedAd.O000000o()) {
            O000OOo0 callback = new O000OOo0() {


                @Override
                public void O000000o() {
                    Log.d(TAG, "onRewardedAdOpened");
                    evaluateScript("googleAD.ADOpenedHandCallback()");
                }

                @Override
                public void O00000Oo() {
                    Log.d(TAG, "onRewardedAdClosed");
                    // Loading the replacement on close keeps an ad on the way for the next
                    // request; the closed ad is not shown again.
                    rewardedAd = loadRewardedAd();
                    JSONObject obj = new JSONObject();
                    try {
                        // Code 3 is sent on every close, whether or not a reward was earned; the
                        // reward itself goes separately to someOneWatchADSucCallback.
                        obj.put("code", codeRewarded);
                    } catch (Exception e) {
                    }
                    evaluateScript("googleAD.ADCommonHandCallback('" + obj.toString() + "')");
                }

                @Override
                public void O000000o(O000OO reward) {
                    Log.d(TAG, "onUserEarnedReward " + reward.O000000o() + " amount " + reward.O00000Oo());
                    JSONObject obj = new JSONObject();
                    try {
                        // Type and amount are sent as strings, so an amount of 10 becomes "10".
                        obj.put("g_type", reward.O000000o() + "");
                        obj.put("g_amount", reward.O00000Oo() + "");
                    } catch (Exception e) {
                    }
                    evaluateScript("googleAD.someOneWatchADSucCallback('" + obj.toString() + "')");
                }

                @Override
                public void O000000o(int errorCode) {
                    Log.d(TAG, "onRewardedAdFailedToShow " + errorCode);
                    // A failure to show only produces a toast; the script receives no callback for
                    // it.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, "Watch AD fail ! ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            };
            rewardedAd.O000000o(activity, callback);
        } else {
            Log.d(TAG, "The rewarded ad wasn't loaded yet.");
            // Reloads only after a failed load. If the last load succeeded or is still pending, no
            // new load starts.
            if (loadFailed) {
                rewardedAd = loadRewardedAd();
            }
            JSONObject obj = new JSONObject();
            try {
                if (loadFailed) {
                    obj.put("code", codeLoadFailed);
                } else {
                    obj.put("code", codeNotLoaded);
                }
            } catch (Exception e) {
            }
            evaluateScript("googleAD.ADCommonHandCallback('" + obj.toString() + "')");
        }
    }

    /**
     * Cocos2dxJavascriptJavaBridge.evalString is run on the GL thread. Callers embed the JSON
     * inside single quotes in the script text.
     */
    public void evaluateScript(final String script) {
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }


    public O000OOOo loadRewardedAd() {
        // Before initialization completes, this requests SDK initialization again and returns
        // null, which the caller stores as rewardedAd. The completion callback then performs the
        // load.
        if (!adInitialized) {
            O00oOooO.O000000o(activity, this);
            return null;
        }

        O000OOOo rewardedAd = new O000OOOo(activity,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        O000OOo loadCallback = new O000OOo() {

            @Override
            public void O000000o() {
                loadFailed = false;
                loadFailCount = 0;
                Log.i(TAG, "Ad successfully loaded");
            }

            @Override
            public void O000000o(int errorCode) {
                // Every failure sets loadFailed, so the next show request retries the load.
                loadFailed = true;
                loadFailCount ++;
                // Codes 0 and 1, and any code other than 2 or 3, are only logged; codes 2 and 3
                // also show a toast.
                if (errorCode != 0 && errorCode != 1) {
                    if (errorCode == 2) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, "Could not connect to Google AD", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if (errorCode == 3) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, "Could not find Google AD resource", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                Log.d(TAG, "download google ad Fail " + errorCode);
            }
        };
        // The load completes asynchronously, so the returned object is not ready until the success
        // callback runs.
        rewardedAd.O000000o(new O00000o_2.O000000o_2().O000000o(), loadCallback);
        return rewardedAd;
    }

    @Override
    public void O000000o(O00000Oo status) {
        // The flag is set before loading because loadRewardedAd checks it and would otherwise
        // return null.
        adInitialized = true;
        Log.i(TAG, "-----Ad初始化完成" + status.O000000o().toString());
        rewardedAd = loadRewardedAd();
    }
}
