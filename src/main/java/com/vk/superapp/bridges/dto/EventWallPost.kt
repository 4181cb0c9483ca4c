/*
 * An event wall post value with no fields: all instances compare equal and print the same fixed
 * text.
 */
package com.vk.superapp.bridges.dto

class EventWallPost {
    override fun equals(other: Any?): Boolean = this === other || other is EventWallPost

    // Always throws a NullPointerException.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String = "EventWallPost(postId=0, ownerId=null)"
}
