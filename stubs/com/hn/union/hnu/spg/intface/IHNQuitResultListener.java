// Stand-in for the channel SDK's quit dialog listener, which cannot be had here.
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onQuit();

    void onCancel();
}
