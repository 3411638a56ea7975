package com.google.android.gms.common;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: why a connection failed. */
public class ConnectionResult {
}
