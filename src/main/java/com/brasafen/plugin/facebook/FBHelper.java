/*
 * Connects the Facebook SDK login flow to Lua callbacks through the Cocos2d-x bridge, using only
 * static state. init must run first: it stores the activity and context and registers one login
 * callback on a CallbackManager. That callback only receives results when the host activity
 * forwards them through onActivityResult. login reuses a cached profile and token when both exist
 * and otherwise starts an interactive login, while showAccountBindingEx always logs out and starts
 * one. STATUE is set by those two entry points before any SDK call, and every callback reads it to
 * send the result to either the login or the bind Lua function. On success a Graph "me" request
 * supplies the name and id that _login or _bind package as JSON.
 */
package com.brasafen.plugin.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.ApiResult;

public class FBHelper {

    /**
     * Set by init and used for login launches, UI-thread posts and toasts; null until init runs.
     */
    public static Activity mActivity;
    public static Context mContext;
    /**
     * Lua function ids passed to Cocos2dxLuaJavaBridge; they stay 0 until login or
     * showAccountBindingEx stores the caller's ids.
     */
    public static int login_callfunc = 0;
    public static int logout_callfunc = 0;
    public static int bind_account_callfunc = 0;

    public static int STATUE_BIND = 1;
    public static int STATUE_LOGIN = 0;
    /**
     * Shared mode flag read by every login callback; it holds whichever mode the last login or
     * showAccountBindingEx set, so each result is routed by the mode of the most recent request.
     */
    public static int STATUE = STATUE_LOGIN;
    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        callbackManager = CallbackManager.Factory.create();
        // Registered once per init call; a second init creates a new callbackManager and registers
        // again.
        LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        showToast("Login success");

                        final AccessToken accessToken = loginResult.getAccessToken();

                        // The login result carries no name, so a Graph "me" request fetches the
                        // user object; its callback runs later, after onSuccess has returned.
                        GraphRequest request = GraphRequest.newMeRequest(
                                accessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject user,
                                            GraphResponse response) {
                                        if(user == null) {
                                            // The request failed: report it as onError does.
                                            onError(new FacebookException("Profile request failed"));
                                        }
                                        else if(STATUE == STATUE_BIND) {
                                            // Name and id are read with optString, so a missing
                                            // field becomes an empty string rather than an
                                            // exception.
                                            _bind(user.optString("name"), user.optString("id"), loginResult.getAccessToken().getToken());
                                        }
                                        else if(STATUE == STATUE_LOGIN) {
                                            _login(user.optString("name"), user.optString("id"), loginResult.getAccessToken().getToken());
                                        }
                                    }
                                });
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        showToast("Login cancel");
                        try {
                            JSONObject playerInfoJsonObj = new JSONObject();
                            // Login mode sends this object, with ApiResult.cancel under "result";
                            // bind mode sends the prebuilt ApiResult.json_cancel string instead.
                            playerInfoJsonObj.put("result", ApiResult.cancel);
                            if(STATUE == STATUE_BIND) {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        bind_account_callfunc,
                                        ApiResult.json_cancel);
                            }
                            else if(STATUE == STATUE_LOGIN) {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        login_callfunc,
                                        playerInfoJsonObj.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        showToast("Login failure");
                        try {
                            JSONObject playerInfoJsonObj = new JSONObject();
                            // Same split as onCancel: login mode gets a JSON object holding
                            // ApiResult.failure, bind mode gets ApiResult.json_failure.
                            playerInfoJsonObj.put("result", ApiResult.failure);
                            if(STATUE == STATUE_BIND) {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        bind_account_callfunc,
                                        ApiResult.json_failure);
                            }
                            else if(STATUE == STATUE_LOGIN) {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                                        login_callfunc,
                                        playerInfoJsonObj.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
        /**
         * Created in init; onActivityResult dereferences it, so it must not be called before init.
         */
        static  CallbackManager callbackManager;

    /**
     * Builds the success payload for the login callback, with the same token under both
     * "input_token" and "access_token". Example: ("Ann","123","tok") gives result=successed,
     * input_token=tok, access_token=tok, userid=123, username=Ann.
     */
    public static void  _login(String username,String user_id,String access_token){
        try {
            JSONObject playerInfoJsonObj = new JSONObject();
            playerInfoJsonObj.put("result", ApiResult.successed);
            playerInfoJsonObj.put("input_token", access_token);
            playerInfoJsonObj.put("access_token",access_token);
            playerInfoJsonObj.put("userid", user_id);
            playerInfoJsonObj.put("username", username);
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    login_callfunc,
                    playerInfoJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Must be called from the host activity's onActivityResult; without it the registered
     * FacebookCallback never fires after an interactive login.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void logout(){
        LoginManager.getInstance().logOut();
    }
    /**
     * The parameters shadow the static fields, hence the FBHelper prefix on the assignments.
     */
    public static void login(int login_callfunc,int logout_callfunc) {

        FBHelper.login_callfunc = login_callfunc;
        FBHelper.logout_callfunc = logout_callfunc;
        STATUE = STATUE_LOGIN;
        try{
            // When no profile is cached, getName throws NullPointerException and control jumps to
            // the catch; a null token throws at 158 instead, after the toast has already been
            // posted.
            Profile profile = Profile.getCurrentProfile();
            String name = profile.getName();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("Login success: " +name);
                }
            });

            AccessToken token = AccessToken.getCurrentAccessToken();
            // Runs on the caller's thread, while the toast is posted to the UI thread.
            _login(name,   token.getUserId(),token.getToken());
        }
        catch(NullPointerException e){
            // No cached profile or token: start the interactive login
            LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "user_friends"));
        }



    }
    public static void showAccountBindingEx(int bind_callfunc) {

        // Logging out drops the cached session, so the login below always goes through the
        // interactive flow. Because STATUE is set first, its callbacks send results to
        // bind_account_callfunc.
        LoginManager.getInstance().logOut();
        FBHelper.bind_account_callfunc = bind_callfunc;
        STATUE = STATUE_BIND;
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile", "user_friends"));
    }

    /**
     * Same payload as _login, but delivered to bind_account_callfunc.
     */
    public static void  _bind(String username,String user_id,String access_token){
        try {
            JSONObject playerInfoJsonObj = new JSONObject();
            playerInfoJsonObj.put("result", ApiResult.successed);
            playerInfoJsonObj.put("input_token", access_token);
            playerInfoJsonObj.put("access_token", access_token);
            playerInfoJsonObj.put("userid", user_id);
            playerInfoJsonObj.put("username", username);
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    bind_account_callfunc,
                    playerInfoJsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void showToast(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }



}
