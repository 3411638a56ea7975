/*
 * Launches the game in landscape and ties four SDK helpers to the activity's lifecycle. onCreate
 * runs the base setup with the normal splash. Unless that setup has already finished this
 * instance, it then starts crash reporting and initialises each helper with this activity. The
 * start/stop, resume/pause and result callbacks call super first, then pass the event on to the
 * helpers that take it. mWarmStart is set once in onCreate and keeps onDestroy from tearing down
 * the ad helper for an instance that never initialised it.
 */
package com.bririlin.warship;

import android.content.Intent;
import android.os.Bundle;

import com.brasafen.plugin.facebook.FBHelper;
import com.brasafen.plugin.google.GGHelper;
import com.brasafen.plugin.joyfortad.JoyfortADHelper;
import com.brasafen.plugins.bugly.BuglyHelper;

import org.mivefen.game.GameActivity;

/**
 * The game's launcher: shows the splash, starts crash reporting, initialises the SDK helpers and
 * forwards the lifecycle and activity results to them.
 */
public class AppActivity extends GameActivity {

    private boolean mWarmStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isFinishing is read only after this call, so a finish() made during the base setup
        // counts as a warm start.
        onCreate(savedInstanceState, SplashEnum.Normal);
        // A warm start has finished this instance already: it leaves the helpers to the running one.
        mWarmStart = isFinishing();
        if (mWarmStart) return;

        // The reporter is started with the Application before any helper init, so it is already
        // running while they initialise.
        BuglyHelper.start(getApplication());
        BuglyHelper.init(this, this);
        FBHelper.init(this, this);
        GGHelper.init(this, this);
        JoyfortADHelper.init(this, this);
    }

    @Override
    public boolean isLandScape() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GGHelper.onStart();
        JoyfortADHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GGHelper.onStop();
        JoyfortADHelper.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuglyHelper.onResume();
        JoyfortADHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuglyHelper.onPause();
        JoyfortADHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped on a warm start, whose helpers were never initialised by this instance, so the
        // running instance's ad helper is left alone.
        if (!mWarmStart) JoyfortADHelper.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each helper is handed every result, whatever its request code, after the base activity
        // has seen it.
        super.onActivityResult(requestCode, resultCode, data);
        FBHelper.onActivityResult(requestCode, resultCode, data);
        GGHelper.onActivityResult(requestCode, resultCode, data);
        JoyfortADHelper.onActivityResult(requestCode, resultCode, data);
    }
}
