/*
 * Wraps Google Sign-In through a GoogleApiClient and reports results to Lua callbacks via the
 * Cocos2d-x bridge. init builds the client, and onStart and onStop connect and disconnect it. Both
 * login and showAccountBindingEx launch the sign-in intent with request code RC_SIGN_IN. The host
 * activity must forward onActivityResult, which turns the returned intent into a
 * GoogleSignInResult for handleSignInResult. The shared STATUE flag decides whether the login or
 * the bind Lua function receives each result, including connection failures.
 */
package com.brasafen.plugin.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.mivefen.game.ApiResult;

public class GGHelper implements GoogleApiClient.OnConnectionFailedListener {

    public static Activity mActivity;
    public static Context mContext;
    private static GoogleApiClient mGoogleApiClient;
    public static int login_callfunc = 0;
    public static int logout_callfunc = 0;
    public static int bind_account_callfunc = 0;
    /**
     * Request code for the sign-in intent; onActivityResult only handles results carrying this
     * value, 0.
     */
    private static int RC_SIGN_IN = 0;
    public static int STATUE_BIND = 1;
    public static int STATUE_LOGIN = 0;
    /**
     * Set by login or showAccountBindingEx before sign-in is launched; read by handleSignInResult
     * and onConnectionFailed to pick the Lua callback.
     */
    public static int STATUE = STATUE_LOGIN;
    /**
     * Callback id chosen in handleSignInResult; it keeps its previous value if STATUE holds
     * neither mode.
     */
    public static int _callfunc = 0;


    public static void init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        // Requests the email in addition to the default sign-in data; handleSignInResult reports
        // the email as "username".
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // The client is built on the activity from Cocos2dxHelper rather than the activity
        // argument. A fresh GGHelper instance serves as its failure listener, since all other
        // members are static.
        mGoogleApiClient = new GoogleApiClient.Builder(Cocos2dxHelper.getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(new GGHelper())
                .build();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures arrive outside any sign-in result, so they go to whichever callback
        // the current mode selects, always as json_failure.
        if(STATUE == STATUE_BIND) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    bind_account_callfunc,
                    ApiResult.json_failure);
        }
        else if(STATUE == STATUE_LOGIN) {
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    login_callfunc,
                    ApiResult.json_failure);
        }
    }
    public static void logout(){
        // Signs out without a result callback, so Lua is not notified.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
    }
    public static void login(int login_callfunc, int logout_callfunc) {

        GGHelper.login_callfunc = login_callfunc;
        GGHelper.logout_callfunc = logout_callfunc;
        STATUE = STATUE_LOGIN;
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    /**
     * The target callback is picked first so that both the success and the failure branch report
     * to the same place.
     */
    private static void handleSignInResult(GoogleSignInResult result) {
        if(STATUE == STATUE_BIND) {
            _callfunc = bind_account_callfunc;
        }
        else if(STATUE == STATUE_LOGIN) {
            _callfunc = login_callfunc;
        }
        if (result != null && result.isSuccess()) {
            // Google Sign In was successful
            GoogleSignInAccount acct = result.getSignInAccount();
            try {
                JSONObject playerInfoJsonObj = new JSONObject();
                playerInfoJsonObj.put("result", ApiResult.successed);

                // org.json removes a key whose value is null, so any field the account does not
                // provide is absent from the JSON rather than present as null.
                playerInfoJsonObj.put("id",acct.getId());
                playerInfoJsonObj.put("username",acct.getEmail());
                playerInfoJsonObj.put("display_name",acct.getDisplayName());
                playerInfoJsonObj.put("granted_scopes",acct.getGrantedScopes());
                playerInfoJsonObj.put("id_token",acct.getIdToken());
                playerInfoJsonObj.put("photo_url",acct.getPhotoUrl());
                playerInfoJsonObj.put("server_auth_code",acct.getServerAuthCode());
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                        _callfunc,
                        playerInfoJsonObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Every unsuccessful or missing result, including a cancelled picker, reports
            // json_failure. There is no separate cancel result.
            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
                    _callfunc,
                    ApiResult.json_failure);
        }

    }

    public static void onStop() {
        mGoogleApiClient.disconnect();
    }


    public static void onStart() {
        mGoogleApiClient.connect();
    }
    public static void showAccountBindingEx(int bind_callfunc) {
        bind_account_callfunc = bind_callfunc;

        STATUE = STATUE_BIND;
        // Sign out first so the account picker is shown again
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                });

    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Logs every result code at error level, including results meant for other helpers.
        Log.e("resultCode", "" + resultCode);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private static void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }



}
