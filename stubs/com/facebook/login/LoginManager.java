// Stand-in for Facebook's LoginManager: signs the local user in at once.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {

    private static final LoginManager sInstance = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Grants all asked permissions, plus earlier ones, and succeeds at once; Facebook shows its
     * login dialog and answers later through CallbackManager.
     */
    private void logIn(Collection<String> permissions) {
        Set<String> granted = new HashSet<String>(permissions);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null) {
            granted.addAll(current.getPermissions());
        }
        AccessToken token = new AccessToken(granted);
        AccessToken.setCurrentAccessToken(token);
        mCallback.onSuccess(new LoginResult());
    }
}
