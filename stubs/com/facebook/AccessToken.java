package com.facebook;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: the signed-in account's token. */
public class AccessToken {

    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Null until a login succeeds, and again after logOut(). */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
