// Stand-in for the channel SDK's custom data listener, which cannot be had here.
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String str);

    void onFail(String str);
}
