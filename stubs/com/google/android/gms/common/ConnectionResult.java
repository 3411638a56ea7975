package com.google.android.gms.common;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: why a connection failed. */
public class ConnectionResult {

    public static final int SERVICE_MISSING = 1;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
