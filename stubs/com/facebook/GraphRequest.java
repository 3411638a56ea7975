package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: the "me" request answers later, on the main
 * thread, with the token's user id and the current profile's name, or fails with no object for a token that names no user.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken.getUserId() == null) {
                    callback.onCompleted(null, new GraphResponse());
                    return;
                }
                try {
                    JSONObject me = new JSONObject()
                            .put("id", accessToken.getUserId())
                            .put("name", Profile.getCurrentProfile().getName());
                    callback.onCompleted(me, new GraphResponse());
                } catch (JSONException e) {
                    throw new FacebookException(e.getMessage());
                }
            }
        });
    }
}
