/*
 * Empty interface that declares no methods, so implementers take on no obligations.
 */
package com.vk.auth.verification.method_selection.api;

public interface MethodSelectorErrorCallback {
}
