// Stand-in for Realm's RealmList (Realm can't run on the JVM here): a plain ArrayList that the
// model classes use for their list fields. The in-memory store in Realm.kt copies it element by
// element when an object is saved.
package io.realm

class RealmList<E> : ArrayList<E>()
