package com.vk.api.generated.messages.dto

/**
 * Answer of messages.isMessagesFromGroupAllowed. Its parser returns it whole and the mapper it goes
 * to (MessagesMapper) reads nothing of it, so it carries no field.
 */
class MessagesIsMessagesFromGroupAllowedResponseDto
