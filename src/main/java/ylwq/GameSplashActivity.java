/*
 * Shows the splash layout, then after a fixed delay decides from the opening intent's action
 * whether to start GameMainActivity, and finishes itself either way.
 */
package ylwq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * 开屏页。冷启动时由启动器打开，展示后进入游戏；热启动时由 GameMainActivity 打开，展示后关闭回到游戏。
 */
public class GameSplashActivity extends Activity {

    /**
     * In milliseconds, the unit postDelayed takes.
     */
    private static final long SPLASH_TIME = 2000; // 开屏展示时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Handler binds to the looper of the thread running onCreate, the main one, so the
        // check and finish run there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The launcher opens the splash with ACTION_MAIN; the hot-start intent has no action.
                if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                    startActivity(new Intent(GameSplashActivity.this, GameMainActivity.class));
                }
                // Runs on both paths, so the splash never stays open; on a hot start this drops
                // back to the activity underneath.
                finish();
            }
        }, SPLASH_TIME);
    }
}
