package org.cocos2dx.lib;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the engine's Lua bridge and the Lua VM behind it: each call is logged and its
 * (callback id, value) pair kept in order in {@link #calls}, which is what Lua received.
 */
public class Cocos2dxLuaJavaBridge {

    public static final List<Map.Entry<Integer, String>> calls = new ArrayList<>();

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", "Lua function " + luaFunctionId + " <- " + value);
        calls.add(new AbstractMap.SimpleEntry<>(luaFunctionId, value));
        return 0;
    }
}
