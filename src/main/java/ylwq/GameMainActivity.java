/*
 * Hosts the game's main screen and connects it to the HNCUnionSDK services (login, payment,
 * subscriptions, event reporting, quitting) and to four HNAd objects: interstitial, reward video,
 * full-screen video and feed. onCreate stores the instance in the static mGameMainActivity, builds
 * the ads, logs in and registers an application-wide lifecycle counter. The static helpers,
 * including those reached through onJniCall, all reach the live instance through that static
 * field. Each activity lifecycle event is forwarded to the SDK and to each ad that exists. The
 * lifecycle counter can open GameSplashActivity when the count lands on 1 after a start.
 */
package ylwq;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.fake.boot.FakeActivity;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The static methods below assume one live instance at a time, because each of them reads the
 * single mGameMainActivity field.
 */
public class GameMainActivity extends FakeActivity  {

    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set first thing in onCreate after super; any static helper called before that, or after the
     * field is set to an instance whose ads were never built, dereferences null or stale state.
     */
    public static GameMainActivity mGameMainActivity;

    /**
     * Counts 1 plus every activity start minus every stop reported after registration. It starts
     * at 1 before anything is counted, so reaching 0 takes one more stop than the starts seen.
     * Static, so a recreated instance goes on from the count its destroyed one left.
     */
    private static int mActivityStartNum = 1;

    /**
     * Each HNAd field stays null until initAd builds it, which is why every lifecycle forwarder
     * and show helper checks for null first.
     */
    private HNAd interstitial_1_Ad;

    private HNAd rewardVideoAd;
    /**
     * Reset to false by quitGame and read only by the feedback listener's onAdFailed, which calls
     * quitGame again when it is true.
     */
    private boolean mQuitGame = false;// 是否执行退出游戏操作
   //加载全屏视频
    private HNAd fullVideoAd_1;
    /**
     * Time in epoch milliseconds of the last accepted showFullVideoAd_1 call; 0 means no call has
     * been accepted yet, so the first call always passes the 3000 ms gate.
     */
    private static long mFullVideoTime_1; // 播放全屏视频时间

    //加载feed广告
    private boolean mFeedIsShow_1 = false; // feed1广告的显示情况：false-隐藏，true-显示
    /**
     * Its visibility wish lives in mFeedIsShow_1, so a setFeedShow_1(true) made before the ad is
     * ready is applied again once onAdReady fires.
     */
    private HNAd feedAd_1; // feed1广告

    /**
     * Same gate as mFullVideoTime_1, but used by showRewardVideoAd; both are static, so the gate
     * carries over to a recreated instance.
     */
    private static long mRewardVideoTime; // 播放激励视频时间

    /**
     * The order matters: the static field is set before initAd and login, because login and the ad
     * helpers read mGameMainActivity rather than this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameMainActivity = this;
        // 调用渠道sdk的onCreate
        HNCUnionSDK.onMainActivityCreate(this);

        requestCustomData(mGameMainActivity,new IHNCustomListener(){
            @Override
            public void onSuccess(String str) {
                Log.i(TAG, "custom data str : " + str);
            }

            @Override
            public void onFail(String str) {
                Log.i(TAG, str);
            }
        });

        // 初始化广告
        initAd();

        // 登录
        login();

        // Registered on the Application, which outlives this activity, so onDestroy must
        // unregister it or the counter keeps changing and keeps a reference to a destroyed
        // instance.
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Thin static pass-through; results come back only through the listener's onSuccess or onFail.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        HNCUnionSDK.requestCustomData(activity, customListener);
    }

    /**
     * Each block runs only while its field is null, so calling initAd again does not rebuild or
     * reload ads that already exist.
     */
    public void initAd() {

        if (null == interstitial_1_Ad) {
            // 创建插屏广告对象
            interstitial_1_Ad = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    if (null != interstitial_1_Ad) {
                        // 广告关闭后家在下一条广告
                        interstitial_1_Ad.loadAd("1000009388");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }

            }, HNAdType.INTERSTITIAL);
            // The interstitial loads at once, and its onAdDismissed loads the next one with the
            // same string, so a fresh ad is being prepared after each close.
            interstitial_1_Ad.loadAd("1000009388");
        }
        if (null == rewardVideoAd) {
            // The reward video object is created now, but its first load is posted 3000 ms later
            // to the Handler of the thread running initAd, which is the main thread when called
            // from onCreate.
            rewardVideoAd = new HNAd(this, mRewardVideoAdListener, HNAdType.REWARDVIDEO);
            //3秒以后才开启加载广告
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideoAd();
                }
            }, 3000);
        }

        // 创建全屏视频广告1
        if (null == fullVideoAd_1) {
            // Like the interstitial, the full-screen video loads at once and loads again in
            // onAdDismissed.
            fullVideoAd_1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo1 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo1 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo1 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo1 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo1 onAdDismissed");
                    if (null != fullVideoAd_1) {
                        // 广告关闭后家在下一条广告
                        fullVideoAd_1.loadAd("1000009382");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo1 onAdReward");
                }

            }, HNAdType.FULLVIDEO);
            fullVideoAd_1.loadAd("1000009382");
        }

        // 创建feed1广告
        if (null == feedAd_1) {
            // 创建feed广告对象
            feedAd_1 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed1 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed1 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed1 onAdReady");
                    // Re-applies the last requested visibility: if setFeedShow_1(true) found the
                    // ad not ready, this call shows it now that it is.
                    setFeedShow_1(mFeedIsShow_1); // 广告准备完毕后再设置广告的显示情况
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed1 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed1 onAdDismissed");
                    // Only the flag is cleared here, so the next onAdReady does not show the feed
                    // again unless setFeedShow_1(true) is called first.
                    mFeedIsShow_1 = false; // 广告关闭后将状态置为隐藏
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed1 onAdReward");
                }

            }, HNAdType.FEED);
        }

    }

    //加载feed广告1
    public static void loadFeedAd_1() {
        // Calls showAd, not loadAd, with a string that differs from the other feed calls;
        // setFeedShow_1 uses this as its path when the feed ad is not ready.
        Log.i(TAG, "加载feed1广告---->");
        if (null != mGameMainActivity.feedAd_1) {
            mGameMainActivity.feedAd_1.showAd("1000009383");
        }
    }

    // 设置feed广告1的显示情况
    public static void setFeedShow_1(boolean isShow) {
        // The flag is stored even when feedAd_1 is null, so a later onAdReady can still honor it.
        mGameMainActivity.mFeedIsShow_1 = isShow;

        if (null != mGameMainActivity.feedAd_1) {
            Log.i(TAG, "设置feed1广告Visibility：" + isShow);
            if (isShow) {
                // With isShow true, a ready ad is just made visible; otherwise loadFeedAd_1 is
                // called and onAdReady later calls setFeedShow_1 again with the stored flag.
                if (mGameMainActivity.feedAd_1.isReady()) { // 如果广告已准备完毕则直接展示，否则通过loadAd()先加载广告
                    mGameMainActivity.feedAd_1.setVisibility(true);
                } else {
                    loadFeedAd_1();
                }
            } else {
                mGameMainActivity.feedAd_1.setVisibility(false);
            }
        }
    }

    //加载全屏视频广告
    public static void loadFullVideoAd_1() {
        // Does nothing when initAd has not built the full-screen ad.
        if (null != mGameMainActivity.fullVideoAd_1) {
            Log.i(TAG, "加载全屏视频广告1---->");
            mGameMainActivity.fullVideoAd_1.loadAd("1000009382");
        }
    }

    //展示全屏视频广告
    public static void showFullVideoAd_1() {
        long currentTime = System.currentTimeMillis(); // 当前时间
        // Calls closer than 3000 ms apart are dropped: after an accepted call at 10000 ms, a call
        // at 12500 ms is ignored (2500 is not above 3000) and one at 13001 ms passes.
        boolean willShowFullVideo = ((0 == mFullVideoTime_1) || (currentTime - mFullVideoTime_1) > 3000);
        if (willShowFullVideo) {
            // The time is recorded before the readiness check, so a call that only triggers a
            // reload still blocks further calls for the next 3000 ms.
            mFullVideoTime_1 = currentTime; // 记录当前时间

            if (null != mGameMainActivity.fullVideoAd_1) {
                if (mGameMainActivity.fullVideoAd_1.isReady()) { // 如果广告已准备就绪则展示，否则因该再次调用loadAd()加载广告
                    Log.i(TAG, "展示全屏视频1广告...");
                    mGameMainActivity.fullVideoAd_1.showAd("1000009382");
                } else {
                    Log.i(TAG, "full video ad 1 is not ready");
                    mGameMainActivity.fullVideoAd_1.loadAd("1000009382");
                }
            }
        }
    }


    /************************************************
     * 广告接口区
     ************************************************/
    // 加载激励视频
    public static void loadRewardVideoAd() {
        // Runs 3000 ms after initAd through the posted Runnable, and may also be called directly.
        if (null != mGameMainActivity.rewardVideoAd) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000009387");
        }
    }

    // 展示激励视频
    public static void showRewardVideoAd() {
        long currentTime = System.currentTimeMillis(); // 当前时间
        // Same 3000 ms gate as showFullVideoAd_1, but on mRewardVideoTime, so the two ad kinds are
        // throttled separately.
        boolean willShowRewardVideo = ((0 == mRewardVideoTime) || (currentTime - mRewardVideoTime) > 3000);
        if (willShowRewardVideo) {
            mRewardVideoTime = currentTime; // 记录当前时间

            if (null != mGameMainActivity.rewardVideoAd) {
                // When not ready, the call loads instead of showing, so a caller has to call again
                // after the ad becomes ready to actually show it.
                if (mGameMainActivity.rewardVideoAd.isReady()) { // 如果广告已准备就绪则展示，否则因该再次调用loadAd()加载广告
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000009387");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000009387");
                }
            }
        }
    }

    // 展示插屏广告
    public static void showInterstitialAd_1() {
        // Unlike the two video helpers, this one has no time gate, so repeated calls each either
        // show or reload.
        if (null != mGameMainActivity.interstitial_1_Ad) {
            if (mGameMainActivity.interstitial_1_Ad.isReady()) { // 如果广告已准备就绪则展示，否则因该再次调用loadAd()加载广告
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitial_1_Ad.showAd("1000009388");
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitial_1_Ad.loadAd("1000009388");
            }
        }
    }


    /************************************************
     * USDK接口区
     ************************************************/
    // 支付
    public static void pay() {
        // Each call builds a new PayInfo with a time-based order id and a fixed pay code.
        PayInfo payInfo = new PayInfo();
        // getOrderIdByTime gives a 22-digit string: 17 digits of local time followed by 5 random
        // digits.
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");
        // Results arrive only through this listener; onCancel does nothing, so a cancelled payment
        // leaves no trace in the log.
        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 跳转专区
    public static void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    // 检测丢单
    public static void checkMissingOrders() {
        // Outcomes are only logged here; nothing in this class grants goods for a recovered order.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }

        });
    }

    public static void login() {
        // Called from onCreate after the ads are built; like the other static helpers it passes
        // mGameMainActivity, not this.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    // userId and userName fall back to empty strings, so after these blocks they
                    // are never null even when the SDK returns null or empty values.
                    String userId = "";
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userId = userInfo.getUserId();
                    }

                    String userName = "";
                    if (!TextUtils.isEmpty(userInfo.getUserName())) {
                        userName = userInfo.getUserName();
                    }
                    //拿到用户ID userId

                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }

        });
    }

    /************************************************
     * 订阅接口区
     ************************************************/
    public static void querySubscriptionStatus() {
        // A null list is skipped; for each entry the pay code, validity flag, purchase time and
        // expiration date are read into locals only.
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // An empty list runs the loop zero times.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo ePSubscriptionInfo = list.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();
                        boolean subsValid = ePSubscriptionInfo.isSubsValid();
                        long purchaseTime = ePSubscriptionInfo.getPurchaseTime();
                        long expirationDate = ePSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    public static void querySubscriptionRecords() {
        // Same as querySubscriptionStatus, but records carry no validity flag, so only pay code
        // and the two times are read.
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo ePSubscriptionInfo = list.get(i);
                        String payCode = ePSubscriptionInfo.getPayCode();
                        long purchaseTime = ePSubscriptionInfo.getPurchaseTime();
                        long expirationDate = ePSubscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }


    /************************************************
     * 行为采集接口区
     ************************************************/
    // 上报用户游戏信息
    public static void reportUserGameInfoData() {
        // Every key is sent with an empty value, so the SDK receives the eight keys without game
        // data.
        Map<String,String> map = new HashMap<>();
        map.put("roleId", "");
        map.put("roleName", "");
        map.put("roleLevel", "");
        map.put("areaId", "");
        map.put("areaName", "");
        map.put("chapter", "");
        map.put("combatValue", "");
        map.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    // 发送自定义事件
    public static void onEvent(String eventId) {
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    // 通过键值对发送自定义事件
    public static void onEventObject(String eventId) {
        // Every event sent through here carries the same single pair, whatever eventId is.
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, eventMap);
    }

    // 通过value发送自定义事件
    public static void onEventValue(String eventId, int value) {
        // The map stays empty; only eventId and value carry information.
        Map<String, String> eventMap = new HashMap<String, String>();
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, eventMap, value);
    }


    /************************************************
     * 系统接口区
     ************************************************/
    // 按下返回键时退出游戏
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed and starts the quit flow; the key-up and every
        // other key go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            quitGame();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * onStart through onConfigurationChanged follow one pattern: run the platform method, then the
     * SDK hook, then each non-null ad in the same order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onStart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStart();
        }
        //全屏
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onStart();
        }
        if (null != feedAd_1) {
            feedAd_1.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onRestart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onRestart();
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onRestart();
        }
        if (null != feedAd_1) {
            feedAd_1.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onResume();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onResume();
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onResume();
        }
        if (null != feedAd_1) {
            feedAd_1.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onPause();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onPause();
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onPause();
        }
        if (null != feedAd_1) {
            feedAd_1.onPause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onStop();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStop();
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onStop();
        }
        if (null != feedAd_1) {
            feedAd_1.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        // The SDK and all ads are torn down before super.onDestroy, while this instance is still
        // fully valid.
        HNCUnionSDK.onDestroy(this);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onDestroy();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onDestroy();
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onDestroy();
        }

        if (null != feedAd_1) {
            feedAd_1.onDestroy();
        }
        // Without this, a recreated activity would register a second callback and each start or
        // stop would change the shared static counter twice.
        getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onNewIntent(intent);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onNewIntent(intent);
        }

        if (null != feedAd_1) {
            feedAd_1.onNewIntent(intent);
        }

    }

    /**
     * Unlike the other forwarders, this one reaches only the ads, not HNCUnionSDK.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onSaveInstanceState(outState);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onSaveInstanceState(outState);
        }
        if (null != feedAd_1) {
            feedAd_1.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (null != interstitial_1_Ad) {
            interstitial_1_Ad.onConfigurationChanged(newConfig);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != fullVideoAd_1) {
            fullVideoAd_1.onConfigurationChanged(newConfig);
        }

        if (null != feedAd_1) {
            feedAd_1.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Results are passed only to the SDK; the ads do not receive them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    /**
     * Returns an empty string for a null context or empty key, defValue when the key is absent or
     * maps to an empty string, and String.valueOf of any other value, so a stored number such as 5
     * comes back as "5".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defValue) {
        String value = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // Reads the Bundle from getApplicationInfo with GET_META_DATA; any exception
                    // thrown here is caught below and leaves the result empty.
                    Object result = appInfo.metaData.get(key);
                    if (result != null) {
                        // Only a String value can count as empty; a non-string value is always
                        // converted, never replaced by defValue.
                        if (result instanceof String) {
                            if (!((String) result).isEmpty()) {
                                value = String.valueOf(result);
                            } else {
                                value = defValue;
                            }
                        } else {
                            value = String.valueOf(result);
                        }
                    } else {
                        value = defValue;
                    }
                } else {
                    value = "";
                }
            } catch (Exception e) {
                // On an exception such as the package not being found, the stack trace is printed
                // and value stays the empty string.
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * CP call java methods name : showBanner...
     *
     * @param name
     * @param s
     */
    @Override
    public void onJniCall(String name, String s) throws IOException {
        // Turns a call name into a type code, then dispatches on the code; a name not listed
        // leaves the code at -1 and reaches default, which does nothing.
        Log.d(TAG, "onJniCall:" + name + " arg:" + s);
        int type = -1;
        switch (name) {
            case "showBanner":
                type = 3;
                break;
            case "closeBanner":
                type = 4;
                break;
            case "showNative":
                type = 2;
                break;
            case "openInterstitial":
                type = 1;
                break;
            case "openRewardAd":
                type = 0;
                break;

        }
        // Codes 3 and 4, from showBanner and closeBanner, are accepted but do nothing.
        switch (type) {
            case 0:
                showRewardVideoAd();
                break;
            case 1:
                // The argument picks the ad kind: "1" or "2" shows the full-screen video, "3" to
                // "5" the interstitial, "6" or "7" the feed; any other string does nothing, and s
                // must not be null for this name because equals is called on it.
                if (s.equals("1") || s.equals("2")) {
                    //全屏视频
                    showFullVideoAd_1();
                }
                if (s.equals("3") || s.equals("4") || s.equals("5")) {
                    //插屏
                    showInterstitialAd_1();
                }
                if (s.equals("6") || s.equals("7")) {
                    //信息流
                    setFeedShow_1(true);
                }
                break;
            case 2:
                //信息流
                setFeedShow_1(true);
                break;
            case 3:
                break;

            case 4:
                break;
            default:
                break;
        }
    }


    /************************************************
     * 公共方法区
     ************************************************/
    public static String getOrderIdByTime() {
        // The pattern yields 17 digits, with hh giving the hour in 12-hour form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom random = new SecureRandom();
        // The remainder of a signed int lies between -99999 and 99999, so it is made non-negative
        // before formatting.
        int rannum = random.nextInt() % 100000;
        // %05d pads to five digits, so a remainder of -42 becomes 42 and is written as 00042.
        return String.format("%s%05d", sdf.format(new Date()), rannum >= 0 ? rannum : -rannum);
    }

    /**
     * 判断是否为游戏热启动。
     *
     * @return true是；否则为false
     */
    public boolean isHotStart() {
        // True only when the counter equals 1; onActivityStarted checks it right after
        // incrementing, so it holds when the count was 0 before that start.
        return 1 == mActivityStartNum;
    }

    /**
     * 退出游戏
     */
    private void quitGame() {
        // The flag is cleared before the quit dialog, so a failing feedback ad later cannot start
        // quitGame a second time.
        mQuitGame = false;
        Log.i(TAG, "调用退出接口---->");
        // The SDK decides whether quitting goes ahead; onCancel does nothing, so the game simply
        // continues.
        HNCUnionSDK.quit(GameMainActivity.this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                // The activity is finished, then the process is killed, so the System.exit after
                // it is reached only if killProcess returns.
                GameMainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());    //结束当前进程
                System.exit(0);   //退出程序
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 统计已启动的Activity数量，热启动时展示开屏页。
     */
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Increments first, so isHotStart sees the count after this start.
            ++mActivityStartNum;
            // GameSplashActivity is excluded so that starting the splash screen cannot launch
            // another splash; customCondition acts as an extra gate.
            if (isHotStart() && customCondition() && !(activity instanceof GameSplashActivity)) {
                activity.startActivity(new Intent(activity.getApplicationContext(), GameSplashActivity.class));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pairs with the increment in onActivityStarted; the branch at 0 holds only a comment
            // and takes no action.
            --mActivityStartNum;
            if (0 == mActivityStartNum) {
                // 切换后台后再切回前台不算游戏冷启动。
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Returns a value between min and max inclusive, e.g. min 3 and max 7 give nextInt(5), 0 to 4,
     * plus 3, so 3 to 7; max must not be below min, since nextInt rejects a bound below 1.
     */
    public int generateRandomInteger(int min, int max) { // 生成[min,max]内的随机数
        Random random = new Random();
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Returns true, so the splash launch depends only on the counter and the activity's type.
     */
    private boolean customCondition() {
        return true;
    }

    /**
     * 激励视频广告监听器
     */
    private IHNAdListener mRewardVideoAdListener = new IHNAdListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "rewardVideo onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, "rewardVideo onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "rewardVideo onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "rewardVideo onAdDismissed");
            // Loads the next reward video after each close, using the same string as
            // loadRewardVideoAd and showRewardVideoAd.
            if (null != rewardVideoAd) {
                // 广告关闭后家在下一条广告
                rewardVideoAd.loadAd("1000009387");
            }
        }

        @Override
        public void onAdReward() {
            // The reward is granted here through callVideoSuccess, not when the ad shows or is
            // dismissed.
            Log.i(TAG, "rewardVideo onAdReward");
            // 在这个接口里下发奖励
            callVideoSuccess();
        }
    };

    /**
     * 激励视频广告反馈监听器
     */
    private IHNAdListener mRewardVideoBackAdListener = new IHNAdListener() {
        @Override
        public void onAdShow() {
            Log.i(TAG, "rewardVideo back onAdShow");
        }

        @Override
        public void onAdFailed(HNAdError error) {
            Log.i(TAG, "rewardVideoBack onAdFailed: " + error.toString());
            // 广告加载失败时，如需退出游戏则直接退出
            if (mQuitGame) {
                quitGame();
            }
        }

        @Override
        public void onAdReady() {
            Log.i(TAG, "rewardVideo back onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "rewardVideo back onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "rewardVideo back onAdDismissed");
            // Closing this ad always starts the quit flow, whatever the flag says.
            quitGame();
        }

        @Override
        public void onAdReward() {

        }
    };
}
