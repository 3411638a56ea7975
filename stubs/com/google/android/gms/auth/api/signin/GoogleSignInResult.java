package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: the outcome of the account picker. */
public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
