package com.vk.api.generated.auth.dto

/**
 * Answer of the auth password-check start. Its parser returns it whole and no caller reads a field
 * of it, so it carries none.
 */
class AuthInitPasswordCheckResponseDto
