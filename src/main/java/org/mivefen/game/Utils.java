/*
 * Gathers app and device facts and forwards reply strings to Lua through the cocos2d-x bridge.
 * setGameActivity must run before getAppName or getChannelName, which read through the stored
 * activity. It also resets hostIPAdress and recomputes it by walking the network interfaces.
 * Version, id and flavor come from build constants, while country and language come from the
 * default locale at call time.
 */
package org.mivefen.game;

import android.content.pm.PackageManager;

import com.bririlin.warship.BuildConfig;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.R;

/**
 * App and device facts for the init params, and the hand-on of replies to Lua.
 */
public class Utils {

    /**
     * Set by setGameActivity; while it is still null, getAppName and getChannelName throw
     * NullPointerException.
     */
    private static GameActivity sGameActivity;
    /** This device's own non-loopback IPv4 address, or "" when it has none. */
    public static String hostIPAdress = "";

    public static void setGameActivity(GameActivity activity) {
        sGameActivity = activity;
        // Cleared first, so a call that finds no address or hits the SocketException leaves ""
        // rather than an earlier call's value.
        hostIPAdress = "";
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        hostIPAdress = address.getHostAddress();
                        return;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    public static String getAppName() {
        return sGameActivity.getString(R.string.app_name);
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

    public static String getFlavorName() {
        return BuildConfig.FLAVOR;
    }

    /**
     * The manifest's meta-data APP_FLAVOR_NAME, the channel BuglyHelper reports too; null when it
     * cannot be read.
     */
    public static String getChannelName() {
        try {
            // Only NameNotFoundException, for a package name the manager does not know, is turned
            // into a null result.
            return sGameActivity.getPackageManager().getApplicationInfo(sGameActivity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("APP_FLAVOR_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCountryCode() {
        // Read on each call, so a change of default locale shows in the next result; the value is
        // empty when the locale sets no country.
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        // luaFunctionId names the Lua callback that receives value, which the helpers fill with
        // JSON such as ApiResult's strings.
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, value);
    }
}
