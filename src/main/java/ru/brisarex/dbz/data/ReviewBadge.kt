/*
 * Badge with text and an icon; isActivated is its only mutable field.
 */
package ru.brisarex.dbz.data

class ReviewBadge(
    val id: String = "",
    val text: String,
    val icon: String,
    var isActivated: Boolean = false
)
