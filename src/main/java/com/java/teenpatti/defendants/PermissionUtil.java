package com.java.teenpatti.defendants;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    // The answer to a repeated request comes back with request code 1, which only checks it.
    private static final int REQUEST_CODE = 1;

    public interface PermissionCallback {
        void onPermissionsGranted();

        void onPermissionsDenied(String... permissions);

        void onPermissionsNeverAsk(String... permissions);
    }

    /**
     * True when there is at least one result and every one is granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Meant for after the user has answered once: a permission still missing whose rationale should
     * be shown was denied and is asked for again; one without a rationale was denied with "never
     * ask again" and is only reported.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    denied.add(permission);
                } else {
                    neverAsk.add(permission);
                }
            }
        }
        if (denied.isEmpty() && neverAsk.isEmpty()) {
            callback.onPermissionsGranted();
            return;
        }
        if (!neverAsk.isEmpty()) {
            callback.onPermissionsNeverAsk(neverAsk.toArray(new String[0]));
        }
        if (!denied.isEmpty()) {
            String[] again = denied.toArray(new String[0]);
            callback.onPermissionsDenied(again);
            ActivityCompat.requestPermissions(activity, again, REQUEST_CODE);
        }
    }
}
