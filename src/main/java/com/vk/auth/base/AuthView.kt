package com.vk.auth.base

/**
 * A screen of the auth flow: what an [AuthPresenter] drives. Each screen's contract extends it
 * with its own calls.
 */
interface AuthView
