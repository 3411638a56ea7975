package com.bririlin.warship;

import static org.junit.Assert.assertEquals;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches AppActivity as Android would, then starts each test with nothing received by Lua. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedTest {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    protected final List<Map.Entry<Integer, String>> lua = Cocos2dxLuaJavaBridge.calls;

    @Before
    public void launch() {
        // The crash reporter's uploads go to this machine, where nothing answers.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        lua.clear();
    }

    /** The one value Lua received, which went to luaFunctionId, as JSON. */
    protected JSONObject onlyReply(int luaFunctionId) throws JSONException {
        assertEquals(1, lua.size());
        assertEquals(luaFunctionId, (int) lua.get(0).getKey());
        return new JSONObject(lua.get(0).getValue());
    }

    protected static Map.Entry<Integer, String> call(int luaFunctionId, String value) {
        return new AbstractMap.SimpleEntry<>(luaFunctionId, value);
    }
}
