// Stand-in for Facebook's CallbackManager: nothing to route.
package com.facebook;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
