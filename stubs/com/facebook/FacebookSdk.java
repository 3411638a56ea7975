package com.facebook;

import android.content.Context;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: it keeps that it was initialised. */
public class FacebookSdk {

    public static boolean initialized;

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
