/*
 * Wraps one shared Realm database. init must run first so that the lazily opened instance picks up
 * its configuration. Saves run as background transactions that replace stored records with the
 * same primary key. Getters query the shared instance and return live Realm results.
 */
package ru.brisarex.dbz.data

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber

object Repository {

    /**
     * Opened on first use, so it must come after init, and it stays tied to the thread that opened
     * it.
     */
    private val realm by lazy { Realm.getDefaultInstance() }

    fun init(context: Context) {
        Realm.init(context)
        // If the stored schema no longer matches the models, the whole file is deleted instead of
        // migrated.
        val realmConfig = RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(realmConfig)
    }

    fun saveCities(cities: List<City>) {
        // Returns before the write commits, so a read made straight after may not see these
        // cities.
        realm.executeTransactionAsync {
            it.copyToRealmOrUpdate(cities)
        }
    }

    fun saveCategories(categories: List<Category>) {
        realm.executeTransactionAsync {
            it.copyToRealmOrUpdate(categories)
        }
    }

    fun saveSubCategories(subCategories: List<SubCategory>, categoryId: String) {
        realm.executeTransactionAsync {
            // Link each task to the sub-category it belongs to before saving
            for (subCategory in subCategories) {
                for (task in subCategory.tasks) {
                    task.subCategoryId = subCategory.id
                }
            }
            it.copyToRealmOrUpdate(subCategories)
        }
    }

    fun getUser(id: String): User? {
        // Null when no user has this id.
        return realm.where(User::class.java).equalTo("id", id).findFirst()
    }

    fun saveUser(user: User) {
        realm.executeTransactionAsync {
            it.copyToRealmOrUpdate(user)
        }
    }

    fun saveOrder(order: Order) {

    }

    fun savePublishedAddress(order: Order) {
        realm.executeTransactionAsync {
            // If any of these fields is missing, the block ends early and nothing is written.
            val address = order.address ?: return@executeTransactionAsync
            val lat = order.lat ?: return@executeTransactionAsync
            val lon = order.lon ?: return@executeTransactionAsync
            val savedAddress = SavedAddress(address, lat, lon)
            it.copyToRealmOrUpdate(savedAddress)
        }
    }


    fun getCategories(): List<Category> = realm.where(Category::class.java).findAll()

    fun getSubCategories(categoryId: String): List<SubCategory> {
        // distinct on id keeps a single sub-category per id.
        return realm.where(SubCategory::class.java)
            .equalTo("categoryId", categoryId)
            .distinct("id")
            .findAll()
    }

    fun clearDraftOrder() {
        Timber.v("clearOrder: clearDraftOrder")
        // This count covers every order, not only drafts.
        Timber.v("clearOrder: size: ${realm.where(Order::class.java).findAll().size}")
        // Очищаем не опубликованые заказы
        realm.executeTransaction { _ ->
            realm.where(Order::class.java)
                .equalTo("status", OrderStatus.DRAFT.name)
                .findAll()
                .forEach {
                    Timber.v("clearOrder: order: $it")
                    // The transaction is synchronous, so the drafts are gone once the method
                    // returns.
                    it.deleteFromRealm()
                }
        }
    }

    /**
     * Queried anew on each read, and null when no draft exists.
     */
    val draftOrder: Order? get() = realm.where(Order::class.java)
        .equalTo("status", OrderStatus.DRAFT.name).findFirst()

    fun getCities(): List<City> = realm.where(City::class.java).findAll()

    fun getSavedAddresses(): List<SavedAddress> = realm.where(SavedAddress::class.java).findAll()

    fun deleteSavedAddress(address: SavedAddress) {
        // The address must be a managed object from this Realm for deleteFromRealm to work.
        realm.executeTransaction {
            address.deleteFromRealm()
        }
    }
}
