package com.google.android.gms.common.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in for Google Play services' sign-in, a sign-in service that is not rebuilt here: a client that connects when Google Play
 * services (package com.google.android.gms) is installed on the device, and otherwise reports the
 * failure to its listener.
 */
public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final OnConnectionFailedListener listener;

    private GoogleApiClient(Context context, OnConnectionFailedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connect() {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onConnectionFailed(new ConnectionResult());
        }
    }

    /** Nothing stays open in this stand-in. */
    public void disconnect() {
    }

    public static class Builder {
        private final Context context;
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, listener);
        }
    }
}
