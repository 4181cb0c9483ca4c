/*
 * Realm-persisted review whose Gson names owner and grade map to user and rate; answer nests
 * another Review, and badges are not stored.
 */
package ru.brisarex.dbz.data

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.util.Date

open class Review(
        var id: String = "",
        @SerializedName("owner") var user: User? = null,
        var createdAt: Date = Date(),
        var text: String? = null,
        @SerializedName("grade") var rate: Int = 0,
        // Not persisted by Realm
        @Ignore var badges: List<ReviewBadge>? = null,
        var answer: Review? = null
): RealmObject()
