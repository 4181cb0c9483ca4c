package com.vk.auth.base

/**
 * Presenter of an auth screen, typed by the view it drives. Each screen's contract extends it
 * with its own calls.
 */
interface AuthPresenter<V>
