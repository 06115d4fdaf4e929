/*
 * Covers both ways the splash is opened: from the launcher intent, where it starts
 * GameMainActivity after two seconds, and when the game returns from the background, where it only
 * closes. Robolectric records started activities instead of running them, so each test reads them
 * with getNextStartedActivity and builds the next activity itself.
 */
package ylwq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coldStartOpensTheGameFromTheSplash() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class, launcher).setup();
        // Two seconds equals SPLASH_TIME, and idleFor also runs tasks due at exactly that time.
        GameStart.idle(Duration.ofSeconds(2));
        assertEquals(GameMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void hotStartShowsTheSplashOnceOverTheGameAndClosesBackToIt() {
        ActivityController<GameMainActivity> game = GameStart.launch();
        game.pause().stop(); // to the background
        game.restart(); // and back
        Intent hotStart = shadowOf(app).getNextStartedActivity();
        assertEquals(GameSplashActivity.class.getName(), hotStart.getComponent().getClassName());
        // No second start was recorded, so one return from the background opens exactly one
        // splash.
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class, hotStart).setup();
        // The rest replays by hand the lifecycle of the splash closing over the game; since
        // nothing is started afterwards, the game's return from the splash must not open another
        // splash.
        game.pause().stop();
        GameStart.idle(Duration.ofSeconds(2));
        assertTrue(splash.get().isFinishing());
        splash.pause();
        game.restart().resume();
        splash.stop().destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
