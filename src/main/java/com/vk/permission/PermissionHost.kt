package com.vk.permission

/**
 * Where a rationale dialog sends its permission request and its dismissal: an activity or a fragment.
 */
internal interface PermissionHost
