// Stand-in for the game engine's activity base (the engine is not rebuilt here): the game calls
// into Java through onJniCall, and callVideoSuccess tells the game that a reward video paid out.
package com.fake.boot;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;

public class FakeActivity extends Activity {
    private static final String TAG = "FakeActivity";

    /** The entry the game calls with a method name and its argument; the subclass handles it. */
    public void onJniCall(String name, String s) throws IOException {
    }

    public void callVideoSuccess() {
        Log.i(TAG, "callVideoSuccess: the game grants the reward");
    }
}
