/*
 * Checks which engine callback scripts the reviewPlay call sends when the review request and the
 * review screen succeed or fail. Each test sets the failure fields on ReviewManager, calls
 * reviewPlay, runs the queued main-looper work with report(), and compares the scripts collected
 * since the last Host.scripts() call.
 */
package com.belrato.game;

import static org.junit.Assert.assertEquals;

import com.google.android.play.core.review.ReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private static final String COMPLETED = "googleReview.ReviewCommonHandCallback()";
    private static final String SUCCEEDED = "googleReview.ReviewSucCommonHandCallback()";

    private final Host host = new Host();

    @Before
    public void launch() throws Exception {
        // These failures are static and would carry into the next test, so both are cleared before
        // launch. Host.scripts() then drops what the launch sent, so each test compares only its
        // own scripts.
        ReviewManager.nextRequestFailure = null;
        ReviewManager.nextLaunchFailure = null;
        host.launch(0);
        Host.scripts();
    }

    @Test
    public void reviewPlayReportsCompletedAndSucceeded() throws Exception {
        host.call("reviewPlay");
        host.report();
        assertEquals(Arrays.asList(COMPLETED, SUCCEEDED), Host.scripts());
    }

    @Test
    public void reviewPlayWhenLaunchFailsReportsOnlyCompleted() throws Exception {
        ReviewManager.nextLaunchFailure = new Exception("launch failed");
        host.call("reviewPlay");
        host.report();
        assertEquals(Collections.singletonList(COMPLETED), Host.scripts());
    }

    @Test
    public void reviewPlayWhenRequestFailsReportsNothing() throws Exception {
        ReviewManager.nextRequestFailure = new Exception("request failed");
        host.call("reviewPlay");
        host.report();
        assertEquals(Collections.emptyList(), Host.scripts());
    }
}
