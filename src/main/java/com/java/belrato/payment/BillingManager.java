/*
 * Wraps a Play billing client for the payment layer: the constructor connects, and each successful
 * connection queries product details and looks up owned in-app purchases, with both results passed
 * to PaymentManager. This object is also the listener for the product query, purchase updates and
 * consumption, so each asynchronous result arrives in one of its overridden methods. The connected
 * flag gates queries, restores and purchases. When it is false, those calls start a connection
 * attempt instead of doing their work, and the caller has to retry afterwards. Product details are
 * cached by id so launchPurchase can find them.
 */
package com.java.belrato.payment;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.O000000o_2;
import com.android.billingclient.api.O00000o;
import com.android.billingclient.api.O0000O0o;
import com.android.billingclient.api.O0000OOo;
import com.android.billingclient.api.O0000Oo;
import com.android.billingclient.api.O0000Oo0;
import com.android.billingclient.api.O0000o;
import com.android.billingclient.api.O0000o0;
import com.android.billingclient.api.O0000o00;
import com.android.billingclient.api.O00oOooO;

import java.util.HashMap;
import java.util.List;

/**
 * 谷歌支付SDK
 */
class BillingManager implements O0000Oo0, O0000o00, O00oOooO {
    public static final String TAG = "O00000o0";

    /**
     * Set only by the connection callbacks, and read before each query, restore and purchase.
     */
    private boolean connected = false;

    /**
     * Filled by handleProductDetails, keyed by the id each detail object returns. launchPurchase
     * can only buy ids present here, so a purchase tried before the query answers is refused.
     */
    private HashMap<String, O0000o0> productDetails = new HashMap<>();

    protected O000000o_2 billingClient;

    private PaymentManager manager;

    /**
     * PaymentManager.initialize must have set the activity before this runs, because connect
     * builds the client from manager.activity.
     */
    protected BillingManager(PaymentManager manager) {
        this.manager = manager;
        this.connect();
    }


    /***
     * 连接
     */
    private void connect() {
        // The client is built once, with this object registered as its purchase listener, and
        // later reconnects reuse it.
        if (billingClient == null) {
            billingClient = O000000o_2.O000000o(manager.activity)
                    .O000000o().O000000o(this).O00000Oo();
        }
        // Skips the connection request when the flag says the client is already connected.
        if (this.connected)
            return;
        billingClient.O000000o(new com.android.billingclient.api.O00000o0() {

            @Override
            public void O000000o(O0000O0o billingResult) {
                // Result code 0 sets the flag and continues with onConnected. Any other code
                // leaves the flag false and shows that number in a toast.
                if (billingResult.O000000o() == 0) {
                    connected = true;
                    Log.e("isConnected", "true");
                    BillingManager.this.onConnected();
                } else {
                    connected = false;
                    Log.e("isConnected", "false");
                    BillingManager.this.showConnectError(billingResult.O000000o());
                }
            }

            // Second callback: clears the flag and shows a toast, so the next query, restore or
            // purchase starts a new connection.
            @Override
            public void O000000o() {
                connected = false;
                BillingManager.this.showConnectFailed();
                Log.e("onSetupError", "false");
            }
        });
    }


    /**
     * Runs after every successful connection, so products are queried again and owned purchases
     * are reported again after each reconnect.
     */
    private void onConnected() {
        Log.d(TAG, "onSetupSuccess");
        queryProducts();
        restorePurchases();
    }

    private void showConnectError(final int code) {
        // runOnUiThread posts the toast to the UI thread, whichever thread the connection callback
        // runs on.
        manager.activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(manager.activity, "Google Play Connect Fail! Error code: " + code, Toast.LENGTH_SHORT).show();
            }
        });
    }



    public void showConnectFailed() {
        manager.activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(manager.activity, "Could not connect to Google Play", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void queryProducts() {
        if (!connected) {
            this.connect();
        } else {
            // Asks for details of every configured id as the "inapp" type. The answer arrives in
            // O00000Oo below, because this object is passed as the listener.
            O0000o.O000000o_2 params = O0000o.O00000o();
            params.O000000o(manager.productIds).O000000o("inapp");
            billingClient.O000000o(params.O000000o(), this);
        }
    }


    @Override
    public void O00000Oo(O0000O0o billingResult, List<O0000o0> skuDetailsList) {
        // A null list is treated like an error: with code 0 and a null list, onQueryFailed logs 0.
        if (billingResult.O000000o() == 0 && skuDetailsList != null) {
            this.handleProductDetails(skuDetailsList);
        } else {
            onQueryFailed(billingResult.O000000o());
        }
    }

    public void handleProductDetails(List<O0000o0> skuDetailsList) {
        Log.d(TAG, "onQuerySkuSuccess  " + skuDetailsList.size());
        for (O0000o0 skuDetail : skuDetailsList) {
            Log.d(TAG,"onQuerySkuSuccess item  "+skuDetail.O000000o());
            // A later query overwrites entries that have the same key, so cached details are
            // refreshed on each reconnect.
            this.productDetails.put(skuDetail.O00000Oo(), skuDetail);
        }
        // The whole list is passed on unfiltered, and PaymentManager keeps only the ids it knows.
        this.manager.reportProductPrices(skuDetailsList);
    }


    /**
     * 查询失败
     *
     * @param code
     */
    public void onQueryFailed(int code) {
        Log.d(TAG, "onQuerySkuFail  " + code);
    }


    private void restorePurchases() {
        if (!connected) {
            this.connect();
        } else {
            // Unlike the product query, this lookup returns its result directly. Purchases are
            // forwarded only when the result is non-null with code 0, and are otherwise dropped
            // without a log.
            O0000Oo.O000000o_2 queryResult = billingClient.O000000o("inapp");
            if (queryResult != null && queryResult.O00000Oo() == 0) {
                List<O0000Oo> purchases = queryResult.O00000o0();
                // Every owned purchase is reported again, so the script side can see the same
                // token more than once across reconnects.
                this.manager.reportPurchases(purchases);
            }
        }
    }

    public void launchPurchase(final PurchaseRequest request) {
        // When not connected, the request is dropped after a reconnect starts, and the caller must
        // call purchase again.
        if (!connected) {
            Log.d(TAG, "onPurchaseInitError  未初始化404");
            this.connect();
            return;
        }
        // Depends on the product query having completed for this id.
        O0000o0 product = productDetails.get(request.productId);
        if (product == null) {
            Log.d(TAG, "onPurchaseInitError  商品找不到404");
            manager.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(manager.activity, "not find the goods ", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        O00000o flowParams = O00000o.O0000Oo()
                .O000000o(product).O000000o();
        O0000O0o result = billingClient.O000000o(this.manager.activity, flowParams);
        // Code 7 reruns restorePurchases so purchases already held are reported again. Any other
        // nonzero code goes to onPurchaseFailed. Code 0 means the outcome arrives later in the
        // purchase listener below.
        if (result.O000000o() == 7) {
            //补偿登记
            restorePurchases();
        } else if (result.O000000o() != 0) {
            this.manager.onPurchaseFailed(result.O000000o());
        }
    }


    /**
     * Purchase listener: code 0 with a list reports each purchase. Anything else goes to
     * onPurchaseFailed, which only logs code 1.
     */
    @Override
    public void O000000o(O0000O0o billingResult, List<O0000Oo> purchases) {
        if (billingResult.O000000o() == 0 && purchases != null) {
            this.manager.reportPurchases(purchases);
        } else {
            this.manager.onPurchaseFailed(billingResult.O000000o());
        }
    }


    /**
     * Builds the consume parameters from the request token alone; productId is not read here.
     */
    public void consume(PurchaseRequest request) {
        O0000OOo consumeParams =
                O0000OOo.O00000Oo()
                        .O000000o(request.token)
                        .O000000o();
        billingClient.O000000o(consumeParams, this);
    }

    /**
     * Consume callback: only code 0 calls manager.release, and any other code is ignored.
     */
    @Override
    public void O000000o(O0000O0o result, String purchaseToken) {
        if (result.O000000o() == 0) {
            this.manager.release();
        }
    }
}
