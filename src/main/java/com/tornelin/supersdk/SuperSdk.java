/*
 * Connects a Unity game to Android services: analytics, crash reporting, attribution, ads,
 * consent, Play Games sign-in and achievements, in-app review, performance traces, notifications
 * and share or mail intents. Unity calls the static sdk_* entry points with strings, usually JSON.
 * Most of them post work to the UI thread and reply through callUnity, which wraps a function id
 * and a response into JSON. That JSON goes to the GameObject path stored by sdk_set_listener. The
 * host activity must forward its lifecycle: onCreate fills the static clients, activity and ad
 * manager that the rest reads, and onDestroy stops traces and nulls the clients. Asynchronous Task
 * results come back through the on* listener methods, which forward to private handle* methods.
 */
package com.tornelin.supersdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.safedk.android.utils.Logger;
import com.tenjin.android.TenjinSDK;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ads.AdManager;
import ads.BannerAd;
import ads.ConsentUpdateHandler;
import ads.InterstitialAdHolder;
import ads.RewardedAdHolder;
import ads.SdkInitHandler;

import app.display.NotchScreenManager;

import notifications.ChannelFactory;

import org.json.JSONException;
import org.json.JSONObject;

import model.CustomEvent;
import model.FeedbackInfo;
import model.IapEvent;
import model.NativeInfo;
import model.UnityMessage;

/**
 * Every member is static, so the class is one process-wide bridge whose state lives until
 * onDestroy clears it or a later onCreate replaces it.
 */
public final class SuperSdk {
    public static final String TAG = "SuperSdk";

    /**
     * Name of the Unity object that receives callbacks. While it is null or empty, callUnity drops
     * every message, including GameResume and the init reply, if they are sent before Unity calls
     * sdk_set_listener.
     */
    private static String _listenerPath;
    /**
     * Filled once by initNativeInfo during onCreate; its two offset fields are recomputed on every
     * sdk_get_native_info query.
     */
    public static final NativeInfo nativeInfo = new NativeInfo();

    /**
     * Values for the "ret" field of replies; this class itself only sends RET_SUCCESS and
     * RET_FAILED.
     */
    public static final int RET_SUCCESS = 0;
    public static final int RET_UNREALIZED = 1;
    public static final int RET_CANCEL = 2;
    public static final int RET_FAILED = 3;

    /**
     * Sent as "funcId" so Unity can route each reply; every unsolicited notice (GameResume,
     * GamePause, BackPressed, LaunchReviewSuccess, UpdateFCMToken) uses FUNC_ID_CUSTOM.
     */
    public static final int FUNC_ID_INIT = 1;
    public static final int FUNC_ID_LOGIN = 2;
    public static final int FUNC_ID_LOGOUT = 3;
    public static final int FUNC_ID_EXIT = 4;
    public static final int FUNC_ID_PAY = 5;
    public static final int FUNC_ID_SHARE = 6;
    public static final int FUNC_ID_CUSTOM = 7;

    /**
     * Fixed values copied into nativeInfo by initNativeInfo and reported to Unity unchanged.
     */
    public static final String PUBLISHER = "examplestudio";
    public static final String CHANNEL = "GooglePlay";
    public static final boolean AD_ENABLE = true;
    public static final boolean PAY_ENABLE = true;

    /**
     * Set by onCreate and read by nearly every method; the sdk_* entry points call runOnUiThread
     * on it without a null check, so onCreate must run before Unity calls them.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    /**
     * The analytics, crash and attribution clients are null before onCreate and after onDestroy;
     * each user checks for null and quietly skips its work.
     */
    @SuppressLint("StaticFieldLeak")
    public static FirebaseAnalytics analytics;
    @SuppressLint("StaticFieldLeak")
    public static FirebaseCrashlytics crashlytics;
    @SuppressLint("StaticFieldLeak")
    public static TenjinSDK tenjin;
    /**
     * Built in onCreate from the application context and nulled in onDestroy; showReview returns
     * early while it is null.
     */
    private static ReviewManager _reviewManager;

    /**
     * At most one running trace per name: startTrace stops and replaces an existing entry, and
     * stopTrace removes it, so a name can be reused after stopping.
     */
    private static final Map<String, Trace> _traceMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Ad manager built in onCreate with the debug flag and nulled in onDestroy; every lifecycle,
     * custom-event and setVip path checks it for null first.
     */
    @SuppressLint("StaticFieldLeak")
    public static AdManager adUtils;

    /**
     * Order matters here. The activity must be stored before initNativeInfo, because the package
     * helpers read the static field. nativeInfo.isDebug must be set before AdManager is built,
     * because the constructor receives it.
     */
    public static void onCreate(Activity activity) {
        SuperSdk.activity = activity;
        // Drops any leftover entries without stopping them; onDestroy normally stops and clears
        // them already.
        _traceMap.clear();

        // Uses the application context for the review manager when there is one, otherwise the
        // activity itself.
        Context context = null;
        Context application = activity.getApplicationContext();
        if (null != application) {
            context = application;
        } else {
            context = activity;
        }

        _reviewManager = ReviewManagerFactory.create(context);

        // The same manager later supplies the notch rect that getStatusBarHeight reports as the
        // top offset.
        NotchScreenManager.getInstance().enableNotchDisplay(SuperSdk.activity);
        initNativeInfo();
        analytics = FirebaseAnalytics.getInstance(activity);
        crashlytics = FirebaseCrashlytics.getInstance();
        // Connects once at startup; onResume connects again on every return to the foreground.
        tenjin = TenjinSDK.getInstance(SuperSdk.activity, "YOUR_TENJIN_API_KEY");
        tenjin.connect();

        adUtils = new AdManager(SuperSdk.activity, nativeInfo.isDebug);

        // Starts the UMP consent request. In the library's signature, ConsentUpdateHandler is the
        // success listener and SdkInitHandler is the failure listener.
        if (adUtils.debugLogging) Log.d("AdUtils", "初始化UMP...");
        ConsentInformation consentManager = UserMessagingPlatform.getConsentInformation(adUtils.activity);
        ConsentRequestParameters.Builder params = new ConsentRequestParameters.Builder();
        params.setTagForUnderAgeOfConsent(false);
        if (adUtils.debugLogging) Log.d("AdUtils", "request ConsentInfoUpdate...");
        consentManager.requestConsentInfoUpdate(adUtils.activity, params.build(), new ConsentUpdateHandler(adUtils, consentManager), new SdkInitHandler(adUtils));

        // Notification channels exist only from API 26, so older devices skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = activity.getString(R.string.channel_name);
            String description = activity.getString(R.string.channel_description);
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(ChannelFactory.create(name, description));
        }

        // Runs last; on Android 13 and above it may show the system permission prompt over the
        // game.
        askNotificationPermission(activity);
    }

    public static void onStart() {
        // 执行到这里有两种情况：
        // 1.进入游戏
        // 2.按home键回来。
        UnityMessage message = new UnityMessage();
        // Type 0 with only a name; Unity gets it only if sdk_set_listener has already stored a
        // path.
        message.type = 0;
        message.name = "GameResume";
        callUnity(FUNC_ID_CUSTOM, message.toJson());

        // Unity is told first, then the ad manager; the null check covers calls after onDestroy.
        if (adUtils != null) adUtils.onStart();
    }

    public static void onResume() {
        // Reconnects attribution each time the app resumes; after onDestroy the client is null and
        // this is skipped.
        if (tenjin != null) {
            tenjin.connect();
        }
        if (adUtils != null) adUtils.onResume();
    }

    public static void onPause() {
        if (adUtils != null) adUtils.onPause();
    }

    public static void onStop() {
        // 执行到这里有两种情况：
        // 1.按home键，进入后台
        // 2.退出游戏
        UnityMessage message = new UnityMessage();
        // Mirror of the GameResume notice in onStart.
        message.type = 0;
        message.name = "GamePause";
        callUnity(FUNC_ID_CUSTOM, message.toJson());

        if (adUtils != null) adUtils.onStop();
    }

    // activity回收，或者正在kill进程的时候
    public static void onDestroy() {
        // The static activity field is not cleared here, unlike the clients below.
        analytics = null;
        crashlytics = null;
        tenjin = null;
        _reviewManager = null;

        // The ad manager loses its activity reference before its own teardown. The manager is then
        // dropped, so later lifecycle, custom and setVip calls skip ads entirely.
        if (adUtils != null) adUtils.activity = null;
        if (adUtils != null) adUtils.onDestroy();
        adUtils = null;

        //终止所有已开启的性能跟踪。
        // Stops every trace still running so none outlives the activity. onCreate also clears the
        // map. Unity starts and stops traces on its own thread, so the walk holds the map's lock.
        synchronized (_traceMap) {
            for (Trace one : _traceMap.values()) {
                if (one != null) {
                    one.stop();
                }
            }
            _traceMap.clear();
        }
    }

    public static void onBackPressed() {
        // Only notifies Unity; nothing here finishes the activity, so back handling is up to the
        // game.
        UnityMessage message = new UnityMessage();
        message.type = 0;
        message.name = "BackPressed";
        callUnity(FUNC_ID_CUSTOM, message.toJson());
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The parameter is ignored; the work is posted to the UI thread through the static activity.
     */
    public static void sdk_init(String param) {
        activity.runOnUiThread(() -> onInit());
    }

    public static void onInit() {
        handleInit();
    }

    /**
     * Asks for the FCM token asynchronously, and the token reaches Unity later through onFcmToken.
     * The init reply is sent right away and always reports success. Ads are then unsuppressed,
     * marked consent-ready and loaded, which replaces any value setVip stored while consent was
     * not ready.
     */
    private static void handleInit() {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnCompleteListener(task -> onFcmToken(task));

        // fire callback
        JSONObject resp = new JSONObject();
        try {
            resp.put("ret", RET_SUCCESS);
            // Android's JSONObject.put with a null value removes the key, so the reply is just
            // {"ret":0}. callUnity then sends {"funcId":1,"resp":"{\"ret\":0}"}.
            resp.put("error", null);
            resp.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callUnity(FUNC_ID_INIT, resp.toString());

        if (adUtils != null) {
            adUtils.adsSuppressed = false;
            adUtils.consentReady = true;
            adUtils.loadAds();
        }
    }

    /**
     * Posts to the UI thread; the parameter is the login request JSON.
     */
    public static void sdk_login(String param) {
        activity.runOnUiThread(() -> onLogin(param));
    }

    public static void onLogin(String param) {
        handleLogin(param);
    }

    public static void sdk_logout(String param) {
    }

    /**
     * Expects JSON such as {"type":1,"cache":true}. Only type 1 starts Play Games sign-in. Any
     * other type, including the default 0 left by unparsable input, returns without any callback
     * to Unity.
     */
    private static void handleLogin(String param) {
        try {
            int type = 0;
            boolean cache = false;
            // Parsing stops at the first bad field, but values read before it are kept: a valid
            // "type" with a malformed "cache" still signs in.
            try {
                JSONObject jsonObj = new JSONObject(param);
                if (jsonObj.has("type")) {
                    type = jsonObj.getInt("type");
                }
                if (jsonObj.has("cache")) {
                    cache = jsonObj.getBoolean("cache");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // type 1: Google Play Games
            if (1 == type) {
                GamesSignInClient client = PlayGames.getGamesSignInClient(activity);
                // login && fire callback
                client.signIn().addOnCompleteListener(task -> onLoginResult(task));
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void onLoginResult(Task task) {
        handleLoginResult(task);
    }

    /**
     * Replies only when the Task succeeded: RET_SUCCESS if the result is authenticated, otherwise
     * RET_FAILED. A failed Task sends no reply at all, so Unity must not wait for one.
     */
    private static void handleLoginResult(Task task) {
        try {
            if (task.isSuccessful()) {
                AuthenticationResult authenticationResult = (AuthenticationResult) task.getResult();
                int ret = authenticationResult.isAuthenticated() ? RET_SUCCESS : RET_FAILED;

                // fire callback
                JSONObject resp = new JSONObject();
                try {
                    resp.put("ret", ret);
                    resp.put("error", null);
                    resp.put("data", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callUnity(FUNC_ID_LOGIN, resp.toString());
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public static void sdk_pay(String param) {
    }

    public static void onLaunchReview(Task task) {
        handleLaunchReview(task);
    }

    /**
     * Last step of the review chain; it reports LaunchReviewSuccess only when the launch Task
     * succeeded and an activity is still set.
     */
    private static void handleLaunchReview(Task task) {
        if (task.isSuccessful()) {
            if (activity != null) {
                UnityMessage message = new UnityMessage();
                message.type = 0;
                message.name = "LaunchReviewSuccess";
                callUnity(FUNC_ID_CUSTOM, message.toJson());
            }
        }
    }

    public static void onReviewInfo(Task task) {
        handleReviewInfo(task);
    }

    /**
     * Middle step of the chain started by showReview: requestReviewFlow, then here
     * launchReviewFlow, then onLaunchReview. A failure at either step sends nothing to Unity.
     */
    private static void handleReviewInfo(Task task) {
        if (task.isSuccessful()) {
            if (activity != null) {
                Task<Void> flow = _reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
                flow.addOnCompleteListener(result -> onLaunchReview(result));
            }
        }
    }

    public static void sdk_submit_role(String param) {
    }

    public static void sdk_exit(String param) {
    }

    public static void sdk_share(String param) {
        // Posts to the UI thread; the JSON parameter goes to handleShare.
        activity.runOnUiThread(() -> onShare(param));
    }

    public static void onShare(String param) {
        handleShare(param);
    }

    /**
     * Malformed JSON only prints a stack trace; the share still goes ahead with the fixed text
     * built below.
     */
    private static void handleShare(String params) {
        String imagePath = "";
        try {
            JSONObject jsonObj = new JSONObject(params);
            String title = jsonObj.has("title") ? jsonObj.getString("title") : "title";
            String summary = jsonObj.has("summary") ? jsonObj.getString("summary") : "summary";
            String targetUrl = jsonObj.has("targetUrl") ? jsonObj.getString("targetUrl") : "targetUrl";
            imagePath = jsonObj.has("imagePath") ? jsonObj.getString("imagePath") : "imagePath";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Text combines a fixed phrase with a store listing link built from this app's package
        // name.
        String summary = "build your airline empire! https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, summary);

            // No chooser is wrapped around the intent. An exception from the launch is swallowed,
            // so the callback below reports RET_SUCCESS whether or not a share target opened.
            startActivitySafe(activity, sendIntent);
        } catch (Exception ex) {
        }

        // fire callback
        JSONObject resp = new JSONObject();
        try {
            resp.put("ret", RET_SUCCESS);
            resp.put("error", null);
            resp.put("data", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callUnity(FUNC_ID_SHARE, resp.toString());
    }

    /**
     * Any later callUnity goes to this object; an empty or null value turns all callbacks off.
     */
    public static void sdk_set_listener(String param) {
        _listenerPath = param;
    }

    /**
     * Parses on the calling thread and posts only the finished event. Example:
     * {"key":"ad_show_rewarded","extra1":2,"extra4":"Shop"} gives intExtra 2 and stringExtra
     * "Shop", so showRewardedAd(2, "Shop") runs.
     */
    public static void sdk_custom(String param) {
        CustomEvent customEvent = new CustomEvent();
        try {
            JSONObject jsonObj = new JSONObject(param);
            // A missing "key" throws here, which skips all later fields; the event is still
            // posted.
            customEvent.key = jsonObj.getString("key");
            if (jsonObj.has("value")) {
                jsonObj.getString("value");
            }
            if (jsonObj.has("extra1")) {
                customEvent.intExtra = jsonObj.getInt("extra1");
            }
            if (jsonObj.has("extra2")) {
                customEvent.boolExtra = jsonObj.getBoolean("extra2");
            }
            // getDouble throws on a non-numeric "extra3", which ends parsing before "extra4" is
            // read, so field order matters.
            if (jsonObj.has("extra3")) {
                jsonObj.getDouble("extra3");
            }
            if (jsonObj.has("extra4")) {
                customEvent.stringExtra = jsonObj.getString("extra4");
            }
            if (jsonObj.has("extras")) {
                jsonObj.getString("extras");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(() -> onCustom(customEvent));
    }

    public static void onCustom(CustomEvent customEvent) {
        handleCustom(customEvent);
    }

    /**
     * Keys match case-insensitively and unknown keys are ignored. The banner key uses boolExtra as
     * visibility; the two show keys pass intExtra and stringExtra.
     */
    private static void handleCustom(CustomEvent customEvent) {
        if ("ad_show_banner".equalsIgnoreCase(customEvent.key)) {
            if (adUtils != null) {
                adUtils.setBannerVisible(customEvent.boolExtra);
            }
        } else if ("ad_show_rewarded".equalsIgnoreCase(customEvent.key)) {
            if (adUtils != null) {
                adUtils.showRewardedAd(customEvent.intExtra, customEvent.stringExtra);
            }
        } else if ("ad_show_interstitial".equalsIgnoreCase(customEvent.key)) {
            if (adUtils != null) {
                adUtils.showInterstitialAd(customEvent.intExtra, customEvent.stringExtra);
            }
        }
    }

    /**
     * Only "ad_check_rewarded" is recognised. It returns true when the rewarded holder at index 0
     * exists and reports ready; every other name returns false.
     */
    public static boolean sdk_call_function_with_bool_return(String function, String param) {
        if ("ad_check_rewarded".equalsIgnoreCase(function)) {
            // An empty or null param becomes "0", and unparsable text is ignored.
            if (param == null || param.isEmpty()) param = "0";
            int placementId = 0;
            try {
                placementId = Integer.parseInt(param);
            } catch (Exception e) {

            }

            if (adUtils == null) return false;
            RewardedAdHolder holder = adUtils.getRewardedAdHolder(0);
            return holder != null && holder.isReady();
        }

        return false;
    }

    public static int sdk_call_function_with_int_return(String param, String result) {
        return 0;
    }

    public static float sdk_call_function_with_float_return(String param, String result) {
        return 0.0f;
    }

    /**
     * Only "sdk_get_native_info" returns data; every other name returns an empty string. The
     * offsets are recalculated on each call, so they follow the current notch and screen.
     */
    public static String sdk_call_function_with_string_return(String param, String result) {
        if ("sdk_get_native_info".equalsIgnoreCase(param)) {
            // Example: a notch rect with top 0 and bottom 80 gives topOffsetPx 80; without a notch
            // it is 0.
            nativeInfo.topOffsetPx = getStatusBarHeight();

            nativeInfo.bottomOffsetPx = 0;
            // getAdaptiveSize returns a height in dp, and dpToPx converts it to pixels; for
            // instance, 50 dp on a 3.0-density screen adds 150.
            nativeInfo.bottomOffsetPx += AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
            nativeInfo.bottomOffsetPx += 0;

            JSONObject resp = new JSONObject();
            try {
                resp.put("publisher", nativeInfo.publisher);
                resp.put("channel", nativeInfo.channel);
                resp.put("versionCode", nativeInfo.versionCode);
                resp.put("versionName", nativeInfo.versionName);
                resp.put("isDebug", nativeInfo.isDebug);
                resp.put("adEnable", nativeInfo.adEnable);
                resp.put("payEnable", nativeInfo.payEnable);
                resp.put("topOffsetPx", nativeInfo.topOffsetPx);
                resp.put("bottomOffsetPx", nativeInfo.bottomOffsetPx);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return resp.toString();
        }

        return "";
    }

    /**
     * Unlike the other dispatchers, names match case-sensitively here, and a null function throws
     * NullPointerException from the String switch.
     */
    public static void sdk_call_function_with_void_return(String function, String param) {
        switch (function) {
            case "start_trace":
                startTrace(param);
                return;
            case "stop_trace":
                stopTrace(param);
                return;
            case "unlock_achievement":
                try {
                    // An unparsable id is recorded through logException; a numeric id outside
                    // 1..10 just does nothing in unlockAchievement.
                    int id = Integer.parseInt(param);
                    unlockAchievement(id);
                } catch (Exception e) {
                    logException(e);
                }
                return;
            case "feedback":
                // Expects {"userId":...,"message":...}. If "message" is missing, the mail opens
                // without a body; if "userId" is missing, feedBack returns.
                if (param != null && !param.trim().isEmpty()) {
                    FeedbackInfo info = new FeedbackInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(param);
                        info.userId = jsonObject.getString("userId");
                        info.message = jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    feedBack(info);
                }
                return;
            case "show_review":
                showReview();
                return;
            case "show_terms":
                showTerms();
                return;
            case "show_privacy":
                showPrivacy();
                return;
            case "show_ad_debugger":
                // The ad debugger opens only in debuggable builds.
                if (adUtils != null && isDebug()) {
                    adUtils.showAdDebugger();
                }
                return;
            case "log_event": {
                // Example: {"name":"level_up","attribution":false,"bundle":{"level":3}}.
                // "attribution" is read before "bundle", so when it is missing the throw skips
                // copying the bundle and the event is logged with no parameters.
                if (param == null || param.trim().isEmpty()) return;

                boolean attribution = false;
                String name = null;
                Map<String, Object> keyValues = null;
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    name = jsonObject.getString("name");
                    keyValues = new HashMap<>();
                    attribution = jsonObject.getBoolean("attribution");

                    if(jsonObject.has("bundle")) {
                        JSONObject bundle = jsonObject.getJSONObject("bundle");
                        Iterator iterator = bundle.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            // org.json yields Integer, Long, Double, Boolean, String or nested
                            // objects here; map2Bundle keeps only numbers and strings and drops
                            // the rest with a warning.
                            Object value = bundle.get(key);
                            keyValues.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If parsing failed before "name" was read, the name is null and logEvent returns
                // without logging.
                logEvent(name, keyValues, attribution);
                return;
            }
            case "log_iap_event": {
                // All six fields are required and are read in order; the first missing one leaves
                // it and every later field at their defaults, and the event is still forwarded.
                if (param == null || param.trim().isEmpty()) return;

                IapEvent iapEvent = new IapEvent();
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    iapEvent.sku = jsonObject.getString("sku");
                    iapEvent.currencyCode = jsonObject.getString("currencyCode");
                    iapEvent.quantity = jsonObject.getInt("quantity");
                    iapEvent.price = jsonObject.getDouble("price");
                    iapEvent.json = jsonObject.getString("json");
                    iapEvent.signature = jsonObject.getString("signature");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                logIapEvent(iapEvent);
                return;
            }
            case "set_playfab_userid":
                setPlayFabUserId(param);
                return;
            case "vibrate": {
                // Defaults to 500 ms; an empty or non-numeric param keeps that value.
                int time = 500;
                if (param != null && !param.isEmpty()) {
                    try {
                        time = Integer.parseInt(param);
                    } catch (Exception ex) {

                    }
                }

                // Uses the single-duration vibrate call; the int is widened to the long
                // milliseconds it expects.
                Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
                vibrator.vibrate(time);
                return;
            }
            // Unknown names are ignored without logging.
            default:
                return;
        }
    }

    /**
     * Builds a dialog with no buttons on the static activity, so it must be called on the UI
     * thread after onCreate.
     */
    public static void alert(CharSequence title, CharSequence message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .show();
    }

    /**
     * Returns without a mail when the activity, info or a non-blank userId is missing. The subject
     * is a fixed prefix followed by the userId.
     */
    private static void feedBack(FeedbackInfo info) {
        if (activity == null) return;
        if (info == null) return;
        if (info.userId == null || info.userId.trim().isEmpty())
            return;

        String title = "[Merge Plane - Idle Tycoon Game] - " + info.userId;

        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. NEW_TASK lets the mail
        // app open in its own task.
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.putExtra(Intent.EXTRA_SUBJECT, title);
        if (info.message != null)
            email.putExtra(Intent.EXTRA_TEXT, info.message);
        email.setData(Uri.parse("mailto:feedback@examplestudio.example"));
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivitySafe(activity, email);
        } catch (Exception e) {
        }
    }

    /**
     * Runs during onCreate; if the package lookup fails, the version fields fall back to 0 and
     * "0.0.0".
     */
    private static void initNativeInfo() {
        nativeInfo.publisher = PUBLISHER;
        nativeInfo.channel = CHANNEL;
        nativeInfo.versionCode = getVersionCode();
        nativeInfo.versionName = getVersionName();
        nativeInfo.isDebug = isDebug();
        nativeInfo.adEnable = AD_ENABLE;
        nativeInfo.payEnable = PAY_ENABLE;
    }

    private static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            PackageManager manager = activity.getPackageManager();
            info = manager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit of the app's own info. Any failure, including a null activity
     * inside getApplicationInfo, is caught and yields false.
     */
    public static boolean isDebug() {
        try {
            ApplicationInfo info = getApplicationInfo(0);
            if (info == null) return false;
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        if (info == null) return 0;

        return info.versionCode;
    }

    private static String getVersionName() {
        PackageInfo info = getPackageInfo();
        if (info == null) return "0.0.0";

        return info.versionName;
    }

    private static ApplicationInfo getApplicationInfo(int flag) {
        ApplicationInfo info = null;
        try {
            PackageManager manager = activity.getPackageManager();
            info = manager.getApplicationInfo(activity.getPackageName(), flag);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Returns "" when the key is absent or the app has no meta-data block; a null metaData throws
     * inside the try and is caught.
     */
    private static String getAppMetaData(String key) {
        String ret = "";
        try {
            ApplicationInfo info = getApplicationInfo(PackageManager.GET_META_DATA);
            if (null != info) {
                Object value = info.metaData.get(key);
                if (null != value) {
                    ret = value.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Same lookup as getAppMetaData but reads the current activity's manifest entry, again
     * returning "" on any failure.
     */
    private static String getActivityMetaData(String key) {
        String ret = "";
        try {
            ComponentName componentName = activity.getComponentName();
            ActivityInfo info = activity.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            Object value = info.metaData.get(key);
            if (null != value) {
                ret = value.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * A null map gives a null bundle, which Firebase accepts. When the third flag is set, only the
     * event name goes to the attribution SDK; the parameters do not.
     */
    public static void logEvent(String eventName, Map<String, Object> eventValues, boolean adRevenueEnable) {
        if (TextUtils.isEmpty(eventName)) return;

        if (analytics != null) {
            Bundle bundle = map2Bundle(eventValues);
            analytics.logEvent(eventName, bundle);
        }

        if (adRevenueEnable) {
            if (tenjin != null)
                tenjin.eventWithName(eventName);
        }
    }

    /**
     * Passes the purchase receipt and signature straight to attribution; nothing is sent while the
     * client is null.
     */
    public static void logIapEvent(IapEvent iapEvent) {
        if (iapEvent == null) return;
        if (tenjin != null) {
            tenjin.transaction(iapEvent.sku, iapEvent.currencyCode, iapEvent.quantity, iapEvent.price, iapEvent.json, iapEvent.signature);
        }
    }

    /**
     * Both crash-reporting helpers are no-ops before onCreate and after onDestroy.
     */
    public static void logException(@NonNull Exception e) {
        if (crashlytics != null)
            crashlytics.recordException(e);
    }

    public static void logError(@NonNull String message) {
        if (crashlytics != null)
            crashlytics.log(message);
    }

    /**
     * A null intent is ignored. ActivityNotFoundException is not caught here, which is why callers
     * wrap this call in try.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;

        activity.startActivity(intent);
    }

    /**
     * Uses the package name plus "_preferences", for example com.example.game_preferences, which
     * is the same file AndroidX PreferenceManager reads by default.
     */
    @Nullable
    public static SharedPreferences getDefaultSharedPreferences() {
        if (activity == null) return null;

        String packageName = activity.getPackageName();
        String prefName = packageName + "_preferences";
        return activity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * getString returns null for non-String values, and put with null removes the key, so only
     * string entries survive: {a:"x", b:5} becomes {"a":"x"}.
     */
    @Nullable
    private static String getJsonFromBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                json.put(key, bundle.getString(key));
            } catch (JSONException e) {
            }

        }

        return json.toString();
    }

    // callback that send message to unityPlayerActivity
    public static void callUnity(int funId, String param) {
        if (_listenerPath == null) return;
        if (TextUtils.isEmpty(_listenerPath)) return;

        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("funcId", funId);
            jsonObject.put("resp", param);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UnityPlayer.UnitySendMessage(_listenerPath, "OnSuperSdkCallback", json);
    }

    // callback that send message to unityPlayerActivity
    public static void setFcmToken(String str) {
        UnityMessage message = new UnityMessage();
        message.type = 3;
        message.name = "UpdateFCMToken";
        message.value = str;
        callUnity(FUNC_ID_CUSTOM, message.toJson());
    }

    public static void onFcmToken(Task task) {
        handleFcmToken(task);
    }

    /**
     * A failed token fetch is dropped silently and Unity receives nothing.
     */
    private static void handleFcmToken(Task task) {
        if (task.isSuccessful()) {
            setFcmToken((String) task.getResult());
        }
    }

    /**
     * Maps ids 1..10 to achievement string resources; any other id or a blank resource returns
     * without calling Play Games. The unlock is fire-and-forget with no reply to Unity.
     */
    private static void unlockAchievement(int id) {
        if (activity == null) return;
        String achievementId = null;
        switch (id) {
            case 1:
                achievementId = activity.getString(R.string.achievement_1_id);
                break;
            case 2:
                achievementId = activity.getString(R.string.achievement_2_id);
                break;
            case 3:
                achievementId = activity.getString(R.string.achievement_3_id);
                break;
            case 4:
                achievementId = activity.getString(R.string.achievement_4_id);
                break;
            case 5:
                achievementId = activity.getString(R.string.achievement_5_id);
                break;
            case 6:
                achievementId = activity.getString(R.string.achievement_6_id);
                break;
            case 7:
                achievementId = activity.getString(R.string.achievement_7_id);
                break;
            case 8:
                achievementId = activity.getString(R.string.achievement_8_id);
                break;
            case 9:
                achievementId = activity.getString(R.string.achievement_9_id);
                break;
            case 10:
                achievementId = activity.getString(R.string.achievement_10_id);
                break;
        }

        if (achievementId == null) return;
        if (achievementId.trim().length() == 0) return;

        AchievementsClient client = PlayGames.getAchievementsClient(activity);
        client.unlock(achievementId);
    }

    /**
     * Rejects null, blank and underscore-prefixed names. The check trims the name, but the raw
     * name is the map key, so " a" and "a" are separate traces.
     */
    public static void startTrace(String traceName) {
        if (traceName == null || traceName.trim().length() == 0 || traceName.trim().startsWith("_")) {
            Log.e(TAG, "invalid traceName: " + traceName);
            return;
        }

        // Starting a name that is already running stops and records the old trace, then replaces
        // it, so a trace restarts rather than nesting.
        Trace one = _traceMap.get(traceName);
        if (one != null) {
            one.stop();
        }

        // create a new trace instance.
        Trace performanceTrace = Trace.create(traceName);
        performanceTrace.start();
        _traceMap.put(traceName, performanceTrace);
    }

    /**
     * Removing before stopping makes a second stop, or a stop for an unknown name, a no-op.
     */
    public static void stopTrace(String traceName) {
        Trace one = _traceMap.remove(traceName);
        if (one != null) {
            one.stop();
        }
    }

    /**
     * The notch rect's height counts as the status bar height; no notch gives 0.
     */
    private static int getStatusBarHeight() {
        // 以刘海区域的高度作为顶部偏移
        Rect rect = NotchScreenManager.getInstance().getNotchRect(activity);
        if (rect == null) {
            return 0;
        } else {
            return rect.bottom - rect.top;
        }
    }

    /**
     * Skips empty keys and null values. Strings and boxed numbers are copied with their own types,
     * and anything else, such as Boolean, is logged and dropped. Example: {"lvl":3,"vip":true}
     * gives a bundle holding only lvl=3.
     */
    public static Bundle map2Bundle(Map<String, Object> data) {
        if (data == null) return null;

        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (TextUtils.isEmpty(key)) continue;
            if (value == null) continue;

            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double) value);
            } else {
                Log.w(TAG, "unsupported type: " + value.getClass());
            }
        }

        return bundle;
    }

    /**
     * Opens a fixed terms page in a browser; with no handler the exception is swallowed.
     */
    private static void showTerms() {
        if (activity == null) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("https://examplestudio.example/terms.html");
        intent.setData(uri);

        try {
            startActivitySafe(activity, intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Same pattern as showTerms, for the privacy page.
     */
    private static void showPrivacy() {
        if (activity == null) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse("https://examplestudio.example/privacy.html");
        intent.setData(uri);

        try {
            startActivitySafe(activity, intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Does nothing before onCreate or after onDestroy; otherwise it starts the two-step review
     * chain handled by onReviewInfo.
     */
    public static void showReview() {
        if (activity == null) return;
        if (_reviewManager == null) return;

        Task<ReviewInfo> request = _reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewInfo(task));
    }

    private static void askNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // 该API只在Android 13（API级别33）及以上可用。
            // 因此，我们只需要在这个版本及以上请求这个权限。
            return;
        }

        // Request code 0; the user's answer goes to the activity's permission callback, which this
        // class does not handle.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {

            // 直接请求权限
            androidx.core.app.ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }

    /**
     * Applies the VIP flag only once the ad SDK is initialised and consent is ready; before that
     * it just stores the flag for later. A value equal to the current one changes nothing.
     */
    public static void setVip(boolean isVip) {
        if (adUtils == null) return;

        if (adUtils.sdkInitialized && adUtils.consentReady) {
            if (adUtils.adsSuppressed != isVip) {
                adUtils.adsSuppressed = isVip;
                // VIP on destroys every banner and interstitial and leaves empty arrays; rewarded
                // ads are not touched.
                if (adUtils.adsSuppressed) {
                    for (BannerAd bannerAd : adUtils.bannerAds) {
                        if (bannerAd != null) {
                            bannerAd.destroy();
                        }
                    }
                    adUtils.bannerAds = new BannerAd[0];

                    for (InterstitialAdHolder holder : adUtils.interstitialAds) {
                        if (holder != null) {
                            holder.destroy();
                        }
                    }
                    adUtils.interstitialAds = new InterstitialAdHolder[0];
                } else {
                    // VIP off builds one fresh banner and one interstitial, and each starts
                    // loading at once.
                    adUtils.bannerAds = new BannerAd[]{new BannerAd(adUtils.debugLogging, adUtils)};

                    for (BannerAd bannerAd : adUtils.bannerAds) {
                        bannerAd.loadBanner();
                    }

                    adUtils.interstitialAds = new InterstitialAdHolder[]{new InterstitialAdHolder(adUtils.debugLogging, adUtils)};
                    // One placement name for the single interstitial holder created above.
                    adUtils.interstitialPlacements = new String[]{"Merge"};
                    for (InterstitialAdHolder holder : adUtils.interstitialAds) {
                        holder.loadInterstitial();
                    }
                }
            }
        } else {
            adUtils.adsSuppressed = isVip;
        }
    }

    /**
     * Null becomes "" and the value is trimmed; the same id is then set as the user id in both
     * analytics and crash reporting.
     */
    public static void setPlayFabUserId(String playfabId) {
        if (activity == null) return;
        if (playfabId == null) playfabId = "";
        playfabId = playfabId.trim();

        if (analytics != null) analytics.setUserId(playfabId);

        if (crashlytics != null) crashlytics.setUserId(playfabId);
    }
}
