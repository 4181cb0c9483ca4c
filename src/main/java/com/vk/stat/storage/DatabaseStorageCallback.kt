/*
 * Runs a StorageTransaction on the given database, then has the storage create its tables on that
 * same database.
 */
package com.vk.stat.storage

import android.database.sqlite.SQLiteDatabase

class DatabaseStorageCallback(private val storage: DatabaseStorage) : (SQLiteDatabase) -> Unit {

    override fun invoke(db: SQLiteDatabase) {
        db.execTransaction(StorageTransaction(db))
        storage.createTables(db)
    }

}
