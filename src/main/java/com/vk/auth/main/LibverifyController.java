/*
 * Marker interface with no members, produced by LibverifyControllerProvider.
 */
package com.vk.auth.main;

public interface LibverifyController {}
