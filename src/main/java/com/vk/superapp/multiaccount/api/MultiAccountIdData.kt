/*
 * Holds an account id with its created value and sent flag, compared by value across all three
 * fields.
 */
package com.vk.superapp.multiaccount.api

class MultiAccountIdData(
    val accountId: String = "",
    val created: Long = 0,
    val sent: Boolean = false,
) {
    companion object {
        /**
         * Shared default instance. It equals any MultiAccountIdData built with all defaults, since
         * equals compares fields.
         */
        @JvmField
        val EMPTY = MultiAccountIdData()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiAccountIdData) return false

        if (accountId != other.accountId) return false
        if (created != other.created) return false
        if (sent != other.sent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + created.hashCode()
        // The boolean adds 1 or 0 to the hash.
        result = 31 * result + (if (sent) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MultiAccountIdData(id=$accountId, created=$created, sent=$sent)"
    }
}
