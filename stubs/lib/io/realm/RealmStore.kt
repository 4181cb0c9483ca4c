// Part of the stand-in for Realm (Realm can't run on the JVM here): the in-memory store behind
// Realm.kt. One table (list of managed objects) per model class; rows of a class with a
// @PrimaryKey field are found by that field (read by reflection). Writes happen only inside a
// transaction, which holds the store's lock; a failed transaction is undone.
package io.realm

import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore {

    val lock = ReentrantLock()
    private val tables = HashMap<Class<*>, MutableList<RealmObject>>()
    private var undo: UndoLog? = null

    private class UndoLog(val tables: Map<Class<*>, List<RealmObject>>) {
        val created = ArrayList<RealmObject>()
        val deleted = ArrayList<RealmObject>()
        val overwritten = ArrayList<Pair<RealmObject, List<Any?>>>()
    }

    // ---- transactions -------------------------------------------------------------------

    fun <T> inTransaction(block: () -> T): T {
        lock.lock()
        try {
            check(undo == null) { "A write transaction is already open on this thread." }
            undo = UndoLog(tables.mapValues { ArrayList(it.value) })
            try {
                val result = block()
                undo = null
                return result
            } catch (t: Throwable) {
                rollback()
                throw t
            }
        } finally {
            lock.unlock()
        }
    }

    private fun rollback() {
        val log = undo ?: return
        undo = null
        tables.clear()
        log.tables.forEach { (k, v) -> tables[k] = ArrayList(v) }
        log.created.forEach { it.store = null }
        log.deleted.forEach { it.store = this }
        for ((obj, values) in log.overwritten.asReversed()) {
            persistedFields(obj.javaClass).forEachIndexed { i, f -> f.set(obj, values[i]) }
        }
    }

    private fun checkWritable() {
        check(lock.isHeldByCurrentThread && undo != null) {
            "Cannot modify managed objects outside of a write transaction."
        }
    }

    // ---- writes -------------------------------------------------------------------------

    fun <E : RealmObject> copyOrUpdate(obj: E): E {
        checkWritable()
        primaryKeyField(obj.javaClass)
            ?: throw IllegalArgumentException(
                "A RealmObject with no @PrimaryKey cannot be updated: ${obj.javaClass.name}"
            )
        @Suppress("UNCHECKED_CAST")
        return copyGraph(obj, IdentityHashMap()) as E
    }

    fun delete(obj: RealmObject) {
        checkWritable()
        val table = tables[obj.javaClass]
        val index = table?.indexOfFirst { it === obj } ?: -1
        check(index >= 0) { "The object was already deleted." }
        table!!.removeAt(index)
        obj.store = null
        undo!!.deleted.add(obj)
    }

    /**
     * Copies [src] and every RealmObject it reaches into the store. A class with a primary key
     * overwrites the row with the same key; one without gets a new row. Objects already managed
     * here are kept as they are.
     */
    private fun copyGraph(src: RealmObject, seen: IdentityHashMap<RealmObject, RealmObject>): RealmObject {
        if (src.store === this) return src
        seen[src]?.let { return it }
        val clazz = src.javaClass
        val fields = persistedFields(clazz)
        val pk = primaryKeyField(clazz)
        val table = tables.getOrPut(clazz) { ArrayList() }
        val existing = pk?.let { key ->
            val id = key.get(src)
            table.firstOrNull { key.get(it) == id }
        }
        val target = existing ?: newInstance(clazz)
        seen[src] = target
        if (existing != null) {
            undo!!.overwritten.add(existing to fields.map { it.get(existing) })
        }
        for (f in fields) {
            f.set(target, copyValue(f.get(src), seen))
        }
        if (existing == null) {
            target.store = this
            table.add(target)
            undo!!.created.add(target)
        }
        return target
    }

    private fun copyValue(value: Any?, seen: IdentityHashMap<RealmObject, RealmObject>): Any? = when (value) {
        is RealmObject -> copyGraph(value, seen)
        is RealmList<*> -> RealmList<Any?>().also { list -> value.forEach { list.add(copyValue(it, seen)) } }
        is Date -> Date(value.time)
        else -> value
    }

    private fun newInstance(clazz: Class<out RealmObject>): RealmObject = try {
        clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    } catch (e: NoSuchMethodException) {
        throw IllegalArgumentException("${clazz.name} needs a no-argument constructor", e)
    }

    // ---- reads --------------------------------------------------------------------------

    /** Runs [block] holding the lock, so it sees no half-done transaction of another thread. */
    fun <T> read(block: () -> T): T {
        lock.lock()
        try {
            return block()
        } finally {
            lock.unlock()
        }
    }

    /** A snapshot of the rows of [clazz], in insertion order. */
    fun <E : RealmObject> rows(clazz: Class<E>): List<E> = read {
        @Suppress("UNCHECKED_CAST")
        ArrayList(tables[clazz] ?: emptyList<RealmObject>()) as List<E>
    }

    companion object {
        private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

        /** Fields the store keeps: declared below RealmObject, not static, transient or @Ignore. */
        fun persistedFields(clazz: Class<*>): List<Field> = fieldCache.getOrPut(clazz) {
            val result = ArrayList<Field>()
            var c: Class<*>? = clazz
            while (c != null && c != RealmObject::class.java && c != Any::class.java) {
                for (f in c.declaredFields) {
                    val m = f.modifiers
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic) continue
                    if (f.isAnnotationPresent(Ignore::class.java)) continue
                    f.isAccessible = true
                    result.add(f)
                }
                c = c.superclass
            }
            result
        }

        fun primaryKeyField(clazz: Class<*>): Field? =
            persistedFields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun field(clazz: Class<*>, name: String): Field =
            persistedFields(clazz).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Field '$name' is not a stored field of ${clazz.name}")
    }
}
