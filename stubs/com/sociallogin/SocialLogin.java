// Stand-in for an unidentified social sign-in library (obfuscated in the code as f.e.c.a, not served here);
// not the real library. The app signs in through no social network, so there is no session to end: logout does nothing.
package com.sociallogin;

public final class SocialLogin {

    private SocialLogin() {
    }

    public static void logout(SocialNetwork network, boolean clearCache) {
    }
}
