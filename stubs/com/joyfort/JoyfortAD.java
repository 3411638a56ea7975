package com.joyfort;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: the ad tracker keeps and logs what it was told. */
public class JoyfortAD {

    public static final List<String> told = new ArrayList<>();

    private static void tell(String event) {
        Log.d("JoyfortAD", event);
        told.add(event);
    }

    public static void onCreate(Activity activity) {
        tell("onCreate");
    }

    public static void activate(Activity activity) {
        tell("activate");
    }

    public static void onStart(Activity activity) {
        tell("onStart");
    }

    public static void onResume(Activity activity) {
        tell("onResume");
    }

    public static void onPause(Activity activity) {
        tell("onPause");
    }

    public static void onStop(Activity activity) {
        tell("onStop");
    }

    public static void onDestroy(Activity activity) {
        tell("onDestroy");
    }

    public static void purchase(Activity activity, String price) {
        tell("purchase " + price);
    }
}
