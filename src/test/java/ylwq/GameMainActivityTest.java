/*
 * Drives GameMainActivity under Robolectric and judges it only by log messages: ShadowLog gathers
 * every Log call, and most tests look for messages as one unbroken run in a set order. Each test
 * begins from GameStart.launch, which passes through the splash to a live activity, after the
 * static video show times are reset so one test's 3 s gate cannot reach into the next. Work posted
 * to the main looper, such as ad loads and the delayed reward video load, only runs when a test
 * idles the looper, so each step is followed by idle or GameStart.idle. Billing is set back to
 * unpaid after every test because HNCUnionSDK keeps that flag in a static field.
 */
package ylwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.hnu.pub.HNCUnionSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {
    /**
     * The exact message FakeActivity.callVideoSuccess logs; counting it tells how many times the
     * game granted a reward.
     */
    private static final String PAID = "callVideoSuccess: the game grants the reward";
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void startTheApp() {
        // Cleared before launching, so anything the launch does starts as in a process with no
        // video shown yet.
        newProcessShowTimes();
        controller = GameStart.launch();
        game = controller.get();
    }

    @After
    public void billingUnpaid() {
        // billingPays is static in HNCUnionSDK and could otherwise stay true for later tests run
        // in the same process.
        HNCUnionSDK.setBillingPays(false);
    }

    /** The video show times are static: a new process starts with none recorded. */
    private static void newProcessShowTimes() {
        // Private static fields reached by reflection; if either is renamed in GameMainActivity,
        // setStaticField throws and every test fails at setup.
        for (String name : new String[]{"mRewardVideoTime", "mFullVideoTime_1"}) {
            ReflectionHelpers.setStaticField(GameMainActivity.class, name, 0L);
        }
    }

    /**
     * Every message of every tag logged so far in this test, setup included, in the order logged.
     */
    private static List<String> logs() {
        return messages(ShadowLog.getLogs());
    }

    private static List<String> adCalls() {
        // Only the HNAd messages, each of which starts with the ad type and a space, as HNAd.log
        // writes them.
        return messages(ShadowLog.getLogsForTag("HNAd"));
    }

    private static List<String> messages(List<ShadowLog.LogItem> items) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : items) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertLogged(String... inOrder) {
        // indexOfSubList needs the messages as one contiguous run: with logs [a, b, c], (b, c)
        // passes but (a, c) fails because b sits between them.
        assertTrue(logs().toString(), Collections.indexOfSubList(logs(), Arrays.asList(inOrder)) >= 0);
    }

    private static void idle() {
        // Duration.ZERO runs only tasks already due on the main looper and leaves delayed ones,
        // such as the 3 s reward video load, waiting.
        GameStart.idle(Duration.ZERO);
    }

    @Test
    public void startLogsInAndLoadsTheAdsRewardVideoAfter3s() {
        // At start the test expects login and the interstitial and first full video loads to have
        // finished, but not the reward video or the feed.
        assertLogged("onMainActivityCreate");
        assertTrue(logs().containsAll(Arrays.asList("login onSuccess ", "interstitial onAdReady", "fullVideo1 onAdReady")));
        assertFalse(logs().contains("rewardVideo onAdReady"));
        assertFalse(logs().contains("FEED loadAd 1000009383"));
        // Three seconds let the delayed reward video load run, and idleFor also runs the ready
        // post that load makes along the way.
        GameStart.idle(Duration.ofSeconds(3));
        assertLogged("REWARDVIDEO loadAd 1000009387", "rewardVideo onAdReady");
    }

    @Test
    public void customDataIsRequestedAtStart() {
        assertLogged("requestCustomData: no operator server here");
    }

    @Test
    public void loginKeepsTheGuestAcrossLogins() {
        // The message right after the login success is taken as the user id; HNCUnionSDK.login
        // keeps it in preferences, so a second login must log the same id, two in all.
        String user = logs().get(logs().indexOf("login onSuccess ") + 1);
        GameMainActivity.login();
        assertEquals(2, Collections.frequency(logs(), user));
    }

    @Test
    public void rewardVideoPaysTheGameOnlyOnRewardThenLoadsTheNext() throws Exception {
        // Waits for the reward video to load; before that a show request only loads it.
        GameStart.idle(Duration.ofSeconds(3));
        game.onJniCall("openRewardAd", null);
        idle();
        // HNAd shows, rewards and dismisses inside one showAd call, so the payout must land
        // between onAdReward and onAdDismissed, and the next load must follow the dismissal.
        assertLogged("rewardVideo onAdShow", "rewardVideo onAdReward", PAID, "rewardVideo onAdDismissed",
                "REWARDVIDEO loadAd 1000009387", "rewardVideo onAdReady");
        // Exactly one payout; a second would mean the reward was granted twice, for example on
        // both reward and dismiss.
        assertEquals(1, Collections.frequency(logs(), PAID));
    }

    @Test
    public void fullVideoShowsAndLoadsTheNextWithoutReward() throws Exception {
        // Argument 1 picks the first full video, as the table in
        // eachJniCallReachesItsAdAndBannerOrUnknownCallsNone also expects.
        game.onJniCall("openInterstitial", "1");
        idle();
        assertLogged("fullVideo1 onAdShow", "fullVideo1 onAdDismissed", "FULLVIDEO loadAd 1000009382", "fullVideo1 onAdReady");
        // A direct load call must log its own line right before the SDK load.
        GameMainActivity.loadFullVideoAd_1();
        assertLogged("加载全屏视频广告1---->", "FULLVIDEO loadAd 1000009382");
        assertFalse(logs().contains(PAID));
    }

    @Test
    public void interstitialShowsAndLoadsTheNextWithoutReward() throws Exception {
        game.onJniCall("openInterstitial", "3");
        idle();
        assertLogged("interstitial onAdShow", "interstitial onAdDismissed", "INTERSTITIAL loadAd 1000009388", "interstitial onAdReady");
        assertFalse(logs().contains(PAID));
    }

    @Test
    public void feedAskedBeforeReadyShowsWhenReadyAndHides() throws Exception {
        // The feed is not loaded yet, so HNAd.showAd loads it instead, and nothing shows until
        // that load's post runs at the next idle.
        game.onJniCall("showNative", null);
        assertFalse(logs().contains("feed1 onAdShow"));
        idle();
        // The test expects the ready callback to turn on visibility, and only that to make the
        // feed appear.
        assertLogged("feed1 onAdReady", "设置feed1广告Visibility：true", "FEED visible true", "feed1 onAdShow");
        GameMainActivity.setFeedShow_1(false);
        // The hide must be the last HNAd call, with nothing logged by HNAd after it.
        assertEquals("FEED visible false", adCalls().get(adCalls().size() - 1));
    }

    @Test
    public void feedHiddenBeforeReadyStaysHiddenThenShowsAtOnce() {
        // Asked for and then hidden before the load comes back; once ready, the later hide must
        // win and the feed stay hidden.
        GameMainActivity.setFeedShow_1(true);
        GameMainActivity.setFeedShow_1(false);
        idle();
        assertTrue(logs().contains("feed1 onAdReady"));
        assertFalse(logs().contains("feed1 onAdShow"));
        // Already loaded, so showing it now appears at once with no new load or idle.
        GameMainActivity.setFeedShow_1(true);
        assertLogged("FEED visible true", "feed1 onAdShow");
    }

    @Test
    public void eachJniCallReachesItsAdAndBannerOrUnknownCallsNone() throws Exception {
        // Lets the delayed reward video load finish first, so openRewardAd below shows a loaded
        // video.
        GameStart.idle(Duration.ofSeconds(3));
        // Each row holds the JNI name, its argument, and the ad type that every HNAd call it makes
        // must start with; null means it must reach no HNAd call at all, as for argument 8, the
        // banner calls and the unknown name.
        String[][] callArgumentAd = {
                {"openInterstitial", "1", "FULLVIDEO"}, {"openInterstitial", "2", "FULLVIDEO"},
                {"openInterstitial", "3", "INTERSTITIAL"}, {"openInterstitial", "4", "INTERSTITIAL"},
                {"openInterstitial", "5", "INTERSTITIAL"}, {"openInterstitial", "6", "FEED"},
                {"openInterstitial", "7", "FEED"}, {"openInterstitial", "8", null}, {"showNative", null, "FEED"},
                {"openRewardAd", null, "REWARDVIDEO"}, {"showBanner", null, null}, {"closeBanner", null, null},
                {"unknown", null, null}};
        for (String[] call : callArgumentAd) {
            // Reset for each row, so the 3 s gate cannot drop a video shown one row earlier.
            newProcessShowTimes();
            // Only HNAd calls logged after this point count for this row.
            int before = adCalls().size();
            game.onJniCall(call[0], call[1]);
            idle();
            List<String> reached = adCalls().subList(before, adCalls().size());
            // A null type and an empty list of calls must go together; a row expecting a type must
            // reach at least one call.
            assertEquals(Arrays.toString(call), call[2] == null, reached.isEmpty());
            for (String adCall : reached) {
                // Also catches a call that reaches an ad of the wrong type.
                assertTrue(Arrays.toString(call) + adCall, adCall.startsWith(call[2] + " "));
            }
        }
    }

    @Test
    public void videoShowsWithin3sAreIgnoredEachGateOnItsOwn() throws Exception {
        GameMainActivity.showRewardVideoAd(); // before its 3 s load: loaded instead of shown
        assertLogged("reward video ad is not ready", "REWARDVIDEO loadAd 1000009387");
        idle();
        // The reward video is loaded by now, yet the test expects this show to be dropped, since
        // the not-ready attempt above was under 3 s ago.
        GameMainActivity.showRewardVideoAd();
        // The full video keeps its own time, so the first show here goes through despite the
        // reward attempts, and the second, right after it, is dropped: one showAd in all.
        GameMainActivity.showFullVideoAd_1();
        GameMainActivity.showFullVideoAd_1();
        idle();
        assertFalse(adCalls().contains("REWARDVIDEO showAd 1000009387"));
        assertEquals(1, Collections.frequency(adCalls(), "FULLVIDEO showAd 1000009382"));
        // 3001 ms, just past 3 s, so the next reward video show must go through.
        Thread.sleep(3001);
        GameMainActivity.showRewardVideoAd();
        assertTrue(adCalls().contains("REWARDVIDEO showAd 1000009387"));
    }

    @Test
    public void payIsUnpaidUnlessBillingPaysThenTheOrderAndCodeComeBack() {
        // HNCUnionSDK billing starts unpaid, so the pay failure must come back with the error
        // message unpaid.
        GameMainActivity.pay();
        assertLogged("pay onFailure errMsg=unpaid");
        HNCUnionSDK.setBillingPays(true);
        GameMainActivity.pay();
        String paid = logs().get(logs().size() - 1);
        // The message must carry a 22 digit order id built by the game and the pay code test1,
        // both passed back through PaymentResultInfo.
        assertTrue(paid, paid.matches("pay onSuccess PaymentResultInfo\\{cpOrderId=\\d{22}, payCode=test1}"));
    }

    @Test
    public void checkMissingOrdersFindsNone() {
        GameMainActivity.checkMissingOrders();
        assertLogged("checkMissingOrders onFailure errMsg=no missing order");
    }

    @Test
    public void subscriptionQueriesReachTheSdk() {
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        // The last two messages must be the two queries, in call order; the purchase count in them
        // is not checked.
        List<String> sdk = logs().subList(logs().size() - 2, logs().size());
        assertTrue(sdk.toString(), sdk.get(0).startsWith("querySubscriptionStatus: ") && sdk.get(1).startsWith("querySubscriptionRecords: "));
    }

    @Test
    public void analyticsReachTheSdkWithTheirData() {
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_end");
        GameMainActivity.onEventValue("coins", 5);
        List<String> sdk = logs().subList(logs().size() - 4, logs().size());
        // Only the start of the user info map and its roleId key are checked, not the values.
        assertTrue(sdk.get(0), sdk.get(0).startsWith("reportUserGameInfoData {") && sdk.get(0).contains("roleId="));
        // onEventObject is expected to send the map {ss=1} and onEventValue an empty map with the
        // value 5.
        assertEquals(Arrays.asList("onEvent level_start", "onEventObject level_end {ss=1}", "onEventValue coins {} 5"),
                sdk.subList(1, 4));
    }

    @Test
    public void jumpSpecialAreaReachesTheSdk() {
        GameMainActivity.jumpSpecialArea();
        assertLogged("jumpSpecialArea");
    }

    @Test
    public void backKeyDownOpensTheQuitDialogOnceAndCancelKeepsTheGame() {
        // A back key up and a menu key down must open no dialog.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The back key down must be consumed and open exactly one dialog.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must close the dialog and leave the activity running.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndEveryAd() {
        // Runs each lifecycle callback at least once; a new empty Intent and Bundle are enough,
        // since only the call is logged.
        controller.pause().stop().restart().resume().newIntent(new Intent()).saveInstanceState(new Bundle());
        Configuration turned = new Configuration(game.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The test expects onConfigurationChanged, which Robolectric calls only when the manifest
        // lets the activity handle the orientation change itself; otherwise it recreates the
        // activity.
        controller.configurationChange(turned);
        game.onActivityResult(1, Activity.RESULT_OK, null);
        game.onRequestPermissionsResult(2, new String[]{"camera"}, new int[]{0});
        controller.pause().stop().destroy();
        for (String call : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onSaveInstanceState"}) {
            // HNCUnionSDK is not required to log onSaveInstanceState, but every HNAdType must log
            // every call in the list.
            assertTrue(call, call.equals("onSaveInstanceState") || logs().contains(call));
            for (HNAdType type : HNAdType.values()) {
                assertTrue(type + " " + call, adCalls().contains(type + " " + call));
            }
        }
        // -1 is the value of Activity.RESULT_OK.
        assertLogged("onActivityResult 1 -1", "onRequestPermissionsResult 2 [camera]");
    }

    @Test
    public void metaDataGivesStringsAndNumbersOrTheDefaultOrEmpty() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("empty", "");
        metaData.putInt("number", 123);
        // Writes the metadata straight into the package info Robolectric keeps, so the package
        // manager returns these values to the code under test.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(game, "channel", "def"));
        // An empty string counts as missing and gives the default.
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(game, "empty", "def"));
        // An int value comes back as its text.
        assertEquals("123", GameMainActivity.getMetaDataFromApplication(game, "number", "def"));
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(game, "missing", "def"));
        // A null context or an empty key gives an empty string, not the default.
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "def"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(game, "", "def"));
    }

    @Test
    public void randomIntegersCoverMinToMaxBothIncluded() {
        Set<Integer> seen = new HashSet<>();
        // With 300 draws over 3 values, the chance that one value never appears is about 3 ×
        // (2/3)^300, so a miss means a bound is left out, not bad luck.
        for (int i = 0; i < 300; i++) {
            seen.add(game.generateRandomInteger(1, 3));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), seen);
    }
}
