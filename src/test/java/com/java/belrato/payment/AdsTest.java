/*
 * Checks the callbacks AppActivity sends for rewarded Google and Unity ads. Static fields on
 * O000OOOo and UnityAds choose the next load error, finish state and show error. Each test calls
 * the ad, runs queued work with report() and compares Host.scripts(). Besides the opened and
 * reward callbacks, ADCommonHandCallback carries a code: 3 completed, 1 nothing ready or skipped,
 * 2 failed.
 */
package com.java.belrato.payment;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.O00000oo.O000OOOo;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String GOOGLE_OPENED = "googleAD.ADOpenedHandCallback()";
    private static final String GOOGLE_REWARD = "googleAD.someOneWatchADSucCallback('{\"g_type\":\"coins\",\"g_amount\":\"10\"}')";

    private final Host host = new Host();

    @Before
    public void resetStandIns() {
        O000OOOo.nextLoadError = null;
        UnityAds.nextFinishState = null;
        UnityAds.nextError = null;
    }

    /**
     * For ("googleAD", 3) this gives googleAD.ADCommonHandCallback('{"code":3}').
     */
    private static String common(String ad, int code) {
        return ad + ".ADCommonHandCallback('{\"code\":" + code + "}')";
    }

    @Test
    public void watchGoogleADShowsLoadedAdThenReportsNoneLoadedUntilTheNewAdLoads() throws Exception {
        host.launch(0);
        Host.scripts();
        // The first call shows the ad loaded at launch and ends with code 3. The second call finds
        // no ad because the reload has not run, so it gives code 1.
        host.call("watchGoogleAD");
        // The close requested a new ad; its load has not run yet.
        host.call("watchGoogleAD");
        host.report();
        assertEquals(Arrays.asList(GOOGLE_OPENED, GOOGLE_REWARD, common("googleAD", 3), common("googleAD", 1)), Host.scripts());
        // report() has now run the reload, so a third call shows an ad again.
        host.call("watchGoogleAD");
        host.report();
        assertEquals(Arrays.asList(GOOGLE_OPENED, GOOGLE_REWARD, common("googleAD", 3)), Host.scripts());
    }

    @Test
    public void watchGoogleADAfterFailedLoadReportsCode2ReloadsAndToastsEachError() throws Exception {
        // Load error 2 at launch shows its toast. The watch call then reports code 2, and the
        // reload it makes fails with error 3.
        O000OOOo.nextLoadError = 2;
        host.launch(0);
        assertEquals("Could not connect to Google AD", ShadowToast.getTextOfLatestToast());
        Host.scripts();
        O000OOOo.nextLoadError = 3;
        host.call("watchGoogleAD");
        host.report();
        assertEquals(Collections.singletonList(common("googleAD", 2)), Host.scripts());
        // The reload was made, and its failure with code 3 has its own toast.
        assertEquals("Could not find Google AD resource", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchUnityADReportsCompletedSkippedFinishErrorAndErrorEvent() throws Exception {
        host.launch(0);
        Host.scripts();
        host.call("watchUnityAD");
        // Each outcome is set just before its call: unset gives 3, SKIPPED gives 1, ERROR gives 2,
        // and a show error event also gives 2.
        UnityAds.nextFinishState = UnityAds.FinishState.SKIPPED;
        host.call("watchUnityAD");
        UnityAds.nextFinishState = UnityAds.FinishState.ERROR;
        host.call("watchUnityAD");
        UnityAds.nextError = UnityAds.UnityAdsError.SHOW_ERROR;
        host.call("watchUnityAD");
        host.report();
        assertEquals(Arrays.asList(common("unityAD", 3), common("unityAD", 1), common("unityAD", 2), common("unityAD", 2)), Host.scripts());
    }

    @Test
    public void watchUnityADWhenNotReadyReportsNothing() throws Exception {
        host.launch(0);
        Host.scripts();
        // When UnityAds is not ready, the call sends no callback at all.
        UnityAds.ready = false;
        host.call("watchUnityAD");
        host.report();
        assertEquals(Collections.emptyList(), Host.scripts());
    }
}
