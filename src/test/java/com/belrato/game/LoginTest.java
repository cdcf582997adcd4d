/*
 * Robolectric tests of the two logins the script starts. ReqFBAuth and signIn each start a login
 * intent, and host.answer returns a result code with a data string. Host.scripts() gives the
 * script lines the activity has run since it was last read. A Facebook success runs the callback
 * with user id and token, and an unexpired token is reused without a new login. Google sign-in
 * passes id, id, email and photo, or shows a failure toast.
 */
package com.belrato.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Host host = new Host();

    @Before
    public void launch() throws Exception {
        host.launch(0);
    }

    private void facebookAnswers(int resultCode, String data) throws Exception {
        host.call("ReqFBAuth");
        Intent login = host.nextStarted();
        assertEquals("com.facebook.katana.LOGIN", login.getAction());
        // The Facebook login asks for public_profile only.
        assertEquals(Collections.singletonList("public_profile"), login.getStringArrayListExtra("permissions"));
        host.answer(resultCode, data);
    }

    @Test
    public void facebookLoginReachesTheScriptAndItsTokenIsReused() throws Exception {
        facebookAnswers(Activity.RESULT_CANCELED, null);
        // A cancelled login runs no script.
        assertEquals(Collections.emptyList(), Host.scripts());
        // One year is 365 × 24 × 3600 × 1000 = 31,536,000,000 ms. The 365L makes the product long;
        // in int it would overflow.
        long nextYear = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
        facebookAnswers(Activity.RESULT_OK, "fb://login?user_id=1001&access_token=EAAtoken&expires=" + nextYear);
        String loggedIn = "fbSDK.onFaceBookLoginLoginCallBcak('1001','EAAtoken')";
        assertEquals(Collections.singletonList(loggedIn), Host.scripts());
        host.call("ReqFBAuth");
        // With a stored unexpired token no login activity starts, and the callback runs again with
        // the stored id and token.
        assertNull(host.nextStarted());
        assertEquals(Collections.singletonList(loggedIn), Host.scripts());
    }

    @Test
    public void expiredFacebookTokenLogsInAgain() throws Exception {
        // expires=1000 lies far in the past, so the stored token is expired and the next ReqFBAuth
        // starts a new login, which facebookAnswers checks.
        facebookAnswers(Activity.RESULT_OK, "fb://login?user_id=1001&access_token=old&expires=1000");
        Host.scripts();
        facebookAnswers(Activity.RESULT_OK, "fb://login?user_id=1001&access_token=new&expires=" + Long.MAX_VALUE);
        assertEquals(Collections.singletonList("fbSDK.onFaceBookLoginLoginCallBcak('1001','new')"), Host.scripts());
    }

    @Test
    public void googleSignInReachesTheScriptOrShowsTheFailure() throws Exception {
        host.call("signIn");
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", host.nextStarted().getAction());
        host.answer(Activity.RESULT_OK, "google://signin?id=g-77&email=ravi%40example.com&photo=https%3A%2F%2Fexample.com%2Fp.png");
        // The values are double-quoted with slashes escaped as \/, while the %40 and %2F in the
        // answer come through decoded.
        assertEquals(Collections.singletonList("googleSDK.onGoogleLoginLoginCallBcak(\"g-77\",\"g-77\",\"ravi@example.com\",\"https:\\/\\/example.com\\/p.png\")"),
                Host.scripts());
        host.call("signIn");
        host.report();
        host.answer(Activity.RESULT_OK, "google://signin?id=g-78&email=asha%40example.com");
        // A missing photo reaches the script as the text "null".
        assertEquals(Collections.singletonList("googleSDK.onGoogleLoginLoginCallBcak(\"g-78\",\"g-78\",\"asha@example.com\",\"null\")"),
                Host.scripts());
        host.call("signIn");
        host.report();
        host.answer(Activity.RESULT_OK, "google://signin?status=7");
        // An answer carrying a status counts as a failure: a toast shows the code and no script
        // runs.
        assertEquals("signInResult:failed code=7", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), Host.scripts());
    }
}
