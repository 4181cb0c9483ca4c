/*
 * Holds StorageData: JSON objects grouped by UserId, two index lists and a limit flag, all
 * defaulting to null or false.
 */
package com.vk.stat.storage

import com.google.gson.JsonObject
import com.vk.dto.common.id.UserId

class Storage {
    data class StorageData(
            val data: Map<UserId, List<JsonObject>>? = null,
            val indexes: List<Int>? = null,
            val obsoleteIndexes: ArrayList<Int>? = null,
            val hitLimit: Boolean = false)
}
