/*
 * Starts the app's launcher activity under Robolectric and, when run as a test, logs one level-up
 * for the level in the level system property, 1 if unset.
 */
package com.bridemex.brainlinesphysics;

import android.content.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Launches the app and reports the level-up given as -Dlevel=N. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    static ActivityController<UnityPlayerActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Looks up the launcher activity from the manifest; launch() fails here if the package
        // declares none, since the intent is then null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity((Class<UnityPlayerActivity>) ReflectionHelpers.loadClass(
                app.getClassLoader(), intent.getComponent().getClassName()), intent)
                .create().start().resume();
    }

    @Test
    public void run() {
        // Prints Robolectric's captured log to the console, so the stubs' logged events can be
        // seen.
        ShadowLog.stream = System.out;
        launch();
        UnityPlayerActivity.showLogEventLevelUp(Integer.getInteger("level", 1));
    }
}
