package com.google.android.gms.common.api;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: an API a client is built with. */
public class Api<O> {
}
