// Stand-in for Realm's RealmConfiguration (Realm can't run on the JVM here). It names where the
// "file" would be (the app's files dir + default.realm); Realm.kt keys its in-memory stores by that
// path, so every instance of one app shares the data and a fresh files dir starts empty.
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    internal val path: String,
    /** Recorded only: an in-memory store has no schema to migrate. */
    val deleteRealmIfMigrationNeeded: Boolean,
) {
    class Builder {
        private var deleteIfMigrationNeeded = false

        fun deleteRealmIfMigrationNeeded(): Builder {
            deleteIfMigrationNeeded = true
            return this
        }

        fun build(): RealmConfiguration {
            val dir = Realm.filesDir
                ?: throw IllegalStateException("Call Realm.init(Context) before building a RealmConfiguration.")
            return RealmConfiguration(File(dir, "default.realm").absolutePath, deleteIfMigrationNeeded)
        }
    }
}
