/*
 * Launches the app as Android would under Robolectric, both for the other tests and as a runnable
 * example. launch builds the splash from the launcher intent, idles two seconds, and then builds
 * GameMainActivity from the intent the splash started, pausing and stopping the splash around it.
 * run then passes each call named in the jni system property to onJniCall, idling three seconds
 * after each so ad posts and delayed loads can finish.
 */
package ylwq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

/**
 * The start example: Robolectric is the Android host. It opens the launcher activity, hands over to
 * GameMainActivity, and passes each call of -Djni (name, or name:argument, comma separated) to
 * onJniCall as the game would. Run: mvn -q test -Dtest=GameStart -Djni=openRewardAd,openInterstitial:3
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /** Opens the launcher activity as Android would and drives its hand-over to GameMainActivity. */
    static ActivityController<GameMainActivity> launch() {
        ReflectionHelpers.setStaticField(GameMainActivity.class, "mActivityStartNum", 1); // a new process
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class, launcher).setup();
        idle(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash is paused before the game is set up and stopped and destroyed after, the
        // order Android uses when one activity replaces another.
        splash.pause();
        ActivityController<GameMainActivity> game = Robolectric.buildActivity(GameMainActivity.class, next).setup();
        splash.stop().destroy();
        return game;
    }

    static void idle(Duration duration) {
        // Runs every main-looper task that falls due within the duration and moves the looper
        // clock forward by that much.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void run() throws IOException {
        ShadowLog.stream = System.out;
        GameMainActivity game = launch().get();
        // Three seconds let the delayed reward video load finish before the first call.
        idle(Duration.ofSeconds(3));
        // With no property set, split gives one empty string, which the isEmpty check skips, as it
        // does empty items from doubled commas.
        for (String call : System.getProperty("jni", "").split(",")) {
            if (!call.isEmpty()) {
                // The limit of 2 keeps any further colons inside the argument.
                String[] nameArg = call.split(":", 2);
                game.onJniCall(nameArg[0], nameArg.length > 1 ? nameArg[1] : null);
                idle(Duration.ofSeconds(3));
            }
        }
    }
}
