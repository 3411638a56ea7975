package com.joyfort;

/** Stand-in for the Joyfort SDK, an ad, sign-in and billing service that is not rebuilt here: the game code given to JoyfortCache.init. */
public class JoyfortParam {

    private static final JoyfortParam instance = new JoyfortParam();
    String code;

    public static JoyfortParam getInstance() {
        return instance;
    }

    public String getCode() {
        return code;
    }
}
