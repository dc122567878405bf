// Stand-in for Facebook's GraphRequest: plays the Graph API for the local user (user.name).
package com.facebook;

import android.os.Bundle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public static final Map<String, Bundle> sPosted = new HashMap<String, Bundle>();
    private static int sIds;

    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final Bundle mParameters;
    private final HttpMethod mHttpMethod;
    private final Callback mCallback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
            Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mParameters = parameters == null ? new Bundle() : parameters;
        mHttpMethod = httpMethod;
        mCallback = callback;
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath, File image,
            String caption, Bundle params, Callback callback) throws FileNotFoundException {
        if (!image.isFile()) {
            throw new FileNotFoundException(image.getPath());
        }
        GraphRequest request = new GraphRequest(accessToken, graphPath, params, HttpMethod.POST, callback);
        request.mParameters.putString("picture", image.getPath());
        request.mParameters.putString("caption", caption);
        return request;
    }

    public void executeAsync() {
        // Fails any token but the current one with code 190; Facebook sends the token for its
        // server to judge.
        if (mAccessToken == null || mAccessToken != AccessToken.getCurrentAccessToken()) {
            mCallback.onCompleted(new GraphResponse(null, new FacebookRequestError(190, "invalid access token")));
            return;
        }
        Map<String, String> answer = new HashMap<String, String>();
        if (mHttpMethod == HttpMethod.POST) {
            answer.put("id", String.valueOf(++sIds));
            sPosted.put(mGraphPath, mParameters);
        } else {
            answer.put("id", System.getProperty("user.name"));
            answer.put("name", System.getProperty("user.name"));
        }
        // Calls back before returning; Facebook's executeAsync calls back later.
        mCallback.onCompleted(new GraphResponse(new JSONObject(answer), null));
    }
}
