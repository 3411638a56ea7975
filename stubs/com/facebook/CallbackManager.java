package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: hands the login screen's result to the
 * registered callback. The result's data carries the extras "token", "user_id" and "name".
 */
public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Set by LoginManager.registerCallback. */
    public FacebookCallback<LoginResult> loginCallback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) return false;
        String token = data == null ? null : data.getStringExtra("token");
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (resultCode != Activity.RESULT_OK || token == null) {
            loginCallback.onError(new FacebookException("Login failed with result " + resultCode));
        } else {
            AccessToken accessToken = new AccessToken(token, data.getStringExtra("user_id"));
            AccessToken.setCurrentAccessToken(accessToken);
            Profile.setCurrentProfile(new Profile(data.getStringExtra("name")));
            loginCallback.onSuccess(new LoginResult(accessToken));
        }
        return true;
    }
}
