package com.java.teenpatti.defendants;

import android.app.Activity;

/**
 * The activity the script's calls run on, and the last result handed back to the script.
 */
public class AndroidBridge {
    public static Activity activity;
    public static String resultData = "";
}
