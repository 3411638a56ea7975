package com.joyfort;

import android.app.Activity;

import com.joyfort.listener.LoginListener;
import com.joyfort.response.LoginResponse;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: the game's code, and the sign-in
 * to a game server, whose account id it makes from the code and the server id.
 */
public class JoyfortCache {

    private static final JoyfortCache instance = new JoyfortCache();

    public static JoyfortCache getInstance() {
        return instance;
    }

    public void init(Activity activity, String code) {
        JoyfortParam.getInstance().code = code;
    }

    /** Nothing here sends the version anywhere. */
    public void setVersion(String version) {
    }

    public void login(String serverId, String userName, String password, LoginListener listener) {
        listener.result(new LoginResponse(JoyfortParam.getInstance().getCode() + "-" + serverId));
    }
}
