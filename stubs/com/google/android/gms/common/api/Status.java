package com.google.android.gms.common.api;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: the status of a finished call. */
public class Status {
}
