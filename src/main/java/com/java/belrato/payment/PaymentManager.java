/*
 * Connects Play billing to the game script. It keeps the allowed product ids, owns a
 * BillingManager, and turns billing results into JSON passed to googlePaySDK functions on the GL
 * thread. The constructor fixes the id list, and initialize must follow before any purchase
 * because it stores the activity and creates the billing client. purchase remembers the latest
 * request so a failure report can name its product.
 */
package com.java.belrato.payment;

import android.util.Log;

import com.android.billingclient.api.O0000Oo;
import com.android.billingclient.api.O0000o0;
import com.belrato.game.AppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class PaymentManager {

    public static final String TAG = "O000000o";

    public ArrayList<String> productIds = new ArrayList<>();

    /**
     * Each id maps to 0, and the counts are not changed in this class; the keys act as the set of
     * known ids in reportProductPrices.
     */
    public HashMap<String, Integer> productCounts = new HashMap<>();

    private BillingManager billing;

    /**
     * Holds only the most recent request, so a failure that arrives after a newer purchase started
     * names the newer product.
     */
    private PurchaseRequest pendingPurchase;

    public AppActivity activity;


    /***
     * @param productIds 商品ID数组
     */
    public PaymentManager(ArrayList<String> productIds) {
        // Copies the ids into this manager's own list. A duplicate id is added twice to productIds
        // but becomes a single key in productCounts.
        this.productIds.clear();
        for(String productId : productIds){
            this.productIds.add(productId);
            this.productCounts.put(productId,0);
        }
    }

    public void initialize(AppActivity activity) {
        this.activity = activity;
        this.billing = new BillingManager(this);
    }

    /***
     * 开始购买
     * @param request 请求信息
     */
    public void purchase(final PurchaseRequest request) {
        // Unknown ids are ignored, and the script receives no callback.
        if (productIds.contains(request.productId)) {
            pendingPurchase = request;
            billing.launchPurchase(request);
        }
    }


    public  void  consume(PurchaseRequest request){
        billing.consume(request);
    }


    public void reportProductPrices(List<O0000o0> skuDetails) {
        JSONObject productCurrency = new JSONObject();
        try {
            for (O0000o0 product : skuDetails) {
                if (productCounts.containsKey(product.O00000Oo())) {
                    // Keys are product ids, and products outside the configured ids are skipped.
                    // For example, ids [a, b] with details for a and c produce an object holding
                    // only a.
                    productCurrency.put(product.O00000Oo(), product.O00000oO());
                }
            }
            final String json = productCurrency.toString();
            // Sent even when nothing matched, as "{}".
            AppActivity.instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("googlePaySDK.localPriceCallback('" + json + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 上报支付回调
     */
    public void reportPurchases(List<O0000Oo> purchases) {
        // A null list does nothing; otherwise each purchase is sent in its own script call.
        if (purchases == null) return ;
        for (O0000Oo purchase : purchases) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("pay_point", purchase.O000000o());
                obj.put("pay_token", purchase.O00000Oo());
                obj.put("signature", purchase.O00000o());
                // The receipt string is parsed as JSON. If parsing throws, only that purchase is
                // skipped and the loop continues.
                obj.put("receipt", new JSONObject(purchase.O00000o0()));
                final String json = obj.toString();
                AppActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("googlePaySDK.someOnePaySucCallback('" + json + "')");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /***
     * 购买失败回调
     * @param code
     */
    public void onPurchaseFailed(final int code) {
        // Code 1 is only logged. Other codes reach the script only if a purchase was started
        // through purchase.
        if (code == 1) {
            Log.d(TAG, "onProductBuyFail  Purchase is Canceled");
        } else {
            if (pendingPurchase != null) {
                // pendingPurchase is read when the runnable runs on the GL thread, not when the
                // failure is reported.
                AppActivity.instance.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("pay_point", pendingPurchase.productId);
                            // The error code is sent as a string, so 6 becomes "6".
                            obj.put("err_no", code + "");
                            Log.d(TAG, "onProductBuyFail -> " + obj.toString());
                            Cocos2dxJavascriptJavaBridge.evalString("googlePaySDK.payFailUpLoadServer('" + obj.toString() + "')");
                        } catch (Exception e) {

                        }
                    }
                });
            }
            Log.d(TAG, "onProductBuyFail  response code" + code);
        }
    }

    /***
     * 消耗成功后调用,目前无操作
     */
    public void release() {
    }

}
