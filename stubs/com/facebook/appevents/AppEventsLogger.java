package com.facebook.appevents;

import android.content.Context;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: it keeps that the app was activated. */
public class AppEventsLogger {

    public static boolean activated;

    public static void activateApp(Context context) {
        activated = true;
    }
}
