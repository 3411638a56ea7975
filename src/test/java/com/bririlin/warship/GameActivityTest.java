/*
 * Checks what launching AppActivity leaves behind and what Lua's boot calls return. A normal
 * launch shows the splash image, asks for sensor landscape, hands the activity to the Facebook and
 * Google helpers and keeps running. A launch with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once
 * and leaves the helpers on the first activity. luaNativeInit removes the splash and returns JSON
 * init params, which luaShowSplashScreen undoes for the splash.
 */
package com.bririlin.warship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.widget.ImageView;

import com.brasafen.plugin.facebook.FBHelper;
import com.brasafen.plugin.google.GGHelper;

import java.util.Locale;

import org.cocos2dx.lib.R;
import org.json.JSONObject;
import org.junit.Test;
import org.mivefen.game.ApiResult;
import org.mivefen.game.GameActivity;
import org.robolectric.Robolectric;

public class GameActivityTest extends LaunchedTest {

    @Test
    public void launchShowsTheSplashInLandscapeAndInitialisesTheHelpers() {
        ImageView logo = activity.findViewById(R.id.splash).findViewById(R.id.splash_img_1);
        assertNotNull(logo.getDrawable());
        // AppActivity.isLandScape returns true, and the launch requests sensor landscape, which
        // allows either sideways orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(activity, FBHelper.mActivity);
        assertEquals(activity, GGHelper.mActivity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void warmStartFinishesWithoutInitialisingHelpers() {
        // The brought-to-front flag makes this second instance a warm start: it is finishing right
        // after create, and the helpers still point at the first activity.
        Intent intent = new Intent(activity, AppActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        AppActivity warm = Robolectric.buildActivity(AppActivity.class, intent).create().get();
        assertTrue(warm.isFinishing());
        assertNotSame(warm, FBHelper.mActivity);
        assertNotSame(warm, GGHelper.mActivity);
        // luaNativeInit still acts on the first activity, whose splash it removes.
        GameActivity.luaNativeInit();
        assertNull(activity.findViewById(R.id.splash));
    }

    @Test
    public void luaNativeInitRemovesTheSplashAndReturnsTheInitParams() throws Exception {
        JSONObject params = new JSONObject(GameActivity.luaNativeInit());
        assertNull(activity.findViewById(R.id.splash));
        assertEquals("Warship", params.getString("appname"));
        assertEquals("game", params.getString("flavor"));
        assertEquals("joyfortad", params.getString("channel"));
        String ip = params.getString("ip");
        // The ip is either empty, when no interface has a non-loopback IPv4 address, or a dotted
        // quad not starting with 127., matching Utils.setGameActivity.
        assertTrue(ip, ip.isEmpty() || ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127."));
        assertEquals(ApiResult.successed, params.getInt("result"));
        assertEquals("1.1.8", params.getString("version_name"));
        assertEquals(108, params.getInt("version_code"));
        assertEquals(Locale.getDefault().getCountry(), params.getString("country_code"));
        assertEquals(Locale.getDefault().getLanguage(), params.getString("language_code"));
        assertEquals("com.aokgame.dbp.pacific.cn.joyfortad", params.getString("application_id"));
        // Build.MODEL and Build.VERSION.RELEASE come from the host the test runs on, so these two
        // asserts track it rather than fixed text.
        assertEquals(Build.MODEL, params.getString("device_name"));
        assertEquals(Build.VERSION.RELEASE + "(35)", params.getString("device_version"));
    }

    @Test
    public void luaShowSplashScreenPutsTheSplashBack() {
        GameActivity.luaNativeInit();
        // Called after luaNativeInit, so the splash is absent first and the assert shows it was
        // added back, not merely left in place.
        GameActivity.luaShowSplashScreen();
        assertNotNull(activity.findViewById(R.id.splash));
    }
}
