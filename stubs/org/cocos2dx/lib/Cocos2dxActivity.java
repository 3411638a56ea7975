package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: it puts a plain
 * FrameLayout on screen where the engine's GL view would be, and calls init().
 */
public abstract class Cocos2dxActivity extends Activity {

    protected FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.sActivity = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
        init();
    }

    public void init() {
    }
}
