/*
 * Shows rewarded video ads through the Unity Ads SDK and tells the game script the outcome through
 * unityAD.ADCommonHandCallback. initialize registers the listener and then starts the SDK.
 * showRewardedAd plays the placement only when the SDK reports it ready. Outcomes map to codes: 3
 * for completed, 1 for skipped, and 2 for an error finish or an SDK error.
 */
package com.java.belrato.payment;

import android.util.Log;

import com.belrato.game.AppActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class UnityAdManager {

    public static final String TAG = "O0000O0o";

    /**
     * Values sent in the "code" field of every script callback.
     */
    public static int codeError = 2;

    public static int codeSkipped = 1;

    public static int codeCompleted = 3;

    private String gameId = "YOUR_UNITY_GAME_ID";
    /**
     * false asks the SDK for live rather than test ads.
     */
    private Boolean testMode = false;
    private String placementId = "Rewarded_Android";


    public AppActivity activity;

    public void initialize(AppActivity activity){
      this.activity = activity;
      // Each call registers a new listener instance before the SDK is started.
      UnityAds.addListener(new UnityAdsListener());
      UnityAds.initialize(this.activity, gameId, testMode);
        Log.d(TAG,"Initialize unity ads");
    }


    public void showRewardedAd(){
        Log.d(TAG,"DisplayRewardedVideoAd");
        // When the placement is not ready, nothing is shown and the script receives no callback.
        if (UnityAds.isReady(placementId)) {
            Log.d(TAG,"DisplayRewardedVideoAd enter");
            UnityAds.show(activity, placementId);
        }
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            Log.d(TAG,"ready unity ads"+placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.d(TAG,"start unity ads");
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.d(TAG,"COMPLETED unity ads");
            // Each handled finish state sends one code and returns; any other state sends nothing.
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", codeCompleted);
                } catch (Exception e) {
                }
                evaluateScript("unityAD.ADCommonHandCallback('" + obj.toString() + "')");
                return;
            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", codeSkipped);
                } catch (Exception e) {
                }
                evaluateScript("unityAD.ADCommonHandCallback('" + obj.toString() + "')");
                return;
            } else if (finishState.equals(UnityAds.FinishState.ERROR)) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("code", codeError);
                } catch (Exception e) {
                }
                evaluateScript("unityAD.ADCommonHandCallback('" + obj.toString() + "')");
                return;
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.d(TAG,"error unity ads");
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", codeError);
            } catch (Exception e) {
            }
            evaluateScript("unityAD.ADCommonHandCallback('" + obj.toString() + "')");
        }

        /**
         * Posts the script to the GL thread, where the Cocos2d-x bridge is called.
         */
        public void evaluateScript(final String script) {
            AppActivity.instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }
    }
}
