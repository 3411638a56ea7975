/*
 * Sets up Bugly crash reporting for the app and forwards script-side logs, user details and script
 * errors to it. start reads the package's version name and its APP_FLAVOR_NAME meta-data entry,
 * reads the current process name from /proc, and initialises CrashReport with a strategy built
 * from them. init stores an Activity and a Context in static fields, and setUserData reads
 * mContext, so init has to run before it.
 */
package com.brasafen.plugins.bugly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuglyHelper {

    /**
     * Bugly app id that start passes to CrashReport.initCrashReport.
     */
    static String app_id = "YOUR_BUGLY_APP_ID";

    public static Activity mActivity;
    public static Context mContext;

    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }

    public static void start(Application application) {
        Context app_content = application.getApplicationContext();

        String packageName = app_content.getPackageName();

        // Each stays an empty string if its lookup throws NameNotFoundException, and Bugly then
        // gets an empty version or channel.
        String versionName = "";
        String flavorName = "";

        try {
            PackageInfo pInfo = app_content.getPackageManager().getPackageInfo(packageName, 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            ApplicationInfo app = app_content.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Bundle bundle = app.metaData;
            flavorName = bundle.getString("APP_FLAVOR_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A null name means reading /proc failed; the strategy below treats that like the main
        // process, so uploads stay on.
        String processName = getProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app_content);

        // Only report from the main process
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // The flavor meta-data value is reported to Bugly as the channel.
        strategy.setAppChannel(flavorName);

        strategy.setAppVersion(versionName);

        strategy.setAppPackageName(packageName);

        CrashReport.initCrashReport(app_content, app_id, false, strategy);
    }

    public static void lualog(String log) {
        BuglyLog.w("buglyLog:", log);

    }

    public static void onResume() {
    }

    public static void onPause() {

    }

    /**
     * Expects a JSON object with the keys server, device_id, id, name, language and version. Keys
     * are put in that order, and the first missing one throws JSONException, which is printed;
     * keys already put stay in place and the user id is not set.
     */
    public static void setUserData(String json) {
        try {
            JSONObject data = new JSONObject(json);


            CrashReport.putUserData(mContext, "server", data.getString("server"));
            CrashReport.putUserData(mContext, "device_id", data.getString("device_id"));
            CrashReport.putUserData(mContext, "id", data.getString("id"));
            CrashReport.putUserData(mContext, "name", data.getString("name"));
            CrashReport.putUserData(mContext, "language", data.getString("language"));
            CrashReport.putUserData(mContext, "version", data.getString("version"));

            CrashReport.setUserId(data.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void sendLuaException(String error_message,String traceback){

        Throwable throwable = new Throwable(error_message);

        String[] trace_back = traceback.split("\\n");
        StackTraceElement[] all_element = new StackTraceElement[trace_back.length];

        for (int i = 0; i < trace_back.length; i++) {
            all_element[i] = new StackTraceElement(trace_back[i],"","",0);
        }

        throwable.setStackTrace(all_element);

        CrashReport.postCatchedException(throwable);

    }

    /**
     * 获取当前进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. trim then strips
            // leading and trailing NULs, because it removes every character at or below a space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading throws, so callers get null.
        return null;
    }

}
