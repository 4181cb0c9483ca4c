package com.vk.superapp.bridges.dto

// The primary constructor's order drives equals, hashCode and toString; the public one takes appId second.
data class AdUserData private constructor(
    val vkId: String?,
    val isFemale: Boolean,
    val age: Int,
    val appId: String
) {
    constructor(vkId: String?, appId: String, isFemale: Boolean, age: Int) : this(vkId, isFemale, age, appId)

    /**
     * Leaves vkId null, appId empty, isFemale false and age at -1.
     */
    constructor() : this(null, "", false, -1)
}
