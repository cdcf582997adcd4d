/*
 * Robolectric tests of the photo flows the script starts. A flow picks or shoots a photo,
 * sometimes crops it, and either uploads it into Constants.BUCKET_NAME or saves it and passes its
 * path to the script. Tests learn of an upload by polling the OssService log. They take the key
 * from the log line and then read and delete the stored file through Host.oss. The storage
 * permission is asked with request code 9, the camera flow asks with 8, and a repeated ask uses 1.
 */
package com.belrato.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private final Host host = new Host();
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        host.launch(0);
        activity = host.activity;
    }

    /** Waits up to 10 s for an upload log starting with start; returns the key. */
    private String awaitUploadLog(String start) throws InterruptedException {
        // 100 tries at 100 ms give the 10 s limit; the upload finishes on another thread, so the
        // log is polled.
        for (int tries = 0; tries < 100; tries++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OssService")) {
                if (item.msg.startsWith(start)) {
                    // Clearing the log on a match keeps the next wait from seeing this same line.
                    ShadowLog.clear();
                    // In "upload success: room/s_8.jpg ETag E", index 2 of the space split is the
                    // key.
                    return item.msg.split(" ")[2];
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no log " + start);
    }

    /** The next upload, folder/<yyyyMMdd_HHmmss>_<playerId>.jpg: its bytes; the file is removed. */
    private byte[] awaitUpload(String folder, String playerId) throws Exception {
        String key = awaitUploadLog("upload success: ");
        // The key is folder, slash, 8 digits, underscore, 6 digits, underscore, player id, then
        // .jpg, for example head/…_42.jpg.
        assertTrue(key, key.matches(folder + "/\\d{8}_\\d{6}_" + playerId + "\\.jpg"));
        File stored = Host.oss.stored(Constants.BUCKET_NAME, key);
        byte[] bytes = Files.readAllBytes(stored.toPath());
        stored.delete();
        return bytes;
    }

    private static Bitmap jpeg(byte[] bytes) {
        // A JPEG starts with bytes FF D8; the two bytes are joined big-endian and must equal
        // 0xFFD8 before decoding.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void galleryAsksStorageCropsTo200AndUploadsUnderHead() throws Exception {
        host.call("gallery 42");
        // The gallery flow first asks for storage with request code 9.
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        host.answerPermission(true);
        host.answer(Activity.RESULT_CANCELED, null);
        // A cancelled pick ends the flow with no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        host.call("gallery 42");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(activity).callOnActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(host.samplePhoto)));
        Intent crop = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // After a pick the gallery flow starts a crop to 200 × 200, and the uploaded JPEG has that
        // size under head/ with player id 42.
        assertEquals(200, crop.getIntExtra("outputX", 0));
        assertEquals(200, crop.getIntExtra("outputY", 0));
        host.report();
        host.answer(Activity.RESULT_OK, null);
        Bitmap uploaded = jpeg(awaitUpload("head", "42"));
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());

        host.call("gallery 42");
        host.report();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        host.answer(Activity.RESULT_OK, null);
        // If storage is gone by the time the crop answers, the flow shows the SD card toast
        // instead of uploading.
        assertEquals("The device does not have an SD card！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraAsksCameraPermissionCropsInPlaceAndUploads() throws Exception {
        host.call("camera 42");
        // The camera flow asks with request code 8; the two OK answers stand for the shot and then
        // the crop.
        assertEquals(8, shadowOf(activity).getLastRequestedPermission().requestCode);
        host.answerPermission(true);
        host.answer(Activity.RESULT_OK, null);
        host.answer(Activity.RESULT_OK, null);
        Bitmap uploaded = jpeg(awaitUpload("head", "42"));
        assertEquals(200, uploaded.getWidth());
        assertEquals(200, uploaded.getHeight());
        int pixel = uploaded.getPixel(100, 100);
        // The centre pixel must be more blue than red.
        assertTrue(Color.blue(pixel) > Color.red(pixel));

        host.call("camera 42");
        host.report();
        host.answer(Activity.RESULT_CANCELED, null);
        // A cancelled shot shows "Photo canceled".
        assertEquals("Photo canceled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openLibraryAndOpenCameraUploadUncroppedUnderGivenPathAndBadJsonKeepsIt() throws Exception {
        // openLibrary takes JSON with path and player_id. The key starts with the path, here
        // club/, and the picked file is uploaded byte for byte without a crop.
        host.call("openLibrary {\"path\":\"club/\",\"player_id\":\"7\"}");
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        host.answerPermission(true);
        host.answer(Activity.RESULT_OK, null);
        byte[] sample = Files.readAllBytes(host.samplePhoto.toPath());
        assertArrayEquals(sample, awaitUpload("club", "7"));

        host.call("openCamera {\"path\":\"room/\",\"player_id\":\"8\"}");
        host.answerPermission(true);
        host.answer(Activity.RESULT_OK, null);
        // openCamera uploads the shot uncropped at 640 wide, under its own path and player id.
        assertEquals(640, jpeg(awaitUpload("room", "8")).getWidth());

        // Bad JSON keeps the previous path and player id, room/ and 8, so the picked sample
        // uploads under those.
        host.call("openLibrary {bad");
        host.report();
        host.answer(Activity.RESULT_OK, null);
        assertArrayEquals(sample, awaitUpload("room", "8"));
    }

    @Test
    public void openAlbumSavesCropAndUploadPicturesSendsItUnderClub() throws Exception {
        Host.scripts();
        host.call("openAlbum 42");
        host.report();
        host.answer(Activity.RESULT_OK, null);
        host.answer(Activity.RESULT_OK, null);
        String prefix = "JavascriptWindow.onPhotoCallBcak('";
        String script = Host.scripts().get(0);
        // After pick and crop the script gets onPhotoCallBcak with a file under files/images/.
        // Cutting the prefix and the trailing "')" (length − 2) leaves that path.
        assertTrue(script, script.startsWith(prefix + activity.getFilesDir() + "/images/"));
        File saved = new File(script.substring(prefix.length(), script.length() - 2));
        byte[] image = Files.readAllBytes(saved.toPath());
        Bitmap square = jpeg(image);
        // openAlbum saves a 240 × 240 crop.
        assertEquals(240, square.getWidth());
        assertEquals(240, square.getHeight());

        host.call("uploadPictures");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Without storage permission uploadPictures asks for it with code 9 and uploads nothing
        // yet.
        assertEquals(9, asked.requestCode);
        assertArrayEquals(new String[]{STORAGE}, asked.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        host.call("uploadPictures");
        // Once storage is granted, uploadPictures uploads the saved image unchanged under club/
        // with player id 42.
        assertArrayEquals(image, awaitUpload("club", "42"));
    }

    @Test
    public void initOosServiceSetsTheStsServerOfTheNextUpload() throws Exception {
        // After initOosService points at this address the next upload is expected to fail: a
        // failure log, with no object stored under its key.
        host.call("initOosService http://127.0.0.1:1/sts");
        host.call("openLibrary {\"path\":\"head/\",\"player_id\":\"42\"}");
        host.answerPermission(true);
        host.answer(Activity.RESULT_OK, null);
        String key = awaitUploadLog("upload failed: ");
        assertTrue(key, key.startsWith("head/"));
        assertFalse(Host.oss.stored(Constants.BUCKET_NAME, key).exists());
    }

    @Test
    public void permissionAnswersLogAskAgainWithRationaleOrDoNothing() {
        String[] storage = {STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With request code 1, a grant logs nothing under tagg and a denial logs "onCreate errr".
        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowLog.getLogsForTag("tagg").isEmpty());
        activity.onRequestPermissionsResult(1, storage, denied);
        assertEquals("onCreate errr", ShadowLog.getLogsForTag("tagg").get(0).msg);

        ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        host.report();
        // A denial with request code 3 starts no activity and makes no new permission request.
        activity.onRequestPermissionsResult(3, storage, denied);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertSame(before, shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        // With the rationale on, a denial with code 2 asks again for the same permission with code
        // 1.
        activity.onRequestPermissionsResult(2, storage, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, again.requestCode);
        assertArrayEquals(storage, again.requestedPermissions);
    }
}
