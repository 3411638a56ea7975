package com.joyfort.response;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: a sign-in's answer. */
public class LoginResponse {

    private final String uid;

    public LoginResponse(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
