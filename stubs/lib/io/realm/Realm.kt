// Stand-in for Realm (Realm can't run on the JVM here): an in-memory store with just the members
// this app calls (init, setDefaultConfiguration, getDefaultInstance, executeTransaction(Async),
// copyToRealmOrUpdate, where). The data lives in RealmStore.kt, one store per configuration path,
// so it lasts as long as the process and a fresh files dir (e.g. a new Robolectric test) starts
// empty. Thread confinement of instances and objects is not enforced.
package io.realm

import android.content.Context
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import java.util.logging.Logger

class Realm private constructor(private val store: RealmStore) {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    /**
     * Runs [transaction] on Realm's background thread and returns at once. If it throws, its
     * writes are undone and the error is logged.
     */
    fun executeTransactionAsync(transaction: Transaction) {
        asyncWriter.execute {
            try {
                store.inTransaction { transaction.execute(Realm(store)) }
            } catch (t: Throwable) {
                Logger.getLogger("Realm").log(Level.WARNING, "Async transaction failed and was rolled back", t)
            }
        }
    }

    /** Runs [transaction] on this thread; if it throws, its writes are undone and the error rethrown. */
    fun executeTransaction(transaction: Transaction) {
        store.inTransaction { transaction.execute(this) }
    }

    /** Saves [obj] (and the objects it links to); must run inside a transaction. */
    fun <E : RealmObject> copyToRealmOrUpdate(obj: E): E = store.copyOrUpdate(obj)

    fun <E : RealmObject> copyToRealmOrUpdate(objects: Iterable<E>): List<E> =
        objects.map { store.copyOrUpdate(it) }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(store, clazz)

    companion object {
        private val stores = HashMap<String, RealmStore>()
        private var defaultConfiguration: RealmConfiguration? = null
        private val asyncWriter: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "realm-async-writer").apply { isDaemon = true }
        }

        @Volatile
        internal var filesDir: File? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            filesDir = (context.applicationContext ?: context).filesDir
            if (defaultConfiguration == null) defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        @Synchronized
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        @Synchronized
        fun getDefaultInstance(): Realm {
            val configuration = defaultConfiguration
                ?: throw IllegalStateException("Call Realm.init(Context) before Realm.getDefaultInstance().")
            return Realm(stores.getOrPut(configuration.path) { RealmStore() })
        }
    }
}
