/*
 * Marker interface for the token exchange repository; it declares no methods.
 */
package com.vk.auth.exchangetoken;

public interface ExchangeTokenRepository {
}
