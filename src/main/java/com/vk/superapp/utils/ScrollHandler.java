/*
 * Empty interface for scroll handling; it declares no methods.
 */
package com.vk.superapp.utils;

public interface ScrollHandler {
}
