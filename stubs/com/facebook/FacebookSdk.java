package com.facebook;

import android.content.Context;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: there is nothing to set up. */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
