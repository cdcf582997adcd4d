/*
 * Robolectric tests that launch AppActivity through Host and check its start-up and its
 * script-called methods. Start-up covers the GL view and splash, the stored first-launch flag and
 * the window flags. The called methods cover device lookups gated by permissions, the clipboard,
 * the view intent, toasts, vibration, storage and installed-app checks. The last test checks the
 * order of lifecycle calls reaching SDKWrapper. Each test gets a freshly launched activity, and
 * host.call takes the method name followed by its argument after a space.
 */
package com.belrato.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Host host = new Host();
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        host.launch(0);
        activity = host.activity;
    }

    private ImageView splash() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The GL surface view sits at index 0 of the content view and the splash image at index 1.
        return (ImageView) content.getChildAt(1);
    }

    @Test
    public void launchShowsSplashMakesGlViewAndStoresFirstLaunch() {
        assertSame(activity, AppActivity.instance);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The GL view must carry exactly these six EGL config values from launch.
        assertArrayEquals(new int[]{5, 6, 5, 0, 16, 8}, ((Cocos2dxGLSurfaceView) content.getChildAt(0)).eglConfig);
        assertEquals(1024, splash().getLayoutParams().width);
        assertEquals(1024, splash().getLayoutParams().height);
        assertEquals("10001", AppActivity.getTuiguangid());
        SharedPreferences pref = activity.getSharedPreferences("teenpattibros", Context.MODE_PRIVATE);
        // The lookup defaults to true, so this only passes if launch actually wrote needInstall as
        // false into teenpattibros.
        assertFalse(pref.getBoolean("needInstall", true));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The decor view must hold exactly these six immersive and fullscreen flags, no more and
        // no fewer.
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void getDeviceModelHidesSplash() throws Exception {
        assertEquals(android.os.Build.MODEL, host.call("getDeviceModel"));
        host.report();
        // The splash is hidden after getDeviceModel has been called and host.report() has run.
        assertEquals(View.GONE, splash().getVisibility());
    }

    @Test
    public void getImeiNeedsThePhonePermission() throws Exception {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        // Without the phone-state permission getImei yields an empty string rather than an
        // exception; with it, the telephony shadow's id comes back.
        assertEquals("", host.call("getImei"));
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("356938035643809", host.call("getImei"));
    }

    @Test
    public void getAddressReadsTheLastLocationOnlyWithPermission() throws Exception {
        // Without location permission the answer is "0.0_0.0"; with it, the last known location's
        // two coordinates are joined by an underscore.
        assertEquals("0.0_0.0", host.call("getAddress"));
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("12.5_77.25", host.call("getAddress"));
    }

    @Test
    public void copyPutsTextOrUriOnTheClipboard() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, host.call("copyStr invite code 42"));
        assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // copyStrUrl puts the argument on the clipboard as a Uri item, so getUri is read here
        // instead of getText.
        assertEquals(true, host.call("copyStrUrl https://example.com/room/7"));
        assertEquals("https://example.com/room/7", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
    }

    @Test
    public void openAnotherAppViewsTheUrl() throws Exception {
        host.call("openAnotherApp https://example.com/page");
        Intent started = host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/page", started.getDataString());
    }

    @Test
    public void makeToastShowsFromAnyThread() throws Exception {
        // The call comes from a plain thread with no looper, and the toast is still expected once
        // that thread has ended and host.report() has run.
        Thread other = new Thread(() -> AppActivity.makeToast("from the game thread"));
        other.start();
        other.join();
        host.report();
        assertEquals("from the game thread", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceCalls() throws Exception {
        host.call("callVibration");
        // callVibration vibrates for 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(true, host.call("hasSdcard"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        // hasSdcard is false for read-only storage, not just for absent storage.
        assertEquals(false, host.call("hasSdcard"));
        assertEquals(false, host.call("isWeixinAvilible"));
        host.install("com.tencent.mm");
        // isWeixinAvilible turns true only once the package com.tencent.mm is installed.
        assertEquals(true, host.call("isWeixinAvilible"));
    }

    @Test
    public void lifecyclePassesThroughSdkWrapper() {
        android.os.Bundle state = new android.os.Bundle();
        host.controller.pause().saveInstanceState(state).stop().restart().restoreInstanceState(state).resume();
        activity.onBackPressed();
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        host.controller.pause().stop().destroy();
        java.util.List<String> calls = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKWrapper")) {
            calls.add(item.msg);
        }
        // setGLSurfaceView comes before init at creation, and onStart and onResume appear again
        // after onRestart. Every forwarded call appears once, in the order the controller and the
        // two direct calls drove them.
        assertEquals(java.util.Arrays.asList("setGLSurfaceView", "init", "onStart", "onResume", "onPause", "onSaveInstanceState",
                "onStop", "onRestart", "onStart", "onRestoreInstanceState", "onResume", "onBackPressed", "onConfigurationChanged", "onPause", "onStop",
                "onDestroy"), calls);
    }
}
