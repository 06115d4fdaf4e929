// Stand-in for the channel SDK's ad object (the ad service is not rebuilt here): a load finishes on
// the main looper, a video or interstitial shows and closes at once, a feed stays until hidden.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private boolean visible;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String id) {
        log("loadAd " + id);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    listener.onAdFailed(new HNAdError(1, type + ": no placement id"));
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A feed that is not loaded yet is loaded, and shows when its listener asks for it. */
    public void showAd(String id) {
        log("showAd " + id);
        if (type == HNAdType.FEED) {
            if (ready) {
                setVisibility(true);
            } else {
                loadAd(id);
            }
        } else if (!ready) {
            listener.onAdFailed(new HNAdError(2, type + " " + id + " is not ready"));
        } else {
            listener.onAdShow();
            if (type == HNAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            ready = false;
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean show) {
        boolean appears = show && ready && !visible;
        visible = show && ready;
        log("visible " + visible);
        if (appears) {
            listener.onAdShow();
        }
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private void log(String call) {
        Log.i(TAG, type + " " + call);
    }
}
