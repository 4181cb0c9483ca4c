/*
 * Two-value outcome of a confirmation: OK or FAILURE.
 */
package com.vk.superapp.api.internal.requests.app;

public enum ConfirmResult {
    OK,
    FAILURE
}
