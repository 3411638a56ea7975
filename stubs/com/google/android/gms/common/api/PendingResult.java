package com.google.android.gms.common.api;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: the result of a call, already finished,
 * handed to the callback as soon as one is set.
 */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
