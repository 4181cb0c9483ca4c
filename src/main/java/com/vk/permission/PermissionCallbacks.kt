/*
 * Holds the required and full permission arrays plus optional grant and denial callbacks taking
 * name lists.
 */
package com.vk.permission

class PermissionCallbacks(val requiredPermissions: Array<String>,
                                   val allPermissions: Array<String>,
                                   val onGranted: ((List<String>) -> Unit)?,
                                   val onDenied: ((List<String>) -> Unit)?)
