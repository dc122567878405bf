// Stand-in for Facebook's AccessToken: the local user's token.
package com.facebook;

import java.util.Set;

public class AccessToken {

    private static AccessToken sCurrentAccessToken;

    private final Set<String> mPermissions;

    public AccessToken(Set<String> permissions) {
        mPermissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    /**
     * Only stores the token; Facebook's SDK also caches and broadcasts it.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public Set<String> getPermissions() {
        return mPermissions;
    }
}
