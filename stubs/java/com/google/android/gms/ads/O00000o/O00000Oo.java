/*
 * Stand-in for Google Mobile Ads' initialization status.
 */
package com.google.android.gms.ads.O00000o;

import java.util.Collections;
import java.util.Map;

public class O00000Oo {
    /** The state of each ad adapter. */
    public Map<String, String> O000000o() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", "READY");
    }
}
