package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: the account the picker returned, read from the
 * extras of its result: "id", "email", "display_name", "id_token", "photo_url", "server_auth_code"
 * and the string list "granted_scopes".
 */
public class GoogleSignInAccount {

    private final Bundle extras;

    public GoogleSignInAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getId() {
        return extras.getString("id");
    }

    public String getEmail() {
        return extras.getString("email");
    }

    public String getDisplayName() {
        return extras.getString("display_name");
    }

    public Set<String> getGrantedScopes() {
        return new LinkedHashSet<>(extras.getStringArrayList("granted_scopes"));
    }

    public String getIdToken() {
        return extras.getString("id_token");
    }

    public String getPhotoUrl() {
        return extras.getString("photo_url");
    }

    public String getServerAuthCode() {
        return extras.getString("server_auth_code");
    }
}
