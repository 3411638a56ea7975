package com.joyfort.listener;

import com.joyfort.response.LoginResponse;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: receives a sign-in's answer. */
public interface LoginListener {
    void result(LoginResponse response);
}
