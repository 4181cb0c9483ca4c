/*
 * Declares a status enum with two values, WAITING followed by LOADED.
 */
package com.vk.superapp.api.dto.app;

public enum Status {
    WAITING,
    LOADED
}
