package com.java.teenpatti.defendants;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    /**
     * The device id from the telephony service. Throws SecurityException without the phone
     * permission.
     */
    public static String getImei() {
        TelephonyManager tm = (TelephonyManager) GameUtil.context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
