/*
 * Tests UnityPlayerActivity under Robolectric, each test on a freshly launched, resumed activity.
 * JUnit builds a new instance per test, so every test gets its own activity. The tests check where
 * the player view sits and that the app holds the C2D permission, check that level-up logging
 * depends on a live activity, and check through a recording player that input, memory, focus and
 * lifecycle calls are forwarded in a fixed order.
 */
package com.bridemex.brainlinesphysics;

import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.*;
import com.unity3d.player.UnityPlayer;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private final ActivityController<UnityPlayerActivity> controller = Launcher.launch();
    private final UnityPlayerActivity activity = controller.get();
    private final List<Object> calls = new ArrayList<>();
    /**
     * Records each forwarded call in calls: events as themselves, focus as its boolean, everything
     * else by name. injectEvent returns add's result, which is always true for an ArrayList.
     */
    private final UnityPlayer recorder = new UnityPlayer(activity) {
        public boolean injectEvent(InputEvent event) { return calls.add(event); }
        public void configurationChanged(Configuration config) { calls.add("config"); }
        public void windowFocusChanged(boolean hasFocus) { calls.add(hasFocus); }
        public void pause() { calls.add("pause"); }
        public void resume() { calls.add("resume"); }
        public void start() { calls.add("start"); }
        public void stop() { calls.add("stop"); }
        public void quit() { calls.add("quit"); }
        public void lowMemory() { calls.add("lowMemory"); }
    };

    @Test
    public void launchShowsThePlayerAndHoldsC2d() {
        // setContentView puts its view inside the frame with id android.R.id.content, so this
        // proves the player is the content view.
        assertEquals(android.R.id.content, ((View) activity.unityPlayer.getParent()).getId());
        assertEquals(PackageManager.PERMISSION_GRANTED, activity.getPackageManager()
                .checkPermission(Manifest.permission.C2D_MESSAGE, activity.getPackageName()));
    }

    @Test
    public void levelUpOnlyWhileCreated() {
        controller.destroy();
        UnityPlayerActivity.showLogEventLevelUp(3);
        Launcher.launch();
        UnityPlayerActivity.showLogEventLevelUp(5);
        // Index 0 holds level 5 only if the level-3 call, made after destroy, logged nothing.
        assertEquals("level_up Bundle[{level=5}]",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        assertEquals("fb_mobile_level_achieved Bundle[{fb_level=5}]",
                ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg);
    }

    @Test
    public void inputLifecycleAndIntentReachThePlayer() {
        // The player is swapped after launch, so calls made during launch are not recorded.
        activity.unityPlayer = recorder;
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
        // This constructor builds an ACTION_MULTIPLE event that carries the characters.
        KeyEvent multiple = new KeyEvent(0, "ab", 0, 0);
        MotionEvent motion = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
        // Every handler must report the event as handled.
        assertTrue(activity.dispatchKeyEvent(down) && activity.dispatchKeyEvent(up)
                && activity.dispatchKeyEvent(multiple) && activity.onTouchEvent(motion)
                && activity.onGenericMotionEvent(motion));
        activity.onConfigurationChanged(new Configuration());
        activity.onLowMemory();
        // These three calls yield only two lowMemory entries in the expected list, so one of them
        // must not reach the player.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onWindowFocusChanged(true);
        Intent intent = new Intent();
        // restart runs onRestart and then onStart, which is recorded as start. destroy must end in
        // quit.
        controller.pause().stop().restart().newIntent(intent).resume().destroy();
        assertEquals(List.of(down, up, multiple, motion, motion, "config", "lowMemory", "lowMemory",
                true, "pause", "stop", "start", "resume", "quit"), calls);
        // Activity never replaces getIntent by itself, so onNewIntent must pass the intent to
        // setIntent.
        assertSame(intent, activity.getIntent());
    }
}
