package com.facebook;

/** Stand-in for Facebook's SDK, a sign-in service that is not rebuilt here: the signed-in account's profile. */
public class Profile {

    private static Profile current;
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Null until a login succeeds, and again after logOut(). */
    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
