package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's helper: the running engine activity. */
public class Cocos2dxHelper {

    static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }
}
