package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: the account picker's intent, its result, and
 * the account signed in on the device.
 */
public class GoogleSignInApi {

    /** The signed-in account, null when none. */
    public GoogleSignInAccount signedIn;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** No data (a picker dismissed or killed) gives no result; a result with no account in data is unsuccessful. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        if (!data.hasExtra("id")) return new GoogleSignInResult(null);
        signedIn = new GoogleSignInAccount(data.getExtras());
        return new GoogleSignInResult(signedIn);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedIn = null;
        return new PendingResult<>(new Status());
    }
}
