// Stand-in for Realm's RealmObject (Realm can't run on the JVM here): the base of the model
// classes. An object returned by the in-memory store in Realm.kt is "managed" (it remembers its
// store); deleteFromRealm removes it from that store inside a write transaction.
package io.realm

abstract class RealmObject {

    /** The store holding this object, or null while it is a plain (unmanaged) object. */
    @Transient
    @JvmField
    internal var store: RealmStore? = null

    fun deleteFromRealm() {
        val owner = store ?: throw IllegalStateException(
            "Only objects read from a Realm can be deleted; this one is unmanaged or already deleted."
        )
        owner.delete(this)
    }
}
