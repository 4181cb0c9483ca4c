/*
 * Declares a ComponentConsumer type that adds no members of its own.
 */
package com.vk.auth.accountmanager

import com.vk.di.api.ComponentConsumer

class SessionStatInteractorConsumer : ComponentConsumer
