package com.vk.auth.base

/**
 * A screen view that shows the common API errors; the contract views of the auth screens extend it.
 */
interface CommonApiErrorView
