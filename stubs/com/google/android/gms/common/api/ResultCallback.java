package com.google.android.gms.common.api;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: receives a pending result. */
public interface ResultCallback<R> {
    void onResult(R result);
}
