package com.facebook.appevents;

import android.content.Context;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: it logs no app events. */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
