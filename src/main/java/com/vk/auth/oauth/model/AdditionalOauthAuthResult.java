/*
 * Models the result of an additional OAuth step as Error or Success, each a stateless class
 * exposing one shared INSTANCE.
 */
package com.vk.auth.oauth.model;

public abstract class AdditionalOauthAuthResult {
    
    public static final class Error extends AdditionalOauthAuthResult {
        public static final Error INSTANCE = new Error();
    }
    
    public static final class Success extends AdditionalOauthAuthResult {
        public static final Success INSTANCE = new Success();
    }
}
