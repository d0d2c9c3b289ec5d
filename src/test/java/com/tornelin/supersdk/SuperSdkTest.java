/*
 * Drives the static SuperSdk entry points against a Robolectric MainActivity. Results are checked
 * through replies logged under the Unity tag, started intents, system-service shadows and lines
 * logged under each SDK's tag. setUp registers the listener name Game before building the
 * activity, because replies are only logged while a listener is set. It then idles the main looper
 * so posted startup work has run. replies parses each Unity line's JSON and filters it by funcId,
 * so a test can assert on one reply channel while others interleave; custom and init idle the
 * looper so the work they post finishes before assertions run.
 */
package com.tornelin.supersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxError;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdManager;
import ads.InterstitialAdHolder;
import ads.RewardedAdHolder;
import ads.UnityAdReporter;
import notifications.ChannelFactory;

@RunWith(RobolectricTestRunner.class)
public class SuperSdkTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        SuperSdk.sdk_set_listener("Game");
        // setup() takes the activity through create, start and resume, so every test begins with
        // one GameResume reply already logged.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // Clears intents started during startup, so getNextStartedActivity only sees what the test
        // itself started.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        // Each message is followed by a newline, so assertions can match exact lines, and a tag
        // with no logs gives the empty string.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
        return text.toString();
    }

    /** The resp of each Unity reply with this funcId, in order. */
    private static List<String> replies(int funcId) throws Exception {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Every Unity message must contain a JSON object, since parsing starts at its first
            // brace. For example, message={"funcId":7,"resp":"x"} yields x for funcId 7.
            JSONObject json = new JSONObject(item.msg.substring(item.msg.indexOf('{')));
            if (json.getInt("funcId") == funcId) out.add(json.getString("resp"));
        }
        return out;
    }

    private static void call(String function, String param) {
        SuperSdk.sdk_call_function_with_void_return(function, param);
    }

    private static void custom(String json) {
        SuperSdk.sdk_custom(json);
        idle();
    }

    private static void init() {
        SuperSdk.sdk_init("");
        idle();
    }

    @Test
    public void lifecycle() throws Exception {
        assertTrue(log("Tenjin").contains("connect"));
        assertEquals("Game notifications", activity.getSystemService(NotificationManager.class)
                .getNotificationChannel(ChannelFactory.CHANNEL_ID).getName());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(SuperSdk.adUtils.sdkInitialized);
        // Only the resume from setUp has replied so far.
        assertEquals(List.of("{\"type\":0,\"name\":\"GameResume\"}"), replies(7));

        controller.pause().stop();
        activity.onBackPressed();
        controller.restart().resume();
        // Pause, back press and resume each add one type 0 event in call order; stop and restart
        // add none.
        assertEquals(List.of("{\"type\":0,\"name\":\"GameResume\"}", "{\"type\":0,\"name\":\"GamePause\"}",
                "{\"type\":0,\"name\":\"BackPressed\"}", "{\"type\":0,\"name\":\"GameResume\"}"), replies(7));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one equals the
        // number of connect occurrences, here three.
        assertEquals(3, log("Tenjin").split("connect", -1).length - 1);

        // init and an open trace come first, so destroy has a banner to destroy and a running
        // trace to stop.
        init();
        call("start_trace", "level");
        controller.pause().stop().destroy();
        assertNull(SuperSdk.adUtils);
        assertNull(SuperSdk.analytics);
        assertTrue(log("AppLovinSdk").contains("BANNER destroy"));
        assertTrue(log("FirebasePerf").contains("stop level"));
    }

    @Test
    public void repliesNeedAListener() throws Exception {
        // Clearing the log drops setUp's GameResume reply, so the empty check below only sees this
        // test's output.
        ShadowLog.clear();
        SuperSdk.sdk_set_listener(null);
        SuperSdk.onBackPressed();
        SuperSdk.sdk_set_listener("");
        SuperSdk.onBackPressed();
        // Neither a null nor an empty listener name produces a Unity message.
        assertEquals("", log("Unity"));
        SuperSdk.sdk_set_listener("Other");
        SuperSdk.callUnity(7, "x");
        // The message wraps the JSON reply with the listener object name and the callback method
        // name.
        assertEquals("UnitySendMessage object=Other method=OnSuperSdkCallback message={\"funcId\":7,\"resp\":\"x\"}\n",
                log("Unity"));
    }

    @Test
    public void initRepliesAndLoadsAds() throws Exception {
        init();
        assertEquals(List.of("{\"ret\":0}"), replies(1));
        // Index 0 is setUp's GameResume, so index 1 is the first event from init: the push token
        // update, of type 3.
        JSONObject token = new JSONObject(replies(7).get(1));
        assertEquals("UpdateFCMToken", token.getString("name"));
        assertEquals(3, token.getInt("type"));
        assertTrue(log("FirebaseMessaging").contains(token.getString("value")));
        AdManager ads = SuperSdk.adUtils;
        assertTrue(ads.getRewardedAdHolder(0).isReady());
        // Only rewarded placement 0 exists, so placement 1 gives null.
        assertNull(ads.getRewardedAdHolder(1));
        assertTrue(ads.interstitialAds[0].interstitialAd.isReady());
        assertTrue(ads.bannerAds[0].bannerView.getParent() != null);
        // An empty param still checks for a rewarded ad, while an unknown function name returns
        // false.
        assertTrue(SuperSdk.sdk_call_function_with_bool_return("ad_check_rewarded", ""));
        assertFalse(SuperSdk.sdk_call_function_with_bool_return("other", "0"));
    }

    @Test
    public void login() throws Exception {
        // Type 2 and text that is not JSON are expected to produce no funcId 2 reply.
        SuperSdk.sdk_login("{\"type\":2}");
        SuperSdk.sdk_login("not json");
        assertEquals(List.of(), replies(2));
        SuperSdk.sdk_login("{\"type\":1,\"cache\":true}");
        assertEquals(List.of("{\"ret\":0}"), replies(2));

        TaskCompletionSource<AuthenticationResult> signIn = new TaskCompletionSource<>();
        signIn.setResult(new AuthenticationResult(false));
        SuperSdk.onLoginResult(signIn.getTask());
        TaskCompletionSource<AuthenticationResult> failed = new TaskCompletionSource<>();
        failed.setException(new Exception("offline"));
        SuperSdk.onLoginResult(failed.getTask());
        // Of the two login results, only one adds a reply: ret 3, after the earlier ret 0.
        assertEquals(List.of("{\"ret\":0}", "{\"ret\":3}"), replies(2));
    }

    @Test
    public void shareAndLinks() throws Exception {
        SuperSdk.sdk_share("{\"title\":\"t\"}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is expected to end with a store id built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.tornelin.supersdk"));
        assertEquals(List.of("{\"ret\":0}"), replies(6));

        call("show_terms", null);
        assertEquals("https://examplestudio.example/terms.html", shadowOf(activity).getNextStartedActivity().getDataString());
        call("show_privacy", null);
        assertEquals("https://examplestudio.example/privacy.html", shadowOf(activity).getNextStartedActivity().getDataString());
        // With checkActivities on, Robolectric refuses intents that no activity can handle;
        // show_terms is expected to absorb that and start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        call("show_terms", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentDecidesUserConsent() {
        // setUp's consent flow found no form required, which left consent false.
        assertTrue(log("UMP").contains("no form required"));
        assertTrue(log("AppLovinSdk").contains("setHasUserConsent false"));
        ShadowLog.clear();
        consents("0", true);
        consents("11", true);
        consents("0", false);
        consents("0000", true);
        // "0" with a form gives false, "11" with a form gives true, "0" without a form gives true,
        // and "0000" with a form gives false. So without a form, consent is granted whatever the
        // string says.
        assertEquals("setHasUserConsent false\nsetHasUserConsent true\nsetHasUserConsent true\nsetHasUserConsent false\n",
                log("AppLovinSdk").replaceAll("(?m)^(?!setHasUserConsent).*\n", ""));
    }

    private static void consents(String purposeConsents, boolean hasConsentForm) {
        // commit writes synchronously, so initAds reads the new string rather than the previous
        // one.
        SuperSdk.getDefaultSharedPreferences().edit().putString("IABTCF_PurposeConsents", purposeConsents).commit();
        SuperSdk.adUtils.initAds(hasConsentForm);
    }

    @Test
    public void showAdsReportAndReload() throws Exception {
        // Before init, these show requests are expected to fail with code 3 and the rewarded check
        // to return false.
        custom("{\"key\":\"ad_show_rewarded\",\"extra1\":2,\"extra4\":\"shop\"}");
        custom("{\"key\":\"AD_SHOW_INTERSTITIAL\",\"extra1\":0,\"extra4\":\"merge\"}");
        assertFalse(SuperSdk.sdk_call_function_with_bool_return("ad_check_rewarded", "0"));
        init();
        custom("{\"key\":\"ad_show_rewarded\",\"extra1\":2,\"extra4\":\"shop\"}");
        custom("{\"key\":\"ad_show_interstitial\",\"extra1\":0,\"extra4\":\"merge\"}");
        // replies(7) holds setUp's resume at index 0, the two failures at 1 and 2, init's token
        // update at 3, and the two successful shows at 4 and 5.
        List<String> ads = new ArrayList<>(replies(7).subList(1, 3));
        ads.addAll(replies(7).subList(4, 6));
        assertEquals(List.of("{\"code\":3,\"adType\":\"RewardedAd\",\"placementId\":2,\"placementTag\":\"shop\"}",
                "{\"code\":3,\"adType\":\"InterstitialAd\",\"placementId\":0,\"placementTag\":\"merge\"}",
                "{\"code\":0,\"adType\":\"RewardedAd\",\"placementId\":2,\"placementTag\":\"shop\"}",
                "{\"code\":0,\"adType\":\"InterstitialAd\",\"placementId\":0,\"placementTag\":\"merge\"}"), ads);
        // The placement names in these lines follow the placement ids, 2 giving OpenAirShip and 0
        // giving Merge, not the extra4 tags.
        assertTrue(log("AppLovinSdk").contains("REWARDED showAd unit=YOUR_REWARDED_AD_UNIT_ID placement=OpenAirShip ready=true"));
        assertTrue(log("AppLovinSdk").contains("INTERSTITIAL showAd unit=YOUR_INTERSTITIAL_AD_UNIT_ID placement=Merge ready=true"));
        assertTrue(log("Tenjin").contains("eventAdImpressionAppLovin format=REWARDED network=AppLovin placement=OpenAirShip"));
        assertTrue(log("FirebaseAnalytics").contains("logEvent ad_impression"));
        assertTrue(log("FirebaseAnalytics").contains("ad_unit_name=Merge"));
        // Both holders are ready again after showing, so a fresh ad was loaded for each.
        assertTrue(SuperSdk.adUtils.getRewardedAdHolder(0).isReady());
        assertTrue(SuperSdk.adUtils.interstitialAds[0].interstitialAd.isReady());

        RewardedAdHolder holder = SuperSdk.adUtils.getRewardedAdHolder(0);
        // A pending report for placement 1 with no reward earned is expected to reply with code 3.
        holder.pendingCallback = new UnityAdReporter(1, "spin", 1);
        holder.rewarded = false;
        holder.onAdHidden(null);
        // The second onAdHidden adds nothing, so the pending report is sent only once, for seven
        // replies in total.
        holder.onAdHidden(null);
        assertEquals("{\"code\":3,\"adType\":\"RewardedAd\",\"placementId\":1,\"placementTag\":\"spin\"}",
                replies(7).get(replies(7).size() - 1));
        assertEquals(7, replies(7).size());
    }

    @Test
    public void failedLoadRetriesWithBackoff() {
        init();
        InterstitialAdHolder holder = new InterstitialAdHolder(false, SuperSdk.adUtils);
        // Starting from retryCount 2, the failure raises it to 3 and schedules the retry 8000 ms
        // later. Nothing is loaded at 7999 ms, and the ad is ready one millisecond after that.
        holder.retryCount = 2;
        holder.onAdLoadFailed("unit", new MaxError(204, "No fill"));
        assertEquals(3, holder.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7999));
        assertFalse(holder.interstitialAd.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(holder.interstitialAd.isReady());
        // A successful load resets retryCount to 0.
        assertEquals(0, holder.retryCount);
    }

    @Test
    public void bannerVisibilityAndRefresh() {
        init();
        View banner = SuperSdk.adUtils.bannerAds[0].bannerView;
        // extra2 false hides the banner with GONE, and true shows it again.
        custom("{\"key\":\"ad_show_banner\",\"extra2\":false}");
        assertEquals(View.GONE, banner.getVisibility());
        custom("{\"key\":\"ad_show_banner\",\"extra2\":true}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Pausing stops the banner's auto refresh and resuming starts it again, as the last two
        // AppLovin lines show.
        controller.pause();
        controller.resume();
        assertTrue(log("AppLovinSdk").endsWith("BANNER stopAutoRefresh unit=YOUR_BANNER_AD_UNIT_ID\n"
                + "BANNER startAutoRefresh unit=YOUR_BANNER_AD_UNIT_ID\n"));
    }

    @Test
    public void vipDropsAndRebuildsAds() {
        // Setting VIP before init does not stop init from building one banner.
        SuperSdk.setVip(true);
        init();
        assertEquals(1, SuperSdk.adUtils.bannerAds.length);
        // Setting VIP after init drops banners and interstitials but keeps the rewarded ad.
        SuperSdk.setVip(true);
        assertEquals(0, SuperSdk.adUtils.bannerAds.length);
        assertEquals(0, SuperSdk.adUtils.interstitialAds.length);
        assertEquals(1, SuperSdk.adUtils.rewardedAds.length);
        SuperSdk.setVip(false);
        // Turning VIP off rebuilds the banner and interstitial, and idling lets the interstitial
        // load.
        idle();
        assertEquals(1, SuperSdk.adUtils.bannerAds.length);
        assertTrue(SuperSdk.adUtils.interstitialAds[0].interstitialAd.isReady());
    }

    @Test
    public void nativeInfo() throws Exception {
        JSONObject info = new JSONObject(SuperSdk.sdk_call_function_with_string_return("sdk_get_native_info", null));
        assertEquals("examplestudio", info.getString("publisher"));
        assertEquals("GooglePlay", info.getString("channel"));
        assertEquals(1, info.getInt("versionCode"));
        assertEquals("1.0.0", info.getString("versionName"));
        assertFalse(info.getBoolean("isDebug"));
        assertTrue(info.getBoolean("adEnable") && info.getBoolean("payEnable"));
        // Only the bottom offset is non-zero: 50 dp converted with the display density and
        // truncated to int, e.g. 50 px at density 1.0 or 75 px at 1.5.
        assertEquals(0, info.getInt("topOffsetPx"));
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), info.getInt("bottomOffsetPx"));
        // Unknown function names return an empty string instead of null.
        assertEquals("", SuperSdk.sdk_call_function_with_string_return("other", null));
    }

    @Test
    public void traces() {
        call("start_trace", "load");
        call("start_trace", "load");
        // The two starts and two stops together are expected to log exactly two start/stop pairs.
        call("stop_trace", "load");
        call("stop_trace", "load");
        // A name starting with an underscore and a blank name are rejected and logged under
        // SuperSdk.TAG exactly as given, so the blank name leaves two spaces after the colon.
        call("start_trace", "_internal");
        call("start_trace", " ");
        assertEquals("start load\nstop load\nstart load\nstop load\n", log("FirebasePerf"));
        assertEquals("invalid traceName: _internal\ninvalid traceName:  \n", log(SuperSdk.TAG));
    }

    @Test
    public void achievementsFeedbackReview() {
        // "3" is expected to unlock an achievement, "11" to unlock nothing, and "x" to fail
        // parsing and reach Crashlytics as a NumberFormatException.
        call("unlock_achievement", "3");
        call("unlock_achievement", "11");
        call("unlock_achievement", "x");
        assertEquals("unlock achievement_3_placeholder\n", log("PlayGames"));
        assertTrue(log("FirebaseCrashlytics").contains("recordException java.lang.NumberFormatException"));

        // A blank userId starts no mail. A real one builds a SENDTO intent whose subject ends with
        // the id and whose body is the message.
        call("feedback", "{\"userId\":\" \",\"message\":\"hi\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        call("feedback", "{\"userId\":\"42\",\"message\":\"hi\"}");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@examplestudio.example", mail.getDataString());
        assertEquals("[Merge Plane - Idle Tycoon Game] - 42", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("hi", mail.getStringExtra(Intent.EXTRA_TEXT));

        call("show_review", null);
        // Idling runs the review flow's posted completion, which then reports LaunchReviewSuccess
        // to Unity.
        idle();
        assertTrue(log("PlayReview").contains("launchReviewFlow"));
        assertTrue(log("Unity").contains("LaunchReviewSuccess"));
    }

    @Test
    public void adDebuggerOnlyInDebugBuilds() {
        call("show_ad_debugger", null);
        assertFalse(log("AppLovinSdk").contains("showMediationDebugger"));
        // Setting FLAG_DEBUGGABLE on the shadowed package info turns the same call into a debugger
        // launch, so the flag is read on each call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        call("show_ad_debugger", null);
        assertTrue(log("AppLovinSdk").contains("showMediationDebugger"));
    }

    @Test
    public void analyticsEvents() {
        call("log_event", "{\"name\":\"level_up\",\"attribution\":true,\"bundle\":{\"level\":3,\"map\":\"sea\"}}");
        call("log_event", "{\"name\":\"tap\",\"bundle\":{\"level\":4}}");
        call("log_event", "{\"attribution\":true}");
        assertTrue(log("FirebaseAnalytics").contains("logEvent level_up Bundle[{"));
        assertTrue(log("FirebaseAnalytics").contains("level=3"));
        // The tap event is expected to be logged with an empty bundle even though it supplied
        // level 4.
        assertTrue(log("FirebaseAnalytics").contains("logEvent tap Bundle[{}]"));
        // Everything from the first eventWithName on is a single level_up line, so only the event
        // marked with attribution reached Tenjin.
        assertEquals("eventWithName level_up\n", log("Tenjin").substring(log("Tenjin").indexOf("eventWithName")));

        call("log_iap_event", "{\"sku\":\"gems\",\"currencyCode\":\"USD\",\"quantity\":2}");
        // Missing price and receipt fields show up as 0.0 and null.
        assertTrue(log("Tenjin").contains("transaction sku=gems currency=USD quantity=2 price=0.0 json=null"));
        call("set_playfab_userid", " abc ");
        // The user id is trimmed before it reaches both Analytics and Crashlytics.
        assertTrue(log("FirebaseAnalytics").contains("setUserId abc\n"));
        assertTrue(log("FirebaseCrashlytics").contains("setUserId abc\n"));
    }

    @Test
    public void map2BundleDropsOtherTypes() {
        Map<String, Object> values = new HashMap<>();
        values.put("s", "a");
        values.put("l", 5L);
        values.put("d", 1.5);
        values.put("b", true);
        values.put("o", new JSONObject());
        // Seven entries go in, including a nested JSONObject, an empty key and a null value.
        values.put("", 1);
        values.put("n", null);
        Bundle bundle = SuperSdk.map2Bundle(values);
        // Only three are expected to survive, and the long keeps its long type.
        assertEquals(3, bundle.size());
        assertEquals(5L, bundle.getLong("l"));
        assertNull(SuperSdk.map2Bundle(null));
    }

    @Test
    public void vibrateAlertAndErrors() {
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        call("vibrate", "200");
        assertEquals(200, vibrator.getMilliseconds());
        call("vibrate", "x");
        // A numeric param sets the duration in milliseconds; a param that does not parse falls
        // back to 500.
        assertEquals(500, vibrator.getMilliseconds());

        SuperSdk.alert("Title", "Body");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle());
        SuperSdk.logException(new IllegalStateException("boom"));
        SuperSdk.logError("bad state");
        // The exception and the error line are recorded to Crashlytics in call order, so they are
        // the last two lines.
        assertTrue(log("FirebaseCrashlytics").endsWith("recordException java.lang.IllegalStateException: boom\nlog bad state\n"));
    }
}
