package com.bririlin.warship;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.mivefen.game.GameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start under Robolectric, the Android host here: launches AppActivity, does Lua's part
 * at boot and prints the init params and each value Lua received. mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        // Robolectric's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // The crash reporter's uploads go to this machine, where nothing answers.
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("init params: " + GameActivity.luaNativeInit());
        for (Map.Entry<Integer, String> call : Cocos2dxLuaJavaBridge.calls) {
            System.out.println("Lua function " + call.getKey() + " received " + call.getValue());
        }
    }
}
