package com.facebook;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: a failed login. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
