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
        return (ImageView) content.getChildAt(1);
    }

    @Test
    public void launchShowsSplashMakesGlViewAndStoresFirstLaunch() {
        assertSame(activity, AppActivity.instance);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertArrayEquals(new int[]{5, 6, 5, 0, 16, 8}, ((Cocos2dxGLSurfaceView) content.getChildAt(0)).eglConfig);
        assertEquals(1024, splash().getLayoutParams().width);
        assertEquals(1024, splash().getLayoutParams().height);
        assertEquals("10001", AppActivity.getTuiguangid());
        SharedPreferences pref = activity.getSharedPreferences("teenpattibros", Context.MODE_PRIVATE);
        assertFalse(pref.getBoolean("needInstall", true));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void getDeviceModelHidesSplash() throws Exception {
        assertEquals(android.os.Build.MODEL, host.call("getDeviceModel"));
        host.report();
        assertEquals(View.GONE, splash().getVisibility());
    }
}
