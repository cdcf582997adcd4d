/*
 * Stand-in for the OpenInstall SDK. Wake-up data is read from the link the app was opened with:
 * its query parameter channelCode is the channel and the others, as a JSON object, the bound
 * data. The install request is answered as the service answers when no click matches the
 * install: no channel and no data.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

public class OpenInstall {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null || link.isOpaque()) {
            return;
        }
        JSONObject data = new JSONObject();
        for (String name : link.getQueryParameterNames()) {
            if (!name.equals("channelCode")) {
                try {
                    data.put(name, link.getQueryParameter(name));
                } catch (Exception e) {
                }
            }
        }
        AppData appData = new AppData(link.getQueryParameter("channelCode"), data.toString(), false);
        main.post(() -> adapter.onWakeUp(appData));
    }

    public static void getInstall(AppInstallAdapter adapter) {
        main.post(() -> adapter.onInstall(new AppData("", "", false)));
    }
}
