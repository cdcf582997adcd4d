package com.java.teenpatti.defendants;

import android.content.Context;

/**
 * The context that toasts and device lookups use.
 */
public class GameUtil {
    public static Context context;
}
