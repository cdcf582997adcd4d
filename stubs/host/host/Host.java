/*
 * Stand-in for the Android host (a device, the other apps on it, and the engine's script runtime),
 * on Robolectric: it launches AppActivity, holds a picker, a camera and a crop app, answers the
 * screens and permission requests the app opens, and runs the OSS stand-in server. The start
 * (main) reads the script's calls from standard input, one a line:
 *   METHOD [ARG]          calls AppActivity's public static METHOD with ARG and prints its return value
 *   !install PACKAGE      installs another app
 *   !result CODE [URI]    answers the activity last started for a result with CODE and a data URI
 *                         (the picker's answer without a URI is its sample photo)
 *   !permission grant|deny  answers the last permission request
 *   !link URI             delivers a VIEW intent for URI to the running activity
 * After each line it runs what is queued on the main looper and prints each script sent to
 * evalString, each toast and each activity started.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import com.belrato.game.AppActivity;
import com.belrato.game.Constants;
import com.facebook.AccessToken;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Host {
    public ActivityController<AppActivity> controller;
    public AppActivity activity;
    public static OssServer oss;
    public File samplePhoto;
    // Activities started and not yet taken by nextStarted().
    private final java.util.Deque<Intent> started = new java.util.ArrayDeque<>();
    private ShadowActivity.IntentForResult lastForResult;
    private int toastsSeen;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        launch(Integer.getInteger("oss.port", 9000));
        System.out.println("sample photo for the picker: " + Uri.fromFile(samplePhoto));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                Object result = line.startsWith("!") ? hostLine(line.substring(1)) : call(line);
                if (result != null) {
                    System.out.println("=> " + result);
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            report();
        }
        oss.awaitQuiet(1500, 10000);
        oss.stop();
    }

    /** The device with its apps, the OSS server on port (0: a free one; made once), and the app launched. */
    public void launch(int port) throws Exception {
        launch(port, null);
    }

    /** The same, launched with intent, such as a link. */
    public void launch(int port, Intent intent) throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageState(context.getExternalFilesDir(null).getParentFile(), Environment.MEDIA_MOUNTED);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(12.5);
        location.setLongitude(77.25);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        samplePhoto = new File(Environment.getExternalStorageDirectory(), "DCIM/sample.jpg");
        writeImage(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888), Color.rgb(200, 60, 40), Uri.fromFile(samplePhoto));
        if (oss == null) {
            oss = new OssServer(port, Files.createTempDirectory("oss").toFile());
        }
        // A fresh app process: the SDKs' per-process state starts empty.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        UnityAds.listeners.clear();
        AccessToken.setCurrentAccessToken(null);
        // FileProvider keeps each authority's folders for the process; this device's folders are new.
        java.lang.reflect.Field fileProviderRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileProviderRoots.get(null)).clear();
        Constants.OSS_ENDPOINT = oss.endpoint();
        Constants.stsserver = oss.endpoint() + "/sts";
        controller = Robolectric.buildActivity(AppActivity.class, intent).setup();
        activity = controller.get();
        report();
    }

    /** Calls AppActivity's public static method, written as "METHOD" or "METHOD ARG". */
    public Object call(String line) throws Exception {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(name) && java.lang.reflect.Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == (space < 0 ? 0 : 1)) {
                Object result = space < 0 ? method.invoke(null) : method.invoke(null, line.substring(space + 1));
                return method.getReturnType() == void.class ? null : result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    String hostLine(String line) throws Exception {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "install":
                install(words[1]);
                return null;
            case "result":
                answer(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null);
                return null;
            case "permission":
                answerPermission(words[1].equals("grant"));
                return null;
            case "link":
                controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(words[1])));
                return null;
            default:
                throw new IllegalArgumentException("unknown host line: " + line);
        }
    }

    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Answers the activity last started for a result. With RESULT_OK, a camera or crop screen first
     * writes its image to the output it was given, as those apps do.
     */
    public void answer(int resultCode, String dataUri) throws Exception {
        ShadowActivity.IntentForResult request = lastForResult;
        lastForResult = null;
        Intent intent = request.intent;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (resultCode == Activity.RESULT_OK && output != null) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                writeImage(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888), Color.rgb(40, 90, 200), output);
            } else {
                writeImage(crop(intent), Color.TRANSPARENT, output);
            }
        }
        if (dataUri == null && resultCode == Activity.RESULT_OK && Intent.ACTION_PICK.equals(intent.getAction())) {
            dataUri = Uri.fromFile(samplePhoto).toString();
        }
        Intent data = dataUri == null ? null : new Intent().setData(Uri.parse(dataUri));
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, data);
        report();
    }

    /** The crop app: the centre of the input at the asked aspect, scaled to the asked size. */
    private Bitmap crop(Intent intent) throws Exception {
        Bitmap in = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(intent.getData()));
        int aspectX = intent.getIntExtra("aspectX", 1), aspectY = intent.getIntExtra("aspectY", 1);
        int width = Math.min(in.getWidth(), in.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        Bitmap cropped = Bitmap.createBitmap(in, (in.getWidth() - width) / 2, (in.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(cropped, intent.getIntExtra("outputX", width), intent.getIntExtra("outputY", height), true);
    }

    private void writeImage(Bitmap bitmap, int fill, Uri output) throws Exception {
        if (fill != Color.TRANSPARENT) {
            bitmap.eraseColor(fill);
        }
        if ("file".equals(output.getScheme())) {
            new File(output.getPath()).getParentFile().mkdirs();
        }
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : activity.getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Answers the last permission request: granted or denied. */
    public void answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        report();
    }

    /** Runs what is queued on the main looper, then prints the toasts and activities started. */
    public void report() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Robolectric hands out the started activities newest first.
        ShadowActivity.IntentForResult newest = shadowOf(activity).getNextStartedActivityForResult();
        if (newest != null) {
            lastForResult = newest;
        }
        // Only the newest is answered.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
        java.util.LinkedList<Intent> oldestFirst = new java.util.LinkedList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            oldestFirst.addFirst(next);
        }
        for (Intent next : oldestFirst) {
            System.out.println("started: " + next.toUri(0));
            started.add(next);
        }
    }

    /** The next activity started, after running what is queued; null when there is none. */
    public Intent nextStarted() {
        report();
        return started.poll();
    }

    /** Scripts sent to evalString since the last call. */
    public static java.util.List<String> scripts() {
        java.util.List<String> sent = new java.util.ArrayList<>(Cocos2dxJavascriptJavaBridge.scripts);
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        return sent;
    }
}
