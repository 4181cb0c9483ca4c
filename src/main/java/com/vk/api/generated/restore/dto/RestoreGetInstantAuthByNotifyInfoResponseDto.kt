package com.vk.api.generated.restore.dto

/**
 * Answer of the restore method that gives the info of an instant auth by notification. Its only
 * user (GroupsServiceResponseParsers) returns it whole and reads no field, so it carries none.
 */
class RestoreGetInstantAuthByNotifyInfoResponseDto
