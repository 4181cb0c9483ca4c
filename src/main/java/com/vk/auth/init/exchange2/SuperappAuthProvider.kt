/*
 * Reads the current user id from the superapp auth bridge on each call; it serves as a lazy
 * initializer.
 */
package com.vk.auth.init.exchange2

import com.vk.dto.common.id.UserId
import superapp.SuperappBridgeRegistry

internal object SuperappAuthProvider : () -> UserId {
    override fun invoke(): UserId = SuperappBridgeRegistry.getSuperappAuth().getAuth().userId
}
