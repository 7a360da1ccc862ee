package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

/** Stand-in for the Unity engine's player: an empty view. */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) { super(context); }
    /**
     * Returns true without handling the event, whereas Unity's player passes it on to the engine.
     */
    public boolean injectEvent(InputEvent event) { return true; }
    public void configurationChanged(Configuration config) {}
    public void windowFocusChanged(boolean hasFocus) {}
    public void pause() {}
    public void resume() {}
    public void start() {}
    public void stop() {}
    public void quit() {}
    public void lowMemory() {}
}
