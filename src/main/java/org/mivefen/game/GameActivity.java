/*
 * Base activity for a Cocos2d-x game that shows a splash image over the game view while the native
 * side starts, and that gives the script side static entry points. onCreate picks the splash
 * style, which is None on a warm start, and the base class's init callback then inflates and adds
 * the splash layout. luaShowSplashScreen and remvoeSplashScreen post their work to the UI thread
 * through the static sActivity. luaNativeInit removes the splash and returns a JSON string of app,
 * device and locale details. The splash view is kept in the static mView, which all instances
 * share.
 */
package org.mivefen.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.R;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameActivity extends Cocos2dxActivity {

    /**
     * The current splash view, or null when none is shown; both the add and remove paths read and
     * replace it.
     */
    public static View mView = null;
    /**
     * Set in onCreate only on a cold start. Every static method dereferences it, so they need an
     * activity that has been created.
     */
    public static GameActivity sActivity = null;
    private SplashEnum mSplash;

    /**
     * mSplash must be set before super.onCreate, because the base class runs init() from there and
     * init() calls addSplashScreen. A warm start shows no splash, so mView stays the running
     * instance's.
     */
    protected void onCreate(Bundle savedInstanceState, SplashEnum splash) {

        // check warm start
        boolean warmStart = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        mSplash = warmStart ? SplashEnum.None : splash;

        super.onCreate(savedInstanceState);

        // The subclass's isLandScape picks the orientation, and the sensor then chooses between
        // the two matching rotations.
        if (isLandScape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        if (warmStart) {
            // A relaunch brought to front closes this instance, so neither sActivity nor
            // setGameActivity is set to it.
            finish();
            return;
        } else {
            sActivity = this;
            Utils.setGameActivity(this);
        }
    }

    @Override
    public void init() {
        super.init();
        addSplashScreen();
    }

    /**
     * Re-adds the splash from any thread. It uses the style chosen in onCreate, so nothing appears
     * if that style was None.
     */
    public static void luaShowSplashScreen() {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sActivity.addSplashScreen();
            }
        });
    }

    /**
     * The removal is only posted to the UI thread, so the JSON can be returned before the splash
     * is actually gone.
     */
    public static String luaNativeInit() {
        remvoeSplashScreen();
        return getInitParams();

    }

    public enum SplashEnum {
        None,
        Normal,
        FullScreen
    }


    public abstract boolean isLandScape();


    public void addSplashScreen() {
        if (mSplash == SplashEnum.None) return;

        int id_view = 0;
        int id_image = 0;
        // Both styles load the same asset image; only the layout and the image view differ.
        String name = "res/splash_logo.jpg";

        // None has already returned above, so one of the two cases always sets both ids.
        switch (mSplash) {
            case Normal:
                id_view = R.layout.splash_screen;
                id_image = R.id.splash_img_1;
                break;

            case FullScreen:
                id_view = R.layout.splash_full_screen;
                id_image = R.id.splash_img_full;
                break;
        }

        // A splash still shown is replaced. If the image asset fails to open, the layout is still
        // added, just without the picture.
        if (mView != null) mFrameLayout.removeView(mView);
        mView = getLayoutInflater().inflate(id_view, null);
        try (InputStream in = getAssets().open(name)) {
            ImageView iw1 = mView.findViewById(id_image);
            Drawable d1 = Drawable.createFromStream(in, null);
            iw1.setImageDrawable(d1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mFrameLayout.addView(mView);
    }

    /**
     * mView is checked on the calling thread but cleared on the UI thread; when mView is null,
     * nothing is posted.
     */
    public static void remvoeSplashScreen() {
        if (mView != null) {
            sActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sActivity.mFrameLayout.removeView(mView);
                    mView = null;
                }
            });
        }
    }

    /**
     * Gathers app, channel, version, locale and device fields from Utils and Build into one JSON
     * object string. If any put throws JSONException, the result is ApiResult.json_failure
     * instead.
     */
    public static String getInitParams() {
        String return_customer_data = null;
        try {
            JSONObject return_json_data = new JSONObject();

            return_json_data.put("appname", Utils.getAppName());
            return_json_data.put("flavor", Utils.getFlavorName());
            return_json_data.put("channel",Utils.getChannelName());
            return_json_data.put("ip", Utils.hostIPAdress);
            // On this path result is always ApiResult.successed; the failure value comes only from
            // the catch below.
            return_json_data.put("result", ApiResult.successed);
            return_json_data.put("version_name", Utils.getVersionName());
            return_json_data.put("version_code", Utils.getVersionCode());
            return_json_data.put("country_code", Utils.getCountryCode());
            return_json_data.put("language_code", Utils.getLanguageCode());
            return_json_data.put("application_id", Utils.getApplicationId());
            return_json_data.put("device_name", Build.MODEL);
            // For example, release "13" with SDK level 33 gives "13(33)".
            return_json_data.put("device_version", String.format("%s(%d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));

            return_customer_data = return_json_data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return_customer_data = ApiResult.json_failure;
        }
        return return_customer_data;

    }
}
