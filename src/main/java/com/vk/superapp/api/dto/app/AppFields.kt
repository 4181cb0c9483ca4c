package com.vk.superapp.api.dto.app

/**
 * An extra field of a mini app that apps.get is asked to return: AppsGet sends the fieldName of
 * each one, joined with commas, as its app_fields parameter.
 */
class AppFields(@JvmField val fieldName: String)
