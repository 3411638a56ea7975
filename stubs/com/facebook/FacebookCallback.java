package com.facebook;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: how a login ends. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
