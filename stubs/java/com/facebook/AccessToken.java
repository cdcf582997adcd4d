/*
 * Stand-in for the Facebook SDK's access token. The token of the last successful login is the
 * current one, kept for the life of the process.
 */
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /** Expired. */
    public boolean O0000o0O() {
        return new Date().after(expires);
    }

    /** The expiry date. */
    public Date O00000oo() {
        return expires;
    }

    /** The user id. */
    public String O00000o() {
        return userId;
    }

    /** The token string. */
    public String O0000o00() {
        return token;
    }
}
