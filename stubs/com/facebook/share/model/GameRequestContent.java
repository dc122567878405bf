// Stand-in for Facebook's GameRequestContent.
package com.facebook.share.model;

import java.util.List;

public class GameRequestContent {

    public static class Builder {

        /**
         * Drops its argument, unlike the SDK builder, which stores it.
         */
        public Builder setMessage(String message) {
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            return this;
        }

        public Builder setData(String data) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent();
        }
    }
}
