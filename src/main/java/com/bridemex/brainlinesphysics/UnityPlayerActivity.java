/*
 * Hosts a Unity player view in an Android activity, passing its lifecycle, configuration, memory,
 * focus and input callbacks on to the player, and logs level-up events to Firebase Analytics and
 * the Facebook app events logger. onCreate builds the player and both loggers and then stores the
 * activity in a static field. The static showLogEventLevelUp reaches the instance only through
 * that field, so it does nothing before onCreate finishes or after onDestroy clears it.
 */
package com.bridemex.brainlinesphysics;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{

    /**
     * Latest created instance; read by showLogEventLevelUp and cast back to this class.
     */
    static Context context;
    protected UnityPlayer unityPlayer;
    private AppEventsLogger mLogger;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Opaque 32-bit surface format with no alpha channel.
        getWindow().setFormat(PixelFormat.RGBX_8888);
        unityPlayer = new UnityPlayer(this);
        setContentView(unityPlayer);
        unityPlayer.requestFocus();

        FacebookSdk.sdkInitialize(this.getApplicationContext());
        mLogger = AppEventsLogger.newLogger(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Set last, so showLogEventLevelUp never sees an instance whose loggers are still null.
        context=this;

    }
    /**
     * The int is widened to long, e.g. level 5 logs level=5 to Firebase and fb_level=5 to
     * Facebook.
     */
    public static void showLogEventLevelUp(int lev){
        if(context!=null){
            ((UnityPlayerActivity) context).LogEventLevelUp(lev);
        }
    }
    public void LogEventLevelUp(long lev){
        Bundle params = new Bundle();
        params.putLong("level", lev);
        mFirebaseAnalytics.logEvent("level_up", params);
        Bundle fbParams = new Bundle();
        fbParams.putLong("fb_level", lev);
        mLogger.logEvent("fb_mobile_level_achieved", fbParams);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player; other key events follow normal
        // dispatch, which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        unityPlayer.configurationChanged(config);
    }

    @Override
    protected void onDestroy()
    {
        unityPlayer.quit();
        // Cleared only if it still points here, so a newer instance stored by its own onCreate is
        // kept.
        if (context == this) context = null;
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Keeps getIntent returning the newest intent rather than the launch one.
        setIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unityPlayer.pause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        unityPlayer.resume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        unityPlayer.start();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unityPlayer.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level triggers the player's low-memory handling; other levels
        // go to the superclass alone.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
        {
            unityPlayer.lowMemory();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

}
