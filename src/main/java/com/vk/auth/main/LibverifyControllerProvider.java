/*
 * Factory contract whose single method returns a LibverifyController.
 */
package com.vk.auth.main;

public interface LibverifyControllerProvider {
    LibverifyController createLibverifyController();
}
