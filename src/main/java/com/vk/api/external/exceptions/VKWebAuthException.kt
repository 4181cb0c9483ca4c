package com.vk.api.external.exceptions

/**
 * An OAuth error answer ({"error": "<type>", "error_description": ...}) of VK's auth servers.
 */
class VKWebAuthException(val errorType: String?, val errorDescription: String? = null) :
    Exception("$errorType: $errorDescription")
