package com.facebook;

import android.content.Context;

/** Stand-in for Facebook's SDK. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {}
}
