/*
 * Drives AppActivity's Google Play calls initGooglePay, googlePay and ChargeConsume against
 * O000000o_2, whose static catalogue, owned purchases and unpaid response each test sets. Every
 * call is followed by report(), so queued store answers run before the googlePaySDK scripts are
 * checked. The order is init and connect, then googlePay. A paid purchase stays in owned until
 * ChargeConsume frees it by its token.
 */
package com.java.belrato.payment;

import static org.junit.Assert.*;

import com.android.billingclient.api.O000000o_2;
import com.android.billingclient.api.O0000Oo;
import com.belrato.game.AppActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String PRICES = "googlePaySDK.localPriceCallback('";
    private static final String PAID = "googlePaySDK.someOnePaySucCallback('";
    private final Host host = new Host();

    @Before
    public void launch() throws Exception {
        // The store state is static and outlives a test, so it is cleared. Only p1 and p3 get
        // prices; p2 has none.
        O000000o_2.catalogue.clear();
        O000000o_2.owned.clear();
        // With response 1, an unpaid screen sends no report. With 6, it reports err_no 6.
        O000000o_2.unpaidResponse = 1;
        O000000o_2.catalogue.put("p1", "1.99");
        O000000o_2.catalogue.put("p3", "3.00");
        host.launch(0);
    }

    private void initAndConnect() throws Exception {
        // Lists p1 and p2 as the products. report() lets the connection answer arrive, and the
        // price script it sends is dropped.
        host.call("initGooglePay [\"p1\",\"p2\"]");
        host.report();
        Host.scripts();
    }

    /** The store's answer to a paid purchase screen: the purchase it now owns. */
    private O0000Oo buyP1() throws Exception {
        initAndConnect();
        // Marks the next purchase screen as paid, so googlePay for p1 leaves exactly one owned
        // purchase.
        O000000o_2.payNextPurchase();
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        Host.scripts();
        assertEquals(1, O000000o_2.owned.size());
        return O000000o_2.owned.values().iterator().next();
    }

    private void assertPurchaseReport(O0000Oo purchase, String script) throws Exception {
        // The report wraps JSON as googlePaySDK.someOnePaySucCallback('...'). Cutting off the
        // prefix and the last two characters leaves the JSON. Its pay_token, signature and receipt
        // must equal the purchase's O00000Oo(), O00000o() and parsed O00000o0().
        assertTrue(script, script.startsWith(PAID) && script.endsWith("')"));
        JSONObject report = new JSONObject(script.substring(PAID.length(), script.length() - 2));
        assertEquals("p1", report.getString("pay_point"));
        assertEquals(purchase.O00000Oo(), report.getString("pay_token"));
        assertEquals(purchase.O00000o(), report.getString("signature"));
        assertEquals(new JSONObject(purchase.O00000o0()).toString(), report.getJSONObject("receipt").toString());
    }

    @Test
    public void initGooglePayReportsKnownPricesAndOwnedPurchases() throws Exception {
        O0000Oo purchase = buyP1();
        host.call("initGooglePay [\"p1\",\"p2\"]");
        host.report();
        List<String> scripts = Host.scripts();
        // Re-initialising reports the owned purchase first. Prices follow only for listed products
        // that have one, here only p1.
        assertEquals(2, scripts.size());
        assertPurchaseReport(purchase, scripts.get(0));
        assertEquals(PRICES + "{\"p1\":\"1.99\"}')", scripts.get(1));
    }

    @Test
    public void googlePayUnpaidReportsFailureUnlessCanceled() throws Exception {
        initAndConnect();
        O000000o_2.unpaidResponse = 6;
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        assertEquals(Arrays.asList("googlePaySDK.payFailUpLoadServer('{\"pay_point\":\"p1\",\"err_no\":\"6\"}')"), Host.scripts());
        O000000o_2.unpaidResponse = 1;
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        assertEquals(0, Host.scripts().size());
        assertEquals(0, O000000o_2.owned.size());
    }

    @Test
    public void googlePayIgnoresProductNotGivenAndToastsProductNotListed() throws Exception {
        initAndConnect();
        O000000o_2.unpaidResponse = 6;
        // p3 has a price but was not given to initGooglePay, so it is ignored without a toast. p2
        // was given but has no price, so it toasts. Neither sends a script.
        host.call("googlePay {\"pay_point\":\"p3\"}");
        host.report();
        assertEquals(0, ShadowToast.shownToastCount());
        host.call("googlePay {\"pay_point\":\"p2\"}");
        host.report();
        assertEquals("not find the goods ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, Host.scripts().size());
    }

    @Test
    public void googlePayPaidReportsPurchase() throws Exception {
        initAndConnect();
        O000000o_2.payNextPurchase();
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        List<String> scripts = Host.scripts();
        assertEquals(1, scripts.size());
        assertPurchaseReport(O000000o_2.owned.values().iterator().next(), scripts.get(0));
    }

    @Test
    public void chargeConsumeFreesOwnedPurchase() throws Exception {
        O0000Oo purchase = buyP1();
        // Consuming with the purchase's own token empties owned.
        host.call("ChargeConsume {\"pay_token\":\"" + purchase.O00000Oo() + "\"}");
        host.report();
        assertEquals(0, O000000o_2.owned.size());
    }

    @Test
    public void badJsonArgumentsDoNothing() throws Exception {
        buyP1();
        PaymentManager manager = AppActivity.chargeGoogle;
        // Each argument is cut short. None of the calls replaces chargeGoogle, sends a script or
        // consumes the purchase.
        host.call("initGooglePay [\"p1\"");
        host.call("googlePay {\"pay_point\":");
        host.call("ChargeConsume {\"pay_token\"");
        host.report();
        assertSame(manager, AppActivity.chargeGoogle);
        assertEquals(0, Host.scripts().size());
        assertEquals(1, O000000o_2.owned.size());
    }

    @Test
    public void purchaseOfOwnedProductReReportsOwnedPurchases() throws Exception {
        O0000Oo purchase = buyP1();
        // Buying p1 again, even with response 6, re-reports the owned purchase instead of a
        // failure.
        O000000o_2.unpaidResponse = 6;
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        List<String> scripts = Host.scripts();
        assertEquals(1, scripts.size());
        assertPurchaseReport(purchase, scripts.get(0));
    }

    @Test
    public void purchaseWhileNotConnectedDoesNothingAndConnects() throws Exception {
        O000000o_2.unpaidResponse = 6;
        // googlePay runs before any connection answer, so it starts no purchase and sends no
        // failure, even with response 6.
        host.call("initGooglePay [\"p1\",\"p2\"]");
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        String prices = PRICES + "{\"p1\":\"1.99\"}')";
        // Each connection request is answered, and each answer reports the prices.
        assertEquals(Arrays.asList(prices, prices), Host.scripts());
        // Losing the connection shows a toast. The next googlePay reconnects and reports prices
        // once, again with no purchase and no second toast.
        O000000o_2.disconnect();
        host.report();
        assertEquals("Could not connect to Google Play", ShadowToast.getTextOfLatestToast());
        host.call("googlePay {\"pay_point\":\"p1\"}");
        host.report();
        assertEquals(Arrays.asList(prices), Host.scripts());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
