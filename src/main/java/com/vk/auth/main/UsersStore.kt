package com.vk.auth.main

/**
 * Store of the VK accounts kept on this device for the exchange login; callers pass lists of its
 * [UserEntry] between the login steps.
 */
interface UsersStore {

    /**
     * One stored account, as the exchange callbacks pass it along.
     */
    class UserEntry
}
