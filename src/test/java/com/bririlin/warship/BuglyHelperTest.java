/*
 * Checks BuglyHelper's calls into the crash reporter. Two tests wrap CrashReport, and one wraps
 * BuglyLog, in a Mockito static mock that still runs the real methods. Each then verifies the
 * arguments passed: the app id and the strategy's channel, version and package, the log tag and
 * text, and the posted Throwable. setUserData is checked instead by reading back what the reporter
 * stored.
 */
package com.bririlin.warship;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import android.content.Context;

import com.brasafen.plugins.bugly.BuglyHelper;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

public class BuglyHelperTest extends LaunchedTest {

    @Test
    public void startInitialisesTheReporterWithTheAppsFacts() {
        // CALLS_REAL_METHODS keeps the real reporter working inside the try, so the mock only
        // records calls; closing it at the end of the block restores normal static dispatch.
        try (MockedStatic<CrashReport> reporter = mockStatic(CrashReport.class, CALLS_REAL_METHODS)) {
            BuglyHelper.start(activity.getApplication());
            ArgumentCaptor<CrashReport.UserStrategy> strategy = ArgumentCaptor.forClass(CrashReport.UserStrategy.class);
            // The expected channel, version and package are the same values GameActivityTest reads
            // back from the init params.
            reporter.verify(() -> CrashReport.initCrashReport(any(Context.class), eq("YOUR_BUGLY_APP_ID"), eq(false), strategy.capture()));
            assertEquals("joyfortad", strategy.getValue().getAppChannel());
            assertEquals("1.1.8", strategy.getValue().getAppVersion());
            assertEquals("com.aokgame.dbp.pacific.cn.joyfortad", strategy.getValue().getAppPackageName());
        }
    }

    @Test
    public void lualogGoesToBuglyLog() {
        try (MockedStatic<BuglyLog> log = mockStatic(BuglyLog.class, CALLS_REAL_METHODS)) {
            BuglyHelper.lualog("entered the harbour");
            log.verify(() -> BuglyLog.w("buglyLog:", "entered the harbour"));
        }
    }

    @Test
    public void setUserDataStoresTheKeysBeforeAMissingOne() {
        // The second call omits id, language and version. The asserts expect server and device_id,
        // the keys before the first missing one, to take the new values. Every key from id on
        // keeps the first call's value, name included, so it stays Ann although Bob was sent.
        BuglyHelper.setUserData("{\"server\": \"s1\", \"device_id\": \"d1\", \"id\": \"7\", \"name\": \"Ann\","
                + " \"language\": \"en\", \"version\": \"1.1.8\"}");
        BuglyHelper.setUserData("{\"server\": \"s2\", \"device_id\": \"d2\", \"name\": \"Bob\"}");

        assertEquals("s2", CrashReport.getUserData(activity, "server"));
        assertEquals("d2", CrashReport.getUserData(activity, "device_id"));
        assertEquals("7", CrashReport.getUserData(activity, "id"));
        assertEquals("Ann", CrashReport.getUserData(activity, "name"));
        assertEquals("en", CrashReport.getUserData(activity, "language"));
        assertEquals("1.1.8", CrashReport.getUserData(activity, "version"));
        // The user id follows the id key, so it too keeps the first call's value 7.
        assertEquals("7", CrashReport.getUserId());
    }

    @Test
    public void sendLuaExceptionPostsOneFramePerTracebackLine() {
        try (MockedStatic<CrashReport> reporter = mockStatic(CrashReport.class, CALLS_REAL_METHODS)) {
            // A two-line traceback yields two frames in order, each line carried as its frame's
            // class name, and the message becomes the Throwable's message.
            BuglyHelper.sendLuaException("msg", "line one\nline two");
            ArgumentCaptor<Throwable> posted = ArgumentCaptor.forClass(Throwable.class);
            reporter.verify(() -> CrashReport.postCatchedException(posted.capture()));
            assertEquals("msg", posted.getValue().getMessage());
            StackTraceElement[] frames = posted.getValue().getStackTrace();
            assertEquals(2, frames.length);
            assertEquals("line one", frames[0].getClassName());
            assertEquals("line two", frames[1].getClassName());
        }
    }
}
