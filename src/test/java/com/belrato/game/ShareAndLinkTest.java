/*
 * Drives AppActivity's share, open and link calls through Host and checks the intents started and
 * the anysdkMgr callbacks sent to the script runtime. Share outcomes arrive as shareCallback(code,
 * event) strings: the first number follows the target (1 Facebook, 3 WhatsApp, 2 Telegram) and the
 * second the outcome. Which apps exist is set per test with host.install, so the same call is
 * tried with and without the app.
 */
package com.belrato.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class ShareAndLinkTest {
    private final Host host = new Host();

    @Before
    public void launch() throws Exception {
        host.launch(0);
    }

    /**
     * For code 1 and event 2 this gives cc.vv.anysdkMgr.shareCallback('1','2').
     */
    private static String shareCallback(int code, int event) {
        return "cc.vv.anysdkMgr.shareCallback('" + code + "','" + event + "')";
    }

    @Test
    public void shareToFacebookReportsEachAnswerOfTheDialog() throws Exception {
        host.install("com.facebook.katana");
        String share = "shareTofacebook {\"url\":\"https://example.com/r/9\",\"title\":\"Join my table\",\"content\":\"#teenpatti\"}";
        host.call(share);
        // The dialog's intent carries the JSON's url, content and title as its link, hashtag and
        // quote extras.
        Intent dialog = host.nextStarted();
        assertEquals("https://example.com/r/9", dialog.getStringExtra("link"));
        assertEquals("#teenpatti", dialog.getStringExtra("hashtag"));
        assertEquals("Join my table", dialog.getStringExtra("quote"));
        // Each answer goes to the activity last started for a result, so the share is called again
        // before each later answer. OK gives event 1, canceled gives event 2, and OK with an error
        // URI gives event 4.
        host.answer(Activity.RESULT_OK, null);
        host.call(share);
        host.report();
        host.answer(Activity.RESULT_CANCELED, null);
        host.call(share);
        host.report();
        host.answer(Activity.RESULT_OK, "fb://share?error=network");
        assertEquals(Arrays.asList(shareCallback(1, 1), shareCallback(1, 2), shareCallback(1, 4)), Host.scripts());
    }

    @Test
    public void shareToFacebookWithoutTheAppOrWithBadJson() throws Exception {
        // With no Facebook app installed, the call reports event 3 for code 1.
        host.call("shareTofacebook {\"url\":\"https://example.com\"}");
        host.report();
        assertEquals(Collections.singletonList(shareCallback(1, 3)), Host.scripts());
        host.install("com.facebook.katana");
        // With the app installed but unparsable JSON, an intent with the page URL as its data is
        // started and event 4 is reported.
        host.call("shareTofacebook not json");
        assertEquals("http://www.facebook.com/examplepage", host.nextStarted().getDataString());
        assertEquals(Collections.singletonList(shareCallback(1, 4)), Host.scripts());
    }

    @Test
    public void shareToWhatsappAndTelegramSendTheContent() throws Exception {
        // WhatsApp is not installed yet, so this first call reports event 3 for code 3.
        host.call("shareToWhatsapp {\"path\":\"p\",\"content\":\"come play\"}");
        host.install("com.whatsapp");
        host.install("org.telegram.messenger");
        host.call("shareToWhatsapp {\"path\":\"p\",\"content\":\"come play\"}");
        Intent send = host.nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("come play", send.getStringExtra(Intent.EXTRA_TEXT));
        // Without a path, the WhatsApp share reports event 4. The last permission request carries
        // request code 3, and its screen is started before the send to the Telegram package.
        host.call("shareToWhatsapp {\"content\":\"come play\"}");
        host.call("shareToTelegram {\"path\":\"p\",\"content\":\"come play\"}");
        host.report();
        assertEquals(3, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        host.nextStarted(); // the permission request's screen
        assertEquals("org.telegram.messenger", host.nextStarted().getPackage());
        assertEquals(Arrays.asList(shareCallback(3, 3), shareCallback(3, 1), shareCallback(3, 4), shareCallback(2, 1)), Host.scripts());
    }

    @Test
    public void openFacebookAndWhatsappOnlyWhenInstalled() throws Exception {
        host.call("openFacebook");
        host.call("openWhatsapp");
        // Neither app is installed, so neither call starts anything.
        assertNull(host.nextStarted());
        host.install("com.facebook.katana");
        host.install("com.whatsapp");
        host.call("openFacebook");
        assertEquals("fb://page/", host.nextStarted().getDataString());
        host.call("openWhatsapp");
        assertEquals("com.whatsapp", host.nextStarted().getPackage());
    }

    @Test
    public void linksAtLaunchAndWhileRunning() throws Exception {
        // A launch link is kept in Constants.schemeUrl and cleared from the activity's intent.
        host.launch(0, new Intent(Intent.ACTION_VIEW, Uri.parse("teenpatti://room?id=1")));
        assertEquals("teenpatti://room?id=1", Constants.schemeUrl);
        assertNull(host.activity.getIntent().getData());
        // This drops the launch's scripts, so only the running link's callback is compared.
        Host.scripts();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("teenpatti://room?channelCode=c1&room=9"));
        // A link to the running activity is stored and its data cleared. Its query becomes
        // bindData JSON without channelCode, so room=9 gives {"room":"9"}. Its URL is sent to
        // schemeCallback with the slashes escaped as in JSON.
        host.controller.newIntent(link);
        host.report();
        assertNull(link.getData());
        assertEquals("teenpatti://room?channelCode=c1&room=9", Constants.schemeUrl);
        assertEquals("{\"room\":\"9\"}", Constants.bindData);
        assertEquals(Collections.singletonList("cc.vv.anysdkMgr.schemeCallback(\"teenpatti:\\/\\/room?channelCode=c1&room=9\")"), Host.scripts());
    }

    @Test
    public void installDataIsAskedForOnlyAtTheFirstLaunch() throws Exception {
        // bindData is kept while the teenpattibros preferences exist. Clearing them makes the next
        // launch count as a first one, which replaces bindData.
        Constants.bindData = "from an earlier run";
        host.launch(0);
        assertEquals("from an earlier run", Constants.bindData);
        host.activity.getSharedPreferences("teenpattibros", Activity.MODE_PRIVATE).edit().clear().commit();
        host.launch(0);
        assertEquals("", Constants.bindData);
    }
}
