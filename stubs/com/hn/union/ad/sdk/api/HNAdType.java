// Stand-in for the channel SDK's ad types, which cannot be had here.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED
}
