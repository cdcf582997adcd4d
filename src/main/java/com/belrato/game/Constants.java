package com.belrato.game;

/**
 * Values shared between AppActivity and the script. The OSS endpoint, bucket and STS server are
 * settings (system properties oss.endpoint, oss.bucket, oss.sts) whose default is this machine.
 */
public class Constants {
    public static String gamepackage = "com.teenpattibors.game";
    public static String packageName = gamepackage;
    // Data bound to the link that installed or woke the app, from OpenInstall.
    public static String bindData = "";
    // The promotion id read from res/raw/g.
    public static String tuiguangid = "";
    // The latest link the app was opened with.
    public static String schemeUrl = "";
    public static String OSS_ENDPOINT = System.getProperty("oss.endpoint", "http://127.0.0.1:9000");
    public static String BUCKET_NAME = System.getProperty("oss.bucket", "teenpatti");
    public static String stsserver = System.getProperty("oss.sts", OSS_ENDPOINT + "/sts");
}
