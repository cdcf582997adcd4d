/*
 * Hosts the Cocos2d-x game view and lets the game reach native services: Facebook and Google
 * sign-in, link and text sharing, rewarded ads, in-app purchases, the clipboard, location,
 * vibration, and picking, capturing, cropping and uploading photos to Alibaba OSS. The static
 * methods reach the activity through the static instance, which onCreate sets only when it runs as
 * its task root. Any result for the script goes back through
 * Cocos2dxJavascriptJavaBridge.evalString, queued with runOnGLThread. For photos, an entry point
 * first sets the shared static state (isCrop, imageUploadPath, playerid) and asks for permissions.
 * onRequestPermissionsResult or autoObtainStoragePermission then creates mService lazily and opens
 * the gallery or camera, and onActivityResult crops the image and uploads it.
 */
package com.belrato.game;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.java.belrato.payment.GoogleAdManager;
import com.java.belrato.payment.PaymentManager;
import com.java.belrato.payment.PurchaseRequest;
import com.java.belrato.payment.UnityAdManager;
import com.java.teenpatti.defendants.AndroidBridge;
import com.java.teenpatti.defendants.DeviceUtil;
import com.java.teenpatti.defendants.GameUtil;
import com.java.teenpatti.defendants.MediaUtil;
import com.java.teenpatti.defendants.PermissionUtil;
import com.java.teenpatti.defendants.ToastUtil;
import com.sdk.manager.ReGeManager;
import com.sdk.manager.SiLoManager;
import com.teenpattibors.game.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Assigned only when onCreate reaches past the isTaskRoot check; every static method below
     * dereferences it, so each throws NullPointerException if called before that.
     */
    public static AppActivity instance;
    public static final int COPYHD = 110;
    public static final int TS = 1;
    /**
     * Request code for the Google sign-in screen; onActivityResult routes this code to
     * handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Created by createSplashImage and hidden by removeSplashImage, which can be called from any
     * thread.
     */
    private static ImageView splashImage;
    /**
     * Keep the last known fix between calls, so getAddress returns "0.0_0.0" until a GPS location
     * has been read at least once.
     */
    private static double Longitude = 0, Latitude = 0;
    public static UnityAdManager unityad;
    /**
     * Set to the capture path after a camera shot succeeds, so it mirrors mCameraImagePath at that
     * moment.
     */
    public static String cropImagePath;
    private GoogleSignInClient mGoogleSignInClient;
    private static final int RC_GET_TOKEN = 9002;
    public static GoogleAdManager googleAD;
    public static LoginManager loginManager;
    public static CallbackManager callbackManager;
    public static ShareDialog shareDialog;
    private static String TAG = "AppActivity";
    /**
     * Null until initGooglePay succeeds; googlePay and ChargeConsume call it inside catch-all
     * blocks, so calls made before that do nothing.
     */
    public static PaymentManager chargeGoogle;
    // 打开相册的请求码
    public static final int REQUEST_GALLERY = 11;
    // 拍照的请求码
    public static final int REQUEST_CAMERA = 12;
    // 裁剪的请求码
    public static final int REQUEST_CROP = 13;
    /**
     * This request code and the one below are matched in onRequestPermissionsResult, where each
     * result lazily creates mService before the gallery or camera opens.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 9;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 8;
    /**
     * Stays empty until a REQUEST_CODE_CROP_IMAGE result saves the cropped bitmap; uploadPictures
     * sends whatever path it holds.
     */
    private static String targetPath = "";
    /**
     * Created in onCreate, on the thread that runs onCreate, so removeSplashImage can post view
     * changes back to that thread.
     */
    private static Handler splashUIHandler;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only messages with what == 1, as sent by makeToast, are shown; msg.obj must be the
            // toast text.
            if (msg.what == 1) {
                Toast.makeText(GameUtil.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
        }

    };
    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    /**
     * Set true by gallery and false by openAlbum.
     */
    private static boolean isImgReq = true;
    /**
     * Prefix of the OSS object key for uploads. gallery and camera reset it to "head/", and
     * openLibrary and openCamera(String) take it from the script's JSON.
     */
    private static String imageUploadPath = "head/";
    /**
     * Appended to each uploaded object name; while still null, String concatenation yields a name
     * ending in "_null.jpg".
     */
    private static String playerid = null;

    SiLoManager siLoManager;

    ReGeManager reGeManager;

    /**
     * Stores a value from the wake-up data in Constants.bindData; onCreate and onNewIntent pass
     * this adapter, and onDestroy clears it.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            appData.O000000o();
            Constants.bindData = appData.O00000Oo();
        }
    };

    private ImageView picture;
    /**
     * Width and height in pixels that MediaUtil.cropImage is asked to produce, together with a 1:1
     * aspect ratio.
     */
    private static final int OUTPUT_X = 200;
    private static final int OUTPUT_Y = 200;
    private Uri imageUri;//原图
    private Uri cropImageUri;//裁剪后的图
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * These three codes (160, 161, 162) share the onActivityResult switch with 1, 2 and 9001, so
     * they must stay distinct from those values.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Chooses whether a gallery or camera result goes through a crop step before upload; gallery
     * and camera set it true, openLibrary and openCamera(String) set it false.
     */
    private static boolean isCrop = true;
    private static String photoName = "cropimg.jpg";
    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    /**
     * Requested again through PermissionUtil when a permission result with request code 2 comes
     * back.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALENDAR,};
    private Uri mCameraUri;
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Fixed crop destination in the external storage root; the gallery flow crops into it, and
     * mCameraImagePath is then pointed at it for the upload.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private File mTmpFile = null;
    private File mCropImageFile = null;
    private String mCameraImagePath;
    /**
     * Created lazily by initOSS on the first photo or upload path; each upload call passes it the
     * object key and the local file path.
     */
    public com.alibaba.O000000o.O000000o_2 mService;
    /**
     * Request codes for the openAlbum flow; they are handled in onActivityResult, a different
     * callback from the permission codes 1 and 2.
     */
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 1;
    public static final int REQUEST_CODE_CROP_IMAGE = 2;
    private Uri cropImage;
    /**
     * Stays false in this class, so openCamera always takes the file-based branch.
     */
    private boolean isAndroidQ = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before the splash is shown, so a later removeSplashImage call always has a
        // handler to post to.
        splashUIHandler = new Handler();
        // The splash view is laid over the GL content at 1024 x 1024 pixels and stays until
        // removeSplashImage hides it.
        addContentView(createSplashImage(), new ViewGroup.LayoutParams(1024, 1024));
        // An activity that is not its task's root returns here, after the splash is added. The
        // static state (instance, callbacks, SDK setup) is left as an earlier root activity set
        // it.
        if (!isTaskRoot()) {
            return;
        }
        instance = this;


        // These static holders must point at this activity before the SDK wrapper and the managers
        // below are initialized, since they reach the activity through them.
        AndroidBridge.activity = this;
        GameUtil.context = this;
        SDKWrapper.getInstance().init(this);
        AndroidBridge.resultData = "";
        // A single callback manager serves both the login callback and the share dialog;
        // onActivityResult forwards every result to it first, so it must exist before any result
        // can arrive.
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The openid and token taken from the login result go to FBAuthSucc, the same path
                // that ReqFBAuth uses for a token that is already valid.
                String openid = loginResult.O000000o().O00000o();
                String token = loginResult.O000000o().O0000o00();
                AppActivity.FBAuthSucc(openid, token);
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged, so the script receives no login callback in
                // these cases.
                Log.e("test", "cancel22");

            }

            @Override
            public void onError(FacebookException error) {
                Log.e("test", "onError:" + error.toString());
            }
        });
        mGoogleSignInClient = new GoogleSignInClient(this);
        googleAD = new GoogleAdManager();
        googleAD.initialize(this);
        //unity广告的初始化
        unityad = new UnityAdManager();
        // Both ad managers are initialized once here; watchGoogleAD and watchUnityAD later only
        // show ads.
        unityad.initialize(this);
        // Reads the whole text of a raw resource through getFromRaw; on any read failure the value
        // becomes an empty string.
        Constants.tuiguangid = getFromRaw();
        shareDialog = new ShareDialog(this);
        // Share results use channel code 1 with event 1 for success, 2 for cancel and 4 for error,
        // the same event numbers shareTofacebook uses for its own failures.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                shareCallback(1, 1);
            }

            @Override
            public void onCancel() {
                shareCallback(1, 2);
            }

            @Override
            public void onError(FacebookException error) {
                shareCallback(1, 4);
            }
        });
        // A deep-link URI that launched the activity is kept in Constants.schemeUrl. Unlike
        // onNewIntent, this path sends no schemeCallback to the script.
        Uri data = getIntent().getData();

        if (data != null) {
            Constants.schemeUrl = data.toString();
            Log.e("LOG_TAG", "error:" + data.toString());
            // Clearing the data means a later getIntent().getData() returns null, so the same link
            // is not handled twice.
            getIntent().setData(null);//禁止二次读取
        }
        OpenInstall.init(this);
        // The wake-up query runs on every creation, while the install query below is guarded by a
        // flag saved in preferences.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        SharedPreferences pref = this.getSharedPreferences("teenpattibros",
                MODE_PRIVATE);
        // The flag lives in the private preferences file "teenpattibros" and defaults to true, so
        // the install query runs on the first launch that reaches this point.
        boolean isNeedInstall = pref.getBoolean("needInstall", true);  //默认为true
        if (isNeedInstall) {
            // The flag is written as false right after the listener is registered, not when
            // onInstall fires, so a launch whose callback never arrives does not retry.
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    appData.O000000o();
                    String bindData = appData.O00000Oo();
                    boolean fromWeb = appData.O00000o0();
                    // Constants.bindData takes the install data only when the fromWeb value is
                    // false; otherwise it keeps whatever the wake-up adapter stored.
                    if (!fromWeb) {
                        Constants.bindData = bindData;
                    }
                }
            });
            //将isNeedInstall设置false，即下次启动时不再触发安装请求
            pref.edit().putBoolean("needInstall", false).apply();
        }
    }

    public ImageView createSplashImage() {
        splashImage = new ImageView(this);
        splashImage.setImageResource(R.drawable.a);
        // FIT_XY stretches the image to the full 1024 x 1024 view, ignoring its own aspect ratio.
        splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return splashImage;
    }

    public static void removeSplashImage() {
        // Posting to splashUIHandler moves the visibility change onto the handler's thread; this
        // needs onCreate to have created the handler, or it throws NullPointerException.
        splashUIHandler.post(new Runnable() {

            @Override
            public void run() {
                if (splashImage != null) {
                    splashImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the navigation and status bars in sticky immersive mode on KitKat and later, looking
     * up each View flag constant by reflection and ORing them together.
     */
    protected void hideVirtualButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION = (int) Cocos2dxReflectionHelper
                        .getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
                int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = (int) Cocos2dxReflectionHelper
                        .getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
                int SYSTEM_UI_FLAG_HIDE_NAVIGATION = (int) Cocos2dxReflectionHelper.getConstantValue(View.class,
                        "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                int SYSTEM_UI_FLAG_FULLSCREEN = (int) Cocos2dxReflectionHelper.getConstantValue(View.class,
                        "SYSTEM_UI_FLAG_FULLSCREEN");
                int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = (int) Cocos2dxReflectionHelper.getConstantValue(View.class,
                        "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
                int SYSTEM_UI_FLAG_LAYOUT_STABLE = (int) Cocos2dxReflectionHelper.getConstantValue(View.class,
                        "SYSTEM_UI_FLAG_LAYOUT_STABLE");
                int flags = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE;

                // setSystemUiVisibility is also called by reflection, with int as its one
                // parameter type; only a NullPointerException from these lookups is caught and
                // logged.
                Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility",
                        new Class[]{Integer.TYPE},new Object[]{flags});

            } catch (NullPointerException e) {
                Log.e(TAG, "hideVirtualButton", e);
            }

        }
    }

    /**
     * Builds a review manager and requests review info asynchronously; only a successful request
     * stores reviewInfo and goes on to popreviewPlay.
     */
    public static void reviewPlay() {
        instance.manager = ReviewManagerFactory.create(instance);
        com.google.android.play.core.tasks.Task<ReviewInfo> request = instance.manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.O00000Oo()) {
                instance.reviewInfo = task.O00000o0();
                Log.e("test", instance.reviewInfo.toString());
                popreviewPlay();
            }
        });
    }

    public static void popreviewPlay() {
        // Depends on reviewPlay having set both manager and reviewInfo on the instance.
        com.google.android.play.core.tasks.Task flow = instance.manager.launchReviewFlow(instance, instance.reviewInfo);
        // The completion listener fires for any outcome and the success listener only on success,
        // so a successful flow sends both callbacks to the script; a failure only logs.
        flow.addOnCompleteListener(task -> {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("test", "addOnCompleteListener");
                    Cocos2dxJavascriptJavaBridge.evalString("googleReview.ReviewCommonHandCallback()");
                }
            });
        });
        flow.addOnSuccessListener(v -> {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("test", "addOnSuccessListener");
                    Cocos2dxJavascriptJavaBridge.evalString("googleReview.ReviewSucCommonHandCallback()");
                }
            });
        });
        flow.addOnFailureListener(e -> {
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("test", "addOnFailureListener");
                }
            });
        });
    }

    //获取地址
    public static String getAddress() {
        // Reads the last GPS fix only when fine location is granted. For a fix at 12.5, 77.25 the
        // result is "12.5_77.25"; without permission or a fix, the previous values are returned.
        if (instance.checkPermissions()) {
            Location location = ((LocationManager) instance.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                Latitude = location.getLatitude();
                Longitude = location.getLongitude();
            }
        }
        return Latitude + "_" + Longitude;
    }

    /**
     * Stores the token server URL that initOSS later hands to the credential provider, so it must
     * be called before the first photo or upload path creates mService.
     */
    public static void initOosService(String stsserver) {
        Constants.stsserver = stsserver;
    }

    /**
     * Builds an OSS client that fetches credentials from Constants.stsserver and wraps it with
     * Constants.BUCKET_NAME. Callers in this class always pass Constants.OSS_ENDPOINT as the
     * endpoint.
     */
    public com.alibaba.O000000o.O000000o_2 initOSS(String endpoint, String bucket) {
        Log.e("test","endpost"+Constants.stsserver);
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Constants.stsserver);
        ClientConfiguration conf = new ClientConfiguration();
        // With 15-second connect and socket timeouts, up to 5 concurrent requests and 2 retries, a
        // failing request can take three attempts before it gives up.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new com.alibaba.O000000o.O000000o_2(oss, Constants.BUCKET_NAME);
    }

    /**
     * Concatenates every line of the raw resource without separators, so lines "ab" and "cd" give
     * "abcd"; any exception yields "".
     */
    public String getFromRaw() {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().openRawResource(R.raw.g))) {
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTuiguangid() {
        return Constants.tuiguangid;
    }

    /**
     * A SecurityException from DeviceUtil.getImei, such as one thrown when the phone-state
     * permission is missing, yields "" rather than an exception for the caller.
     */
    public static String getImei() {
        String imei = "";
        try {
            imei = DeviceUtil.getImei();
        } catch (SecurityException e) {
            imei = "";
        }
        return imei;
    }

    /**
     * Opens the string as an ACTION_VIEW URI; if no installed app can handle it, startActivity
     * throws ActivityNotFoundException to the caller.
     */
    public static void openAnotherApp(String str1) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(str1);
        intent.setData(content_url);
        instance.startActivity(intent);
    }

    public static String getDeviceModel() {
        // Querying the device model also hides the splash screen as a side effect.
        removeSplashImage();
        return Build.MODEL;
    }

    /**
     * Puts the text on the clipboard as plain text; any exception, including one from a null
     * instance, makes it return false instead of throwing.
     */
    public static boolean copyStr(String str) {
        try {
            Log.d("copystr", str);
            ClipboardManager cm = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            cm.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyStrUrl(String str) {
        try {
            Log.d("copyStrUrl", str);
            ClipboardManager cm = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            Uri uri = Uri.parse(str);
            // newUri uses the content resolver to look up the URI's MIME type for the clip;
            // failures are logged and reported as false.
            ClipData clipData = ClipData.newUri(instance.getContentResolver(), "URI", uri);
            cm.setPrimaryClip(clipData);
            return true;
        } catch (Exception e) {
            Log.d("copyStrUrl", e.toString());
            return false;
        }
    }

    /**
     * Sends shareCallback('code','event') to the script on the GL thread. Code 1 is Facebook, 2
     * Telegram and 3 WhatsApp; event 1 is success, 2 cancel, 3 app not installed and 4 error. For
     * example, (3, 3) evaluates cc.vv.anysdkMgr.shareCallback('3','3').
     */
    public static void shareCallback(final int code, final int event) {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.vv.anysdkMgr.shareCallback('"
                            + code + "','" + event + "')");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Expects JSON with "url", "title" and "content"; a missing key throws into the catch below.
     * If the dialog cannot show link content or the url is empty, nothing happens and no callback
     * is sent.
     */
    public static void shareTofacebook(String str) {
        Log.e("test",str);
        boolean isCanSharefacebook = isAppInstall(instance, "com.facebook.katana");
        if (isCanSharefacebook) {
            try {
                JSONObject jsStr = new JSONObject(str);
                String path = jsStr.getString("url");
                String title = jsStr.getString("title");
                String content = jsStr.getString("content");
                // The content string becomes the share hashtag and the title goes to the builder;
                // results arrive through the dialog callback registered in onCreate.
                if (ShareDialog.canShow(ShareLinkContent.class) && !path.equals("")) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(path))
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(content).build())
                            .O00000oo(title)
                            .build();
                    shareDialog.show(linkContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse or share error, a fixed web page is opened in the browser and then
                // event 4 is reported.
                try {
                    Uri uri = Uri.parse("http://www.facebook.com/examplepage");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    instance.startActivity(it);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                shareCallback(1, 4);
            }
        } else {
            shareCallback(1, 3);
        }
    }

    public static void openFacebook() {
        boolean isCanSharefacebook = isAppInstall(instance, "com.facebook.katana");
        if (isCanSharefacebook) {
            try {
                Uri uri = Uri.parse("fb://page/");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                instance.startActivity(it);
            } catch (Exception e) {
                try {
                    Uri uri = Uri.parse("http://www.facebook.com/examplepage");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    instance.startActivity(it);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Both "path" and "content" must be present in the JSON, or the JSONException yields event 4,
     * yet only content is sent as text. Success (3, 1) is reported as soon as the chooser intent
     * starts, not when the message is sent.
     */
    public static void shareToWhatsapp(String str) {
        Log.d("test", str);
        boolean isCanWhatsapp = isAppInstall(instance, "com.whatsapp");
        if (isCanWhatsapp) {
            try {
                JSONObject jsStr = new JSONObject(str);
                String path = jsStr.getString("path");
                String content = jsStr.getString("content");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                instance.startActivity(shareIntent);
                shareCallback(3, 1);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "异常信息:" + e.toString());
                shareCallback(3, 4);
            }
        } else {
            shareCallback(3, 3);
        }
    }

    /**
     * Starts a plain-text send with a fixed message and reports nothing back to the script.
     */
    public static void openWhatsapp() {
        boolean isCanWhatsapp = isAppInstall(instance, "com.whatsapp");
        if (isCanWhatsapp) {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            instance.startActivity(whatsappIntent);
        }
    }

    public static void shareToTelegram(String str) {
        // The storage permission request (code 3) is asynchronous, so the share below goes ahead
        // without waiting for its result.
        ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        Log.d("test", str);
        boolean isCanTelegram = isAppInstall(instance, "org.telegram.messenger");
        if (isCanTelegram) {
            try {
                JSONObject jsStr = new JSONObject(str);
                String path = jsStr.getString("path");
                String content = jsStr.getString("content");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("org.telegram.messenger");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, content);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                instance.startActivity(shareIntent);
                shareCallback(2, 1);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "异常信息:" + e.toString());
                shareCallback(2, 4);
            }
        } else {
            shareCallback(2, 3);
        }
    }

    /**
     * JSONObject.quote escapes the URL into a JavaScript string literal, so quotes or backslashes
     * in it cannot end the call early; a null url becomes the string "null".
     */
    public static void schemeCallback(final String url) {
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.vv.anysdkMgr.schemeCallback("
                            + JSONObject.quote(String.valueOf(url)) + ")");
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns true only when the package manager finds the package; NameNotFoundException is
     * logged and gives false.
     */
    public static boolean isAppInstall(Context context, String pkName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }

    // 谷歌登录
    public static void signIn() {
        // The sign-in result returns through onActivityResult with RC_SIGN_IN and is passed to
        // handleSignInResult.
        Intent signInIntent = instance.mGoogleSignInClient.O000000o();
        instance.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    // 谷歌注销
    private void signOut() {
        // The completion listener is empty, so the sign-out result is ignored.
        mGoogleSignInClient.O00000Oo().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; the catch logs the status code
            // and shows it in a toast, and the script receives nothing.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Log.e("getPhotoUrl", String.valueOf(account.O0000OOo()));

            // Four account values, each escaped with JSONObject.quote, are passed to the script's
            // Google login callback on the GL thread.
            instance.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("googleSDK.onGoogleLoginLoginCallBcak("
                            + JSONObject.quote(String.valueOf(account.O000000o())) + ","
                            + JSONObject.quote(String.valueOf(account.O000000o())) + ","
                            + JSONObject.quote(String.valueOf(account.O00000oO())) + ","
                            + JSONObject.quote(String.valueOf(account.O0000OOo())) + ")");
                }
            });
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.O000000o());
            Toast.makeText(instance, "signInResult:failed code=" + e.O000000o(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The ad is shown on the UI thread because ad views must be created on it; the reward outcome
     * is handled inside GoogleAdManager.
     */
    public static void watchGoogleAD() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                googleAD.showRewardedAd();
            }
        });
    }

    public static void watchUnityAD() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unityad.showRewardedAd();
            }
        });
    }

    /**
     * A current token that passes the check reuses the stored openid and token at once. Otherwise
     * a login with the public_profile permission starts, and its result arrives through the
     * callback registered in onCreate via onActivityResult.
     */
    public static void ReqFBAuth() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.O0000o0O();
        Log.e("test", isLoggedIn + "");
        if (isLoggedIn) {
            Log.e("test", accessToken.O0000o0O()
                    + " "
                    + accessToken.O00000oo().getTime());

            FBAuthSucc(accessToken.O00000o(), accessToken.O0000o00());
        } else {
            Log.e("test", "开始facebook登录！");
            LoginManager.getInstance().O000000o(instance, Arrays.asList("public_profile"));
        }
    }

    /**
     * Both values are placed between single quotes in the script call and run on the GL thread.
     */
    public static void FBAuthSucc(final String openid, final String token) {
        Log.e("test", "fbSDK.onFaceBookLoginLoginCallBcak");
        instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("fbSDK.onFaceBookLoginLoginCallBcak('"
                        + openid + "','"
                        + token + "')");
            }
        });
    }

    /**
     * Expects a JSON array of product ids such as ["gold_1","gold_2"]. Any parse or setup error is
     * swallowed, leaving chargeGoogle as it was.
     */
    public static void initGooglePay(String pay_pointsStr) {
        Log.e("test123", "initGooglePay" + pay_pointsStr);
        try {
            JSONArray pay_pointsArr = new JSONArray(pay_pointsStr);
            ArrayList<String> pay_points = new ArrayList<>();
            for(int i = 0; i < pay_pointsArr.length(); ++i) {
                pay_points.add( pay_pointsArr.getString(i));
            }
            chargeGoogle = new PaymentManager(pay_points);
            chargeGoogle.initialize(instance);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the product id from the "pay_point" key; errors, including a null chargeGoogle, are
     * swallowed without any callback.
     */
    public static void googlePay(String paystr) {
        try {
            JSONObject payinfo_json = new JSONObject(paystr);
            PurchaseRequest purchaseRequest = new PurchaseRequest();
            purchaseRequest.setProductId(payinfo_json.getString("pay_point"));
            chargeGoogle.purchase(purchaseRequest);
        } catch (Exception e) {

        }
    }

    /**
     * Consumes the purchase identified by the "pay_token" key; like googlePay, every error is
     * swallowed.
     */
    public static void ChargeConsume(String paystr) {
        try {
            JSONObject payinfo_json = new JSONObject(paystr);
            PurchaseRequest purchaseRequest = new PurchaseRequest();
            purchaseRequest.setToken(payinfo_json.getString("pay_token"));
            chargeGoogle.consume(purchaseRequest);
        } catch (Exception e) {

        }
    }

    //检查微信应用
    public static boolean isWeixinAvilible() {
        // Walks the full list of installed packages and returns true on the first exact match of
        // the name com.tencent.mm.
        final PackageManager packageManager = instance.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends what = 1 with the text to mHandler, which shows the toast on that handler's thread.
     */
    public static void makeToast(String str) {
        Message message = new Message();
        message.what = 1;
        message.obj = str;
        mHandler.sendMessage(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1, 2 and 3 come from requestAllPower, an unshown request and shareToTelegram, and
        // only 2 acts on the result. The storage and camera codes create mService first.
        switch (requestCode) {
            case 1:
                if (!PermissionUtil.verifyPermissions(grantResults)) {
                    Log.d("tagg", "onCreate errr");
                }
                break;
            case 2: {
                // A result for code 2 triggers a new request for PERMISSIONS, and all three
                // outcome callbacks are left empty.
                PermissionUtil.requestPermissions(instance, PERMISSIONS, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionsDenied(String... permission) {

                    }

                    @Override
                    public void onPermissionsNeverAsk(String... permissions) {

                    }

                    @Override
                    public void onPermissionsGranted() {

                    }
                });
                break;
            }
            case 3: {
                PermissionUtil.verifyPermissions(grantResults);
                break;
            }
            case STORAGE_PERMISSIONS_REQUEST_CODE: {
                if (mService == null) {
                    mService = instance.initOSS(Constants.OSS_ENDPOINT, Constants.BUCKET_NAME);
                }
                // The gallery opens only when the first requested permission,
                // READ_EXTERNAL_STORAGE, was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MediaUtil.openGallery(this, CODE_GALLERY_REQUEST);
                }
                break;
            }
            case CAMERA_PERMISSIONS_REQUEST_CODE: {
                if (mService == null) {
                    mService = instance.initOSS(Constants.OSS_ENDPOINT, Constants.BUCKET_NAME);
                }
                // The camera is opened whatever the grant results were, since
                // autoObtainCameraPermission sends all its requests with this code.
                openCamera();
                break;
            }
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // siLoManager and reGeManager are destroyed only if they were set; the wake-up adapter
        // reference is dropped last.
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        if (siLoManager != null) {
            siLoManager.destroy();
        }
        if (reGeManager != null) {
            reGeManager.destroy();
        }
        wakeUpAdapter = null;
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login and share results are handed to the callback manager before anything
        // else, whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result: the picked image is either cropped into fileCropUri or uploaded at
            // once, depending on isCrop.
            case CODE_GALLERY_REQUEST: {
                // 取消选择时没有返回数据
                if (data == null) {
                    break;
                }
                if (hasSdcard()) {
                    // 创建File对象，用于存储裁剪后的图片，避免更改原图
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The picked content URI is turned into a file path. On Android N and later it
                    // is wrapped in a FileProvider URI with authority Constants.gamepackage +
                    // ".fileprovider", so the crop activity can read it.
                    Uri newUri = Uri.parse(MediaUtil.getPathFromUri(this, data.getData()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(this, Constants.gamepackage + ".fileprovider", new File(newUri.getPath()));
                    }
                    mCameraImagePath = cropImageUri.getPath();


                    // When cropping, mCameraImagePath names the crop output, so the
                    // CODE_RESULT_REQUEST branch later uploads the cropped file.
                    if (isCrop) {
                        mCameraImagePath = cropImageUri.getPath();
                        MediaUtil.cropImage(this, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        // Without a crop, the original image is uploaded under imageUploadPath +
                        // timestamp + "_" + playerid + ".jpg"; for example, prefix "head/" and
                        // player 42 give head/<yyyyMMdd_HHmmss>_42.jpg.
                        mCameraImagePath = MediaUtil.getImagePath(this, data.getData());
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String oosurl = imageUploadPath + timeStamp + "_" + playerid + ".jpg";
                        if (mService != null) {
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mService.O000000o(oosurl, mCameraImagePath);
                                }
                            });
                        }
                    }


                } else {
                    ToastUtil.show(this, "The device does not have an SD card！");
                }
                break;
            }
            case CODE_CAMERA_REQUEST: {
                // Any result other than RESULT_CANCELED or RESULT_OK does nothing.
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Photo canceled", Toast.LENGTH_LONG).show();
                    return;
                } else if (resultCode == RESULT_OK) {


                    // mCameraImagePath was set by openCamera before the capture; the crop reads
                    // and writes the same file URI, so the photo is replaced by its crop.
                    mCameraUri = Uri.fromFile(new File(mCameraImagePath));
                    cropImagePath = mCameraImagePath;
                    if (isCrop) {
                        MediaUtil.cropImage(this, mCameraUri, mCameraUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String oosurl = imageUploadPath + timeStamp + "_" + playerid + ".jpg";
                        if (mService != null) {
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mService.O000000o(oosurl, mCameraImagePath);
                                }
                            });
                        }
                    }
                }
                break;
            }
            // Crop result for the gallery and camera flows; it uploads the file at
            // mCameraImagePath under the same key pattern as the direct uploads.
            case CODE_RESULT_REQUEST: {
                // Any result other than RESULT_CANCELED is treated as a finished crop, and the file
                // named by mCameraImagePath is uploaded.
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "cancel", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Log.e("test", fileCropUri.getTotalSpace() + "qeqeqwe121");
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String oosurl = imageUploadPath + timeStamp + "_" + playerid + ".jpg";
                    if (mService != null) {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mService.O000000o(oosurl, mCameraImagePath);
                            }
                        });
                    }
                }
                break;
            }
            // Result of openAlbum's picker; a picked URI goes on to startCropImage, which returns
            // with REQUEST_CODE_CROP_IMAGE.
            case REQUEST_CODE_CHOOSE_IMAGE: {

                if (resultCode == RESULT_CANCELED) {
                    return;
                }
                if (data.getData() != null) {

                    cropImage = data.getData();

                    startCropImage(cropImage);
                }

            }

            break;
            case REQUEST_CODE_CROP_IMAGE: {


                // Results other than RESULT_OK leave targetPath unchanged.
                if (resultCode == RESULT_OK) {
                    // cropImageUri was set by startCropImage to the file the crop activity wrote;
                    // the decoded bitmap is saved again under the app's files directory.
                    try (InputStream cropped = this.getContentResolver().openInputStream(cropImageUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(cropped);
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        timeStamp += "_" + photoName;

                        String filepath = saveBitmap(timeStamp, bitmap, instance);

                        // saveBitmap returns only the directory, so the file name is appended
                        // here; for example, .../files/images/ plus <timestamp>_cropimg.jpg.
                        targetPath = filepath + timeStamp;

                        Log.e("targetPath", targetPath);
                        // The saved path goes to the script's photo callback, and uploadPictures
                        // later sends this same targetPath.
                        AppActivity.instance.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("JavascriptWindow.onPhotoCallBcak('" + targetPath + "')");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }

                break;
            }
            case RC_SIGN_IN:
                // Builds the sign-in task from the result intent; handleSignInResult reports
                // success or failure.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
                break;
        }
    }

    /**
     * Returns null when the URI cannot be opened; BitmapFactory also returns null for data it
     * cannot decode.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(instance.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into files/images/. The directory path is returned
     * whether or not the folder could be created or the write succeeded.
     */
    private String saveBitmap(String bitName, Bitmap mbitmap, Context context) {
        Log.d("Save Bitmap", "Ready to save picture");
        String filePath = context.getFilesDir() + "/images/";
        Log.d("Save Bitmap", "Save Path=" + filePath);
        //判断文件夹是否存在，不存在则创建
        if (!fileIsExist(filePath)) {
            Log.d("Save Bitmap", "TargetPath isn't exist");
        } else {
            File file = new File(filePath, bitName);
            try {
                FileOutputStream fout = new FileOutputStream(file);
                mbitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                fout.flush();
                fout.close();
                Log.d("Save Bitmap", "The picture is save to your phone!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    //检查该路径是否存在，不存在创建
    private boolean fileIsExist(String filePath) {
        // Returns true if the path exists, otherwise the result of mkdirs, which also creates
        // missing parent folders.
        File f = new File(filePath);
        if (f.exists()) {
            return true;
        } else {
            return f.mkdirs();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        SDKWrapper.getInstance().onNewIntent(intent);

        // Each new intent is checked for wake-up data, as onCreate does for the launch intent.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);

        Uri data = intent.getData();

        if (data != null) {
            // Unlike onCreate, a deep link that arrives while the activity is running is also
            // forwarded to the script at once through schemeCallback.
            intent.setData(null);//禁止二次读取

            Constants.schemeUrl = data.toString();

            Log.e("LOG_TAG", "error:" + data.toString());

            if (Constants.schemeUrl != null) {
                schemeCallback(Constants.schemeUrl);
            }
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        SDKWrapper.getInstance().onRestart();

    }

    @Override
    protected void onStop() {

        super.onStop();

        SDKWrapper.getInstance().onStop();

    }

    @Override
    public void onBackPressed() {

        SDKWrapper.getInstance().onBackPressed();

        super.onBackPressed();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        SDKWrapper.getInstance().onConfigurationChanged(newConfig);

        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);

        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        SDKWrapper.getInstance().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {

        // onStart, onBackPressed, onConfigurationChanged and the instance-state methods notify
        // SDKWrapper before calling super, while the other lifecycle methods call super first.
        SDKWrapper.getInstance().onStart();

        super.onStart();

    }

    /**
     * Only fine location is checked; getAddress skips the GPS read when this returns false.
     */
    private boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    //申请拍照权限
    private void autoObtainCameraPermission() {
        // All five permissions share CAMERA_PERMISSIONS_REQUEST_CODE, so the camera opens when
        // this result arrives, whatever was granted.
        ActivityCompat.requestPermissions(this, new String[]{PERMISSION_CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, CAMERA_PERMISSIONS_REQUEST_CODE);

    }

    /**
     * When read access is already granted, no request is made: mService is created if needed and
     * the gallery opens directly with CODE_GALLERY_REQUEST.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            if (mService == null) {
                mService = instance.initOSS(Constants.OSS_ENDPOINT, Constants.BUCKET_NAME);
            }
            MediaUtil.openGallery(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * Results come back with request code 1, which only logs when a permission was denied.
     */
    public void requestAllPower() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,}, 1);
    }

    /**
     * Crop image
     */
    private void startCropImage(Uri uri) {
        // Builds a crop intent that writes a JPEG to a file instead of returning bitmap data
        // ("return-data" false), so the REQUEST_CODE_CROP_IMAGE branch reads the result from
        // cropImageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // On devices whose manufacturer string contains "HUAWEI", the aspect extras are 9999:9998
        // instead of 1:1.
        if (Build.MANUFACTURER.contains("HUAWEI")) {

            intent.putExtra("aspectX", 9999);
            intent.putExtra("aspectY", 9998);

        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }


        intent.putExtra("scale", true);
        // The output file in the external storage root is deleted and created empty before each
        // crop, so a stale crop from an earlier run cannot be read back.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + photoName);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // This overwrites the cropImageUri that the gallery flow also sets; the last flow started
        // decides which file the REQUEST_CODE_CROP_IMAGE branch reads.
        cropImageUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        Log.e("cropImageUri=>", file.toString());
        Log.e("cropImageUri=>", cropImageUri.toString());

        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

    }

    public static void callVibration() {
        Vibrator vb = (Vibrator) instance.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, so this vibrates for one second.
        vb.vibrate(1000);//设置震动的时长，单位ms
    }

    /**
     * 判断SDCard是否存在
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only mounted storage (MEDIA_MOUNTED_READ_ONLY) also
        // returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    //选择本地文件
    public static void gallery(String playerid) {
        // Gallery avatar flow: the crop is turned on, uploads go under "head/", and the player id
        // is kept for the object name before storage permission is checked.
        isCrop = true;
        imageUploadPath = "head/";

        isImgReq = true;
        AppActivity.playerid = playerid;


        instance.autoObtainStoragePermission();


    }

    //选择本地图片
    public static void openAlbum(String playerid) {
        isImgReq = false;
        AppActivity.playerid = playerid;
        // The permission request is asynchronous, and the picker below starts without waiting for
        // its result.
        instance.requestAllPower();
        Intent intent = new Intent(Intent.ACTION_PICK ,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        instance.startActivityForResult(intent,REQUEST_CODE_CHOOSE_IMAGE);
    }

    //上传图片到Oos
    public static void uploadPictures() {
        // Without read permission, the request uses STORAGE_PERMISSIONS_REQUEST_CODE, whose result
        // opens the gallery rather than retrying this upload.
        if (ContextCompat.checkSelfPermission(
                instance, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            if (instance.mService == null) {
                instance.mService = instance.initOSS(Constants.OSS_ENDPOINT, Constants.BUCKET_NAME);
            }
            if (instance.mService != null) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // Uploads under "club/" rather than imageUploadPath, using targetPath from the
                // last REQUEST_CODE_CROP_IMAGE result; if targetPath is still empty, the upload is
                // given an empty path.
                final String oosurl = "club/" + timeStamp + "_" + playerid + ".jpg";
                instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("objectName", oosurl);
                        Log.e("targetPath", targetPath);
                        instance.mService.O000000o(oosurl, targetPath);
                    }
                });
            }
        }
    }

    public static void camera(String playerid) {
        isCrop = true;
        imageUploadPath = "head/";
        instance.autoObtainCameraPermission();
        // playerid is set after the asynchronous permission request, so it is already in place
        // when the result later opens the camera and onActivityResult names the upload.
        AppActivity.playerid = playerid;
    }

    //选择本地文件
    public static void openLibrary(String jsonstr) {
        // isCrop is cleared before parsing, so even when the JSON is invalid the next gallery
        // result is uploaded without cropping, under the previous path and player id.
        isCrop = false;

        // Reads the upload prefix from "path" and the player id from "player_id"; a missing key
        // throws and leaves the values already stored.
        try {
            JSONObject jsStr = new JSONObject(jsonstr);
            imageUploadPath = jsStr.getString("path");
            playerid = jsStr.getString("player_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        instance.autoObtainStoragePermission();

    }

    //照相
    public static void openCamera(String jsonstr) {
        isCrop = false;

        try {
            JSONObject jsStr = new JSONObject(jsonstr);
            imageUploadPath = jsStr.getString("path");
            playerid = jsStr.getString("player_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        instance.autoObtainCameraPermission();

    }

    /**
     * Launches the camera only when some app can handle the capture intent and a target file could
     * be created; otherwise nothing happens and no result arrives.
     */
    private void openCamera() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 是否有可以处理item的activity
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri photoUri = isAndroidQ ? createImageUri() : null;
            if (!isAndroidQ) {
                File photoFile = null;
                try {
                    // The photo file goes in the app's external Pictures directory. On Android N
                    // and later it is shared through a FileProvider URI with authority
                    // Constants.packageName + ".fileprovider", and before that through a plain
                    // file URI.
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(this, Constants.packageName + ".fileprovider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }
            mCameraUri = photoUri;
            if (photoUri != null) {

                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Read and write grants let the camera app write into the provider URI named by
                // EXTRA_OUTPUT.
                openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivityForResult(openCameraIntent, CODE_CAMERA_REQUEST);
            }
        }
    }

    /**
     * Inserts an empty image row into MediaStore, using external storage when it is mounted and
     * internal storage otherwise, and returns its URI.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Names the file by timestamp alone, with no extension, and returns null when the storage
     * holding it is not mounted, which stops openCamera from launching.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tmpFile = new File(storageDir, timeStamp);
        String state = EnvironmentCompat.getStorageState(tmpFile);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            tmpFile = null;
        }
        return tmpFile;
    }
}
