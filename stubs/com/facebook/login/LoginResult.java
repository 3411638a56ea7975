package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: a successful login. */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
