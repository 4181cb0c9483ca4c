// Part of the stand-in for Realm (Realm can't run on the JVM here): a query over one class's rows
// of the in-memory store, with the conditions this app uses (equalTo on a String field, distinct)
// applied when findAll/findFirst run. Results are snapshots in insertion order.
package io.realm

import java.lang.reflect.Field
import java.util.Collections

class RealmQuery<E : RealmObject> internal constructor(
    private val store: RealmStore,
    private val clazz: Class<E>,
) {
    private val conditions = ArrayList<Pair<Field, Any?>>()
    private val distinctFields = ArrayList<Field>()

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> {
        conditions.add(RealmStore.field(clazz, fieldName) to value)
        return this
    }

    /** Keeps only the first row for each value of [fieldName]. */
    fun distinct(fieldName: String): RealmQuery<E> {
        distinctFields.add(RealmStore.field(clazz, fieldName))
        return this
    }

    fun findAll(): List<E> = store.read {
        var rows = store.rows(clazz).filter { row -> conditions.all { (f, v) -> f.get(row) == v } }
        for (f in distinctFields) {
            val seen = HashSet<Any?>()
            rows = rows.filter { seen.add(f.get(it)) }
        }
        Collections.unmodifiableList(rows)
    }

    fun findFirst(): E? = findAll().firstOrNull()
}
