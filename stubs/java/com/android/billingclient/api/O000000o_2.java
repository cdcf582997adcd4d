/*
 * Stand-in for the Play Billing client and the store behind it, which answers unpaid. The store's
 * catalogue (product id -> price) is given by its caller: a test, or the start's setting
 * billing.catalogue ("p1=10.00,p2=20.00"). It holds owned purchases only when a test's own call
 * (payNextPurchase) has made its purchase screen pay; otherwise that screen answers as a user who
 * did not pay, with unpaidResponse (1, user canceled, unless a test sets another code).
 * Consuming an owned purchase succeeds and frees it. Answers come on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class O000000o_2 {
    public static final Map<String, String> catalogue = new LinkedHashMap<>();
    public static final Map<String, O0000Oo> owned = new LinkedHashMap<>();
    public static int unpaidResponse = 1;
    private static boolean payNext;
    private static O000000o_2 latest;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final O0000Oo0 purchasesListener;
    private O00000o0 stateListener;

    static {
        for (String item : System.getProperty("billing.catalogue", "").split(",")) {
            String[] idAndPrice = item.split("=", 2);
            if (idAndPrice.length == 2) {
                catalogue.put(idAndPrice[0], idAndPrice[1]);
            }
        }
    }

    private O000000o_2(O0000Oo0 purchasesListener) {
        this.purchasesListener = purchasesListener;
        latest = this;
    }

    /** A new client builder. */
    public static Builder O000000o(Context context) {
        return new Builder();
    }

    public static class Builder {
        private O0000Oo0 listener;

        /** Enables pending purchases. */
        public Builder O000000o() {
            return this;
        }

        /** The purchases-updated listener. */
        public Builder O000000o(O0000Oo0 listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public O000000o_2 O00000Oo() {
            return new O000000o_2(listener);
        }
    }

    /** The next purchase screen pays. Only a test calls this. */
    public static void payNextPurchase() {
        payNext = true;
    }

    /** The store drops the connection of the client made last. */
    public static void disconnect() {
        latest.stateListener.O000000o();
    }

    /** Connects. */
    public void O000000o(O00000o0 listener) {
        stateListener = listener;
        main.post(() -> listener.O000000o(new O0000O0o(0)));
    }

    /** Queries the details of the catalogue's products among params' ids. */
    public void O000000o(O0000o params, O0000o00 listener) {
        List<O0000o0> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (catalogue.containsKey(sku)) {
                found.add(new O0000o0(sku, catalogue.get(sku)));
            }
        }
        main.post(() -> listener.O00000Oo(new O0000O0o(0), found));
    }

    /** The owned purchases. */
    public O0000Oo.O000000o_2 O000000o(String type) {
        return new O0000Oo.O000000o_2(0, new ArrayList<>(owned.values()));
    }

    /** Opens the purchase screen: 7 when the product is owned already, else 0 and the answer later. */
    public O0000O0o O000000o(Activity activity, O00000o params) {
        String sku = params.product.O00000Oo();
        for (O0000Oo purchase : owned.values()) {
            if (purchase.O000000o().equals(sku)) {
                return new O0000O0o(7);
            }
        }
        boolean pays = payNext;
        payNext = false;
        main.post(() -> {
            if (pays) {
                O0000Oo purchase = buy(sku);
                owned.put(purchase.O00000Oo(), purchase);
                purchasesListener.O000000o(new O0000O0o(0), Collections.singletonList(purchase));
            } else {
                purchasesListener.O000000o(new O0000O0o(unpaidResponse), null);
            }
        });
        return new O0000O0o(0);
    }

    /** Consumes: 0 frees an owned purchase, 8 when the token is not owned. */
    public void O000000o(O0000OOo params, O00oOooO listener) {
        boolean freed = owned.remove(params.token) != null;
        main.post(() -> listener.O000000o(new O0000O0o(freed ? 0 : 8), params.token));
    }

    private static O0000Oo buy(String sku) {
        String token = UUID.randomUUID().toString();
        String json = "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + "}";
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes("UTF-8"));
            return new O0000Oo(sku, token, json, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
