/*
 * Empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.vk.auth.verification.base.ui;

public interface InputCallback {
}
