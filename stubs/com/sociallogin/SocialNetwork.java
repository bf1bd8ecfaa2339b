// Stand-in for an unidentified social sign-in library (obfuscated in the code as f.e.c.a, not served here);
// not the real library. The networks a user could have signed in with.
package com.sociallogin;

public enum SocialNetwork {
    FACEBOOK,
    TWITTER,
    GOOGLE
}
