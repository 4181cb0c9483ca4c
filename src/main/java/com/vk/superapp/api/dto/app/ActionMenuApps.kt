/*
 * Pairs a title with a list of web applications as a value type.
 */
package com.vk.superapp.api.dto.app

data class ActionMenuApps(val title: String, val apps: List<WebApiApplication>)
