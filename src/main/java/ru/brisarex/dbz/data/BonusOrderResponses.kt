/*
 * Realm-stored record of bonus order responses: text, counts given and left, and an optional
 * creation time.
 */
package ru.brisarex.dbz.data

import io.realm.RealmObject
import java.util.Date

/**
 * Every parameter has a default, so Kotlin emits the no-argument constructor that Realm needs.
 */
open class BonusOrderResponses(
    var text: String = "",
    var responsesGiven: Int = 0,
    var responsesLeft: Int = 0,
    var createdAt: Date? = null,
) : RealmObject()
