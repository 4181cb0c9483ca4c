package com.vk.auth.base

/**
 * An auth screen where the user enters a login (phone, email or password screens); those screens'
 * views extend it.
 */
interface LoginView : AuthView
